package com.alvivel.axt.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A BaseDialogFragment configured in place: its layout and a ViewConvertListener that fills it in.
 * Used like Alo7DialogFragment.init().setLayoutId(...).setConvertListener(...).show(manager).
 */
public class Alo7DialogFragment extends BaseDialogFragment {
    private int layoutId;
    private ViewConvertListener convertListener;

    public static Alo7DialogFragment init() {
        return new Alo7DialogFragment();
    }

    public Alo7DialogFragment setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public Alo7DialogFragment setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public Alo7DialogFragment setBackCancelable(boolean backCancelable) {
        super.setBackCancelable(backCancelable);
        return this;
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    /**
     * A dialog brought back by the system after its activity was recreated has lost its layout and
     * listener, so it closes instead of showing empty.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layoutId == 0) {
            dismissAllowingStateLoss();
            return null;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
