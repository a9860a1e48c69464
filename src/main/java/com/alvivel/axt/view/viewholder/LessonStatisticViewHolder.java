/*
 * Fills one student's row of lesson statistics: study minutes, attendance or a supervise button,
 * and the preview, kejian, homework and report states. setCurrentLesson must be called before
 * bindData, because each task column shows not-applicable when currentLesson is null or the lesson
 * lacks that task. When a lesson is set and the student's attendance is not normal, the display
 * goes to a SuperviseStudyProcessor created with this holder as its ISuperviseDisplayProcessor. Of
 * the three display methods it may call, only displayInClazz shows the supervise button, and taps
 * on that button go to the LessonStatisticSubViewClickListener.
 */
package com.alvivel.axt.view.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.SuperviseStudyProcessor;
import com.alvivel.axt.manager.SuperviseStudyStateManager;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.Lesson;
import com.alvivel.axt.teacher.model.LessonStudent;

import org.apache.commons.lang3.StringUtils;

public class LessonStatisticViewHolder extends BaseViewHolder<LessonStudent> implements SuperviseStudyProcessor.ISuperviseDisplayProcessor {
    /**
     * Seconds per minute, used to round study time up to whole minutes.
     */
    private static final int ONE_MIN_SECOND = 60;
    private ImageView attendState;
    private TextView superviseStudentBtn;
    private LessonStudent currentLessonStudent;
    private TextView previewState;
    private TextView kejianState;
    private TextView homeworkState;
    private TextView reportState;
    private TextView checkDetail;
    private TextView studyDuration;
    private Lesson currentLesson;

    /**
     * Both drawables are loaded separately from the same resource so each instance keeps its own
     * level: 1 for finished, 0 for not finished.
     */
    protected Drawable drawableNotFinished;
    protected Drawable drawableFinished;
    private LessonStatisticSubViewClickListener mLessonStatisticSubViewClickListener;
    private SuperviseStudyProcessor superviseStudyProcessor;

    public LessonStatisticViewHolder(View itemView) {
        super(itemView);

        drawableFinished = ContextCompat.getDrawable(itemView.getContext(), R.drawable.lesson_task_state);
        drawableFinished.setLevel(1);

        drawableNotFinished = ContextCompat.getDrawable(itemView.getContext(), R.drawable.lesson_task_state);
        drawableNotFinished.setLevel(0);

        // The processor receives this holder, so it can call back into the display methods below.
        superviseStudyProcessor = new SuperviseStudyProcessor(this);

        attendState = (ImageView) itemView.findViewById(R.id.attend_state);
        superviseStudentBtn = (TextView) itemView.findViewById(R.id.supervise_student_btn);
        previewState = (TextView) itemView.findViewById(R.id.preview_state);
        kejianState = (TextView) itemView.findViewById(R.id.kejian_state);
        homeworkState = (TextView) itemView.findViewById(R.id.homework_state);
        reportState = (TextView) itemView.findViewById(R.id.report_state);
        checkDetail = (TextView) itemView.findViewById(R.id.operation_check_detail);
        studyDuration = (TextView) itemView.findViewById(R.id.study_duration);
    }

    /**
     * Must be set before bindData. A null lesson makes every task column show not-applicable and
     * the attendance column show only the icon.
     */
    public void setCurrentLesson(Lesson currentLesson) {
        this.currentLesson = currentLesson;
    }

