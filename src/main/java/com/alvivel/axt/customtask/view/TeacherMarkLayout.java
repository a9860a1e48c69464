/*
 * Shows a teacher's marking of a task: avatar, name, mark time, optional comment, one optional
 * voice clip and a star rating. updateUI stores the mark result and fills each child from it, and
 * hides the whole view when the result is null. Lifecycle, voice listener and pause calls are
 * forwarded to the voice view, which init finds during construction.
 */
package com.alvivel.axt.customtask.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.alvivel.axt.R;
import com.alvivel.axt.teacher.model.CustomTask;
import com.alvivel.axt.teacher.model.VoiceRes;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class TeacherMarkLayout extends ConstraintLayout {
    protected ImageView teacherAvatar;
    protected TextView teacherName;
    protected TextView markTime;
    protected TextView markText;
    protected RatingBar scoreRating;
    protected VoiceView markVoice;

    /**
     * Mark result last passed to updateUI; null means the layout is hidden.
     */
    protected CustomTask.MarkResult currentMarkResult;

    public TeacherMarkLayout(Context context) {
        this(context, null);
    }

    public TeacherMarkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherMarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TeacherMarkLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected void init(){
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_task_teacher_mark, this);
        teacherAvatar = findViewById(R.id.teacher_avatar);
        teacherName = findViewById(R.id.teacher_name);
        markTime = findViewById(R.id.mark_time);
        markText = findViewById(R.id.mark_text_content);
        scoreRating = findViewById(R.id.teacher_mark_rating);
        markVoice = findViewById(R.id.mark_voice_content);
    }

    /**
     * Can be called again with a new result; each child is updated from it every time, so nothing
     * shown comes from the previous result.
     */
    public void updateUI(CustomTask.MarkResult markResult) {
        currentMarkResult = markResult;

        if (currentMarkResult == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // Glide ties the load to this view; person_none is shown while loading and when the load
        // fails.
        Glide.with(this)
                .load(currentMarkResult.getTeacherAvatarUrl())
                .placeholder(R.drawable.person_none)
                .error(R.drawable.person_none)
                .into(teacherAvatar);
        teacherName.setText(currentMarkResult.getTeacherName());
        // mark time
        if (TextUtils.isEmpty(currentMarkResult.getCreateTime())) {
            // Cleared so a reused view never shows a previous mark's time.
            markTime.setText("");
        } else {
            // Reuses the submit-time string template for the mark time.
            markTime.setText(getResources().getString(R.string.custom_task_submit_time, AxtDateTimeUtils.standardDateFormat(getContext(), currentMarkResult.getCreateTime(), true)));
        }
        // comment text content
        if (TextUtils.isEmpty(currentMarkResult.getComment())) {
            // Hidden when the comment is null or empty, so no blank gap is left.
            markText.setVisibility(GONE);
        } else {
            markText.setVisibility(VISIBLE);
            markText.setText(currentMarkResult.getComment());
        }

        // Mark voice;
        List<VoiceRes> voiceResList = currentMarkResult.getVoices();
        String voicePath = null;
        // Only the first voice entry is played; a null list, an empty list, a null entry or an
        // empty URL hides the voice view.
        if (voiceResList != null && currentMarkResult.getVoices().size()>0) {
            VoiceRes voiceRes = currentMarkResult.getVoices().get(0);
            if (voiceRes != null) {
                voicePath = voiceRes.getUrl();
            }
        }
        if (TextUtils.isEmpty(voicePath)) {
            markVoice.setVisibility(GONE);
        } else {
            markVoice.setVisibility(VISIBLE);
            markVoice.setVoicePath(voicePath);
        }

        // The score is halved into the star value; for example, a score of 7 sets a rating of 3.5.
        scoreRating.setRating(currentMarkResult.getScore() / 2.0f);

    }

    public void setLifecycleRegistry(Lifecycle lifecycle) {
        markVoice.setLifecycleRegistry(lifecycle);
    }

    public void setOnVoiceListener(VoiceView.OnVoiceListener onVoiceListener) {
        markVoice.setOnVoiceListener(onVoiceListener);
    }

    public void pauseVoice(){
        markVoice.pause();
    }
}
