/*
 * Shows a student's voice answer to one exercise: a player button for the recording and a line of
 * score text. The constructor inflates the item layout into this view and binds the two fields.
 * setData then loads the recording and shows either a grey waiting-for-marking note or the score
 * in the parent theme colour.
 */
package com.alvivel.axt.view.parent.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeworkExercise;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.utils.AxtDecimalUtil;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.PlayerButton;

public class VoiceExerciseView extends AxtLinearLayout {
    @InjectView(R.id.voice_player)
    PlayerButton voicePlayer;
    @InjectView(R.id.score_text)
    TextView scoreText;

    public VoiceExerciseView(Context context) {
        this(context, null);
    }

    public VoiceExerciseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflate with attachToRoot set to true adds the layout's views under this view. That must
     * happen before ButterKnife.inject looks them up.
     */
    public VoiceExerciseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_voice_exercise, this, true);
        ButterKnife.inject(this);
    }

    public void setData(HomeworkExercise homeworkExercise, HomeworkExerciseResult homeworkExerciseResult) {
        // If the result is null, nothing is changed, and both views keep whatever they showed
        // before.
        if (homeworkExerciseResult != null) {
            // The recording's URL and duration are given to the player in both branches, before
            // the marking state is checked.
            voicePlayer.setAXTResource(homeworkExerciseResult.getVoiceUrl(), homeworkExerciseResult.getVoiceDuration());
            if (homeworkExerciseResult.isNeedMarked()) {
                scoreText.setTextColor(context.getResources().getColor(R.color.gray_text_cd));
                scoreText.setText(context.getString(R.string.waiting_for_corrected));
            } else {
                scoreText.setTextColor(context.getResources().getColor(R.color.parent_theme_color));
                // getScore() must not be null here because floatValue is called on it. The number
                // is formatted by AxtDecimalUtil.getDisplayNumber and then put into the
                // work_score_text format string.
                scoreText.setText(String.format(
                        context.getString(R.string.work_score_text),
                        AxtDecimalUtil.getDisplayNumber(homeworkExerciseResult.getScore().floatValue())));
            }
        }
    }
}
