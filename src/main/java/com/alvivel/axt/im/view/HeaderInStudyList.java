/*
 * A header view that inflates header_in_study_list into itself and exposes its video teaching,
 * homework and classroom record sections as click targets. Every constructor chains into the
 * three-argument one, which inflates the layout and then injects the three LinearLayout fields.
 * The listener setters depend on that injection having already run.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;

public class HeaderInStudyList extends LinearLayout {

    @InjectView(R.id.video_teach_layout)
    LinearLayout videoTeachLayout;

    @InjectView(R.id.homework_layout)
    LinearLayout homeworkLayout;

    @InjectView(R.id.clazzroom_record_layout)
    LinearLayout clazzRecordLayout;

    /**
     * Chains with null attributes, so inflation and injection happen in one constructor only.
     */
    public HeaderInStudyList(Context context) {
        this(context, null);
    }

    public HeaderInStudyList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderInStudyList(Context context,
                             AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated children become children of this
        // LinearLayout. That is what lets ButterKnife.inject(this) find their ids on the next
        // line.
        inflater.inflate(R.layout.header_in_study_list, this, true);
        ButterKnife.inject(this);
    }


    /**
     * Passing null clears the listener previously set on this section.
     */
    public void setVideoTeacherListener(OnClickListener l) {
        videoTeachLayout.setOnClickListener(l);
    }

    public void setHomeworkLayoutListener(OnClickListener l) {
        homeworkLayout.setOnClickListener(l);
    }

    public void setClazzRecordLayoutListener(OnClickListener l) {
        clazzRecordLayout.setOnClickListener(l);
    }

}
