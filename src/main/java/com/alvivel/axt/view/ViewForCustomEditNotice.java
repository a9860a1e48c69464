/*
 * A notice row inflated from a fixed layout, holding a hint text and a clickable add text. The
 * constructor sets the hint to a fixed string resource, and callers attach the click action
 * through setAddListener.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;

public class ViewForCustomEditNotice extends LinearLayout {

    TextView hintText;
    TextView clickToAdd;

    public ViewForCustomEditNotice(Context context) {
        this(context, null);
    }

    public ViewForCustomEditNotice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewForCustomEditNotice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.custom_edit_hint_view, this, true);
        hintText = (TextView) findViewById(R.id.hint_text);
        clickToAdd = (TextView) findViewById(R.id.click_to_add);
        hintText.setText(context.getString(R.string.choose_record_title_notice));
    }

    /**
     * Only the add text gets the listener; passing null removes any listener set before.
     */
    public void setAddListener(View.OnClickListener listener) {
        clickToAdd.setOnClickListener(listener);
    }
}