    @Override
    public void bindData(LessonStudent student) {
        // A null student leaves the whole row unchanged.
        if (student == null) {
            return;
        }

        // Kept for setAttendState and the display callbacks, which read this field instead of
        // taking the student as an argument.
        currentLessonStudent = student;

        // Rounds seconds up to whole minutes: 120 s gives 2, 121 s gives 3, and 0 s gives 0.
        int value = student.getAttendDurationSeconds() % ONE_MIN_SECOND == 0 ? student.getAttendDurationSeconds() / ONE_MIN_SECOND : student.getAttendDurationSeconds() / ONE_MIN_SECOND + 1;
        studyDuration.setText(studyDuration.getContext().getString(R.string.study_duration_time, value));

        //Attend State
        setAttendState();

        //Preview
        if (currentLesson != null && currentLesson.hasKnowledgePoint()) {
            // The text is cleared because a reused row may still hold the not-applicable text. The
            // icon depends on whether a preview time is recorded; a null or empty time counts as
            // not done.
            previewState.setText("");
            if (StringUtils.isEmpty(student.getPreviewTime())) {
                previewState.setCompoundDrawablesWithIntrinsicBounds(drawableNotFinished, null, null, null);
            } else {
                previewState.setCompoundDrawablesWithIntrinsicBounds(drawableFinished, null, null, null);
            }
        } else {
            // Drawables are removed here so that a row reused from an applicable lesson shows only
            // the text.
            previewState.setText(R.string.student_task_state_not_applicable);
            previewState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        //Kejian
        if (currentLesson != null && currentLesson.hasKejian()) {
            // Same pattern as the preview column, keyed on the courseware read time.
            kejianState.setText("");
            if (StringUtils.isEmpty(student.getCoursewareReadTime())) {
                kejianState.setCompoundDrawablesWithIntrinsicBounds(drawableNotFinished, null, null, null);
            } else {
                kejianState.setCompoundDrawablesWithIntrinsicBounds(drawableFinished, null, null, null);
            }
        } else {
            kejianState.setText(R.string.student_task_state_not_applicable);
            kejianState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        //Homework
        if (currentLesson != null && currentLesson.hasHomework()) {
            // Finished homework shows the score percent in the correct-rate format; unfinished
            // homework shows a fixed text.
            if (student.isHomeworkFinished()) {
                homeworkState.setText(itemView.getContext().getString(R.string.lesson_homework_correct_rate, student.getScorePercent()));
            } else {
                homeworkState.setText(R.string.lesson_homework_not_finished);
            }
        } else {
            homeworkState.setText(R.string.student_task_state_not_applicable);
            homeworkState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        //Report
        if (currentLesson != null && student.hasLessonReport()) {
            // This column depends on whether the student has a report, but it still shows
            // not-applicable when no lesson is set.
            reportState.setText(student.getLessonReportStateDesc(itemView.getContext()));
        } else {
            reportState.setText(R.string.student_task_state_not_applicable);
        }
    }

    /**
     * With no lesson, only the icon is shown. With a lesson, a student with normal attendance gets
     * the level-1 icon and no button, and any other student is handed to the supervise processor.
     */
    private void setAttendState(){
        if (currentLesson == null) {
            showAttendState(currentLessonStudent);
        } else {
            if (currentLessonStudent.isNormalAttendStatus()) {
                ViewUtil.setVisible(attendState);
                attendState.setImageLevel(1);
                ViewUtil.setGone(superviseStudentBtn);
            } else {
                superviseStudyProcessor.showSuperviseUI(currentLesson);
            }
        }
    }

    /**
     * Hides the supervise button and sets the icon level from attendance: 1 for normal attendance,
     * 0 otherwise.
     */
    private void showAttendState(LessonStudent lessonStudent){
        ViewUtil.setGone(superviseStudentBtn);
        ViewUtil.setVisible(attendState);
        attendState.setImageLevel(lessonStudent.isNormalAttendStatus() ? 1 : 0);
    }

    @Override
    public void displayBeforeLessonInSpecificHours() {
        // Before the lesson, the row shows only the attendance icon, as it does with no lesson.
        showAttendState(currentLessonStudent);
    }

    @Override
    public void displayInClazz(final Lesson lesson) {
        // During the lesson the button replaces the icon. Its look comes from the supervised state
        // that SuperviseStudyStateManager holds per student and lesson.
        ViewUtil.setVisible(superviseStudentBtn);
        ViewUtil.setGone(attendState);
        final SuperviseStudyStateManager instance = SuperviseStudyStateManager.getInstance();
        setSuperviseStudentBtn(instance.queryStateByStudentIdByLessonId(currentLessonStudent.getId(), currentLesson.getId()));
        // The listener is set again on every call and reads the fields at click time, so it
        // reports the student bound last. Taps do nothing when no sub-view listener is set.
        superviseStudentBtn.setOnClickListener(v -> {
            ViewUtil.preventViewMultipleClick(v, 1000);
            if (mLessonStatisticSubViewClickListener != null) {
                mLessonStatisticSubViewClickListener.onSuperVisedClicked(instance, currentLesson, currentLessonStudent);
            }
        });
    }

    /**
     * Switches the text colour, label and background together between the supervised and the
     * not-yet-supervised styles.
     */
    private void setSuperviseStudentBtn(boolean isSuperVised) {
        superviseStudentBtn.setTextColor(itemView.getContext().getResources().getColor(isSuperVised ? R.color.alo7_blue : R.color.supervise_study_yellow));
        superviseStudentBtn.setText(isSuperVised ? R.string.study_supervised : R.string.supervise_study);
        superviseStudentBtn.setBackgroundResource(isSuperVised ? R.drawable.btn_has_supervised_student : R.drawable.btn_supervise_student_study);
    }

    @Override
    public void displayAfterLesson() {
        // After the lesson, the row shows the same icon-only display as before the lesson.
        showAttendState(currentLessonStudent);
    }

    /**
     * Optional; without it, taps on the supervise button reach no handler.
     */
    public void setLessonStatisticSubViewClickListener(LessonStatisticSubViewClickListener listener) {
        mLessonStatisticSubViewClickListener = listener;
    }

    /**
     * Reports a supervise tap with the shared state manager, the lesson set through
     * setCurrentLesson and the student from the last bind.
     */
    public interface LessonStatisticSubViewClickListener {
        void onSuperVisedClicked(SuperviseStudyStateManager superviseStateManager, Lesson currentClazz, LessonStudent lessonStudent);
    }
}
