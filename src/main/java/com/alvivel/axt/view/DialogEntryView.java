/*
 * Dialog entry item that inflates item_dialog_entry into this frame and fills its one TextView
 * from XML attributes. Index 1 of the DialogEntryView styleable supplies the text and index 0 a
 * drawable shown above it. Absent values leave the layout's own content, and any exception during
 * setup is logged instead of thrown.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvivel.axt.R;

public class DialogEntryView extends FrameLayout {
    private static final String TAG		  	     = "DialogEntryView";

    private TextView   entryTextView;

    public DialogEntryView(Context context) {
        this(context, null);
    }

    public DialogEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            LayoutInflater.from(context).inflate(R.layout.item_dialog_entry, this, true);

            entryTextView = findViewById(R.id.entry_text);

            // A view built in code has no attributes, so it keeps the layout's defaults.
            if (attrs == null) {
                return;
            }

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DialogEntryView, defStyleAttr, 0);

            CharSequence text = a.getText(1);
            if (text != null) {
                entryTextView.setText(text);
            }

            Drawable icon = a.getDrawable(0);
            if (icon != null) {
                // Uses only the top slot, sized to the drawable's intrinsic bounds.
                entryTextView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }

            a.recycle();
        } catch (Exception e) {
            Log.e(TAG, "init error while inflating DialogEntryView", e);
            // Inflates again only if the text view was never found, so a failure while reading
            // attributes keeps the views already added. A second failure is ignored.
            try {
                if (entryTextView == null) {
                    LayoutInflater.from(context).inflate(R.layout.item_dialog_entry, this, true);
                    entryTextView = findViewById(R.id.entry_text);
                }
            } catch (Exception ignored) {

            }
        }
    }
}
