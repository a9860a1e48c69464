/*
 * Message row that wraps a lesson item view under a timestamp, above an evaluation area. Its
 * setters pass the avatar and texts on to the nested item view.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;

public class AzjVideoLessonMessageItemView extends LinearLayout {

    @InjectView(R.id.time_stamp)
    TextView timeStamp;
    @InjectView(R.id.lesson_inform)
    AzjVideoLessonItemView azjVideoLessonItemView;
    @InjectView(R.id.go_evaluation)
    RelativeLayout goEvaluation;

    public AzjVideoLessonMessageItemView(Context context) {
        this(context, null);
    }

    public AzjVideoLessonMessageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AzjVideoLessonMessageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.video_lesson_message_item, this, true);
        // Binding has to come after inflation, so the nested view exists before the next line uses
        // it.
        ButterKnife.inject(this);
        // The divider is hidden once, here; no setter in this class shows it again.
        azjVideoLessonItemView.hideGrayLine();
    }

    public void setTimeStamp(String timeChar) {
        timeStamp.setText(timeChar);
    }

    public void setAvatar(String url) {
        // Loading goes through the nested view, which hands the URL to its image helper.
        azjVideoLessonItemView.setAvatar(url);
    }

    public void setTopText(String toptext) {
        azjVideoLessonItemView.setTextTop(toptext);
    }

    public void setMiddleText(CharSequence middleText) {
        azjVideoLessonItemView.setTextMiddle(middleText);
    }


    public void setBottomText(CharSequence bottomText) {
        azjVideoLessonItemView.setTextBottom(bottomText);
    }

    public void setTitle() {
    }
}
