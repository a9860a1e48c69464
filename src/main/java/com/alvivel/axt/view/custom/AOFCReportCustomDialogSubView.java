/*
 * Inflates a dialog body with a radio group and reports whether the option with id show_full_video
 * is the checked one. The group is looked up once in the constructor, so the query works right
 * after construction.
 */
package com.alvivel.axt.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.alvivel.axt.R;

public class AOFCReportCustomDialogSubView extends LinearLayout {

    RadioGroup optionGroup;

    public AOFCReportCustomDialogSubView(Context context) {
        this(context, null);
    }

    public AOFCReportCustomDialogSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AOFCReportCustomDialogSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.aofc_report_notify_dialog_custom_view, this);
        optionGroup = (RadioGroup) view.findViewById(R.id.option_group);
    }

    /**
     * Gives false when no option is checked, since getCheckedRadioButtonId then returns -1, which
     * equals no resource id.
     */
    public boolean needShowFullVideo() {
        return optionGroup.getCheckedRadioButtonId() == R.id.show_full_video;
    }
}
