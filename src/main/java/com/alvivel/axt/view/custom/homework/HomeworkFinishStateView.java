/*
 * Shows one homework completion bucket as a colored line, a state label and a student count.
 * setContent maps one of three state constants to a private setter, and each setter writes the
 * color, the label and the count together. The view only changes when setContent is called.
 */
package com.alvivel.axt.view.custom.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.view.AxtLinearLayout;

public class HomeworkFinishStateView extends AxtLinearLayout {

    /**
     * These are the only values setContent acts on.
     */
    public static final int FINISHED_STATE = 0;
    public static final int WORKING_STATE = 1;
    public static final int NO_START_STATE = 2;

    private View stateLine;
    private TextView studentCountTextView;
    private TextView finishStateTextView;

    public HomeworkFinishStateView(Context context) {
        this(context, null);
    }

    public HomeworkFinishStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeworkFinishStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a non-null root, inflate attaches the layout and returns the root, so these lookups
        // search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.homework_card_finish_state, this);
        this.stateLine = view.findViewById(R.id.state_line);
        this.studentCountTextView = (TextView) view.findViewById(R.id.student_count);
        this.finishStateTextView = (TextView) view.findViewById(R.id.finish_state);
    }

    /**
     * An unknown state returns without touching the view. For example, setContent(1, 12) colors
     * the line with the working color, shows the working text and shows "12".
     */
    public void setContent(int finishState, int count) {
        switch (finishState) {
            case FINISHED_STATE:
                this.setFinished(count);
                return;
            case WORKING_STATE:
                this.setWorking(count);
                return;
            case NO_START_STATE:
                this.setNoStart(count);
                return;
            default:
                return;
        }
    }

    private void setFinished(int count) {
        this.stateLine.setBackgroundColor(context.getResources().getColor(R.color.parent_theme_color));
        this.finishStateTextView.setText(context.getString(R.string.home_work_finished));
        // String.valueOf turns the count into text; passing a bare int to setText would be read as
        // a string resource id.
        this.studentCountTextView.setText(String.valueOf(count));
    }

    private void setWorking(int count) {
        this.stateLine.setBackgroundColor(context.getResources().getColor(R.color.homework_working_state));
        this.finishStateTextView.setText(context.getString(R.string.home_work_working));
        this.studentCountTextView.setText(String.valueOf(count));
    }

    private void setNoStart(int count) {
        this.stateLine.setBackgroundColor(context.getResources().getColor(R.color.alo7_dark_red));
        this.finishStateTextView.setText(context.getString(R.string.not_start));
        this.studentCountTextView.setText(String.valueOf(count));
    }
}
