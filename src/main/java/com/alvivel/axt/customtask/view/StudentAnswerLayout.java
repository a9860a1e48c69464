/*
 * Shows one answer to a custom task: a title, submit time, optional text, a grid of videos and
 * images, and a single voice clip. Callers pick the teacher or student title through one of two
 * update methods; both store the answer and run the shared updateUI. A null answer hides the whole
 * view. Click, lifecycle and voice callbacks are forwarded to the child grid and voice views,
 * which init finds during construction.
 */
package com.alvivel.axt.customtask.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.alvivel.axt.R;
import com.alvivel.axt.teacher.model.CustomTask;
import com.alvivel.axt.teacher.model.VoiceRes;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.util.List;

public class StudentAnswerLayout extends ConstraintLayout {
    protected TextView topStartTitle;
    protected TextView submitTime;
    protected TextView textContent;
    protected VideoImageGridLayout videoImageGridLayout;
    protected VoiceView answerVoice;

    /**
     * Answer last passed to an update method; updateUI reads only this field.
     */
    protected CustomTask.Answer currentAnswer;

    public StudentAnswerLayout(Context context) {
        this(context, null);
    }

    public StudentAnswerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudentAnswerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StudentAnswerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // init is protected and called from the constructor, so an override runs before any
        // subclass fields are initialised.
        init();
    }

    protected void init(){
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_task_student_answer, this);
        topStartTitle = findViewById(R.id.top_start_title);
        submitTime = findViewById(R.id.submit_time);
        textContent = findViewById(R.id.text_content);
        videoImageGridLayout = findViewById(R.id.answer_image_grid);
        answerVoice = findViewById(R.id.voice_content);
    }

    public void setVideoClickListener(VideoImageGridLayout.OnVideoClickListener videoClickListener) {
        videoImageGridLayout.setVideoClickListener(videoClickListener);
    }

    public void setPhotoClickListener(VideoImageGridLayout.OnPhotoClickListener photoClickListener) {
        videoImageGridLayout.setPhotoClickListener(photoClickListener);
    }

    /**
     * Same rendering as the student variant; only the header string differs.
     */
    public void updateUIForTeacher(CustomTask.Answer answer) {
        currentAnswer = answer;
        topStartTitle.setText(R.string.task_result_answer_title);
        updateUI();
    }

    public void updateUIForStudent(CustomTask.Answer answer) {
        currentAnswer = answer;
        topStartTitle.setText(R.string.task_result_student_answer_title);
        updateUI();
    }

    protected void updateUI(){
        if (currentAnswer == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // submitTime
        if (TextUtils.isEmpty(currentAnswer.getCreateTime())) {
            // Clears the time so no stale value from an earlier answer remains when the view is
            // reused.
            submitTime.setText("");
        } else {
            // Formats createTime through AxtDateTimeUtils and inserts it into the
            // custom_task_submit_time template.
            submitTime.setText(getResources().getString(R.string.custom_task_submit_time, AxtDateTimeUtils.standardDateFormat(getContext(), currentAnswer.getCreateTime(), true)));
        }
        // answer text content
        if (TextUtils.isEmpty(currentAnswer.getAnswer())) {
            // Hidden rather than emptied, so the layout closes the gap when there is no text.
            textContent.setVisibility(GONE);
        } else {
            textContent.setVisibility(VISIBLE);
            textContent.setText(currentAnswer.getAnswer());
        }

        // Videos/images
        videoImageGridLayout.updateUI(currentAnswer.getVideos(), currentAnswer.getPhotos());

        // Answer voice;
        List<VoiceRes> voiceResList = currentAnswer.getVoices();
        String voicePath = null;
        // Only the first voice entry is shown; further entries are ignored.
        if (voiceResList != null && currentAnswer.getVoices().size()>0) {
            VoiceRes voiceRes = currentAnswer.getVoices().get(0);
            if (voiceRes != null) {
                voicePath = voiceRes.getUrl();
            }
        }
        // A missing list, an empty list, a null first entry or an empty URL all hide the voice
        // view.
        if (TextUtils.isEmpty(voicePath)) {
            answerVoice.setVisibility(GONE);
        } else {
            answerVoice.setVisibility(VISIBLE);
            answerVoice.setVoicePath(voicePath);
        }
    }

    public void setLifecycleRegistry(Lifecycle lifecycle) {
        answerVoice.setLifecycleRegistry(lifecycle);
    }

    public void setOnVoiceListener(VoiceView.OnVoiceListener onVoiceListener) {
        answerVoice.setOnVoiceListener(onVoiceListener);
    }

    public void pauseVoice(){
        answerVoice.pause();
    }
}
