package com.alvivel.axt.dialog;

/**
 * Fills in the views of an Alo7DialogFragment once its layout is inflated: texts, click handlers.
 */
public abstract class ViewConvertListener {
    protected abstract void convertView(DialogViewHolder holder, BaseDialogFragment dialog);
}
