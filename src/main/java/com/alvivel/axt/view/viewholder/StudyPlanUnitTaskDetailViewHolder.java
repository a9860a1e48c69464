/*
 * Shows one student's submission for a single study plan task: an avatar, the name, a status text
 * and an arrow to the detail. The TaskDetail given at construction is shared by every row this
 * holder binds, and its type picks the switch branch. Two text views hold the status, itemState
 * for the result of finished work and itemState2 for not-learned or report-generating text. The
 * two private helpers switch which of them is shown, and after setLearnedState the branch sets the
 * itemState text itself.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetail;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskType;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.utils.AxtStringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class StudyPlanUnitTaskDetailViewHolder extends BaseViewHolder<TaskDetail.StudentSubmission> {

    ImageView itemImg;
    TextView itemTitle;
    TextView itemState;
    TextView itemState2;
    View viewDetailArrow;
    /**
     * Set once per holder; bindData reads only its type.
     */
    private final TaskDetail taskDetail;
    
    public StudyPlanUnitTaskDetailViewHolder(View itemView, final TaskDetail taskDetail) {
        super(itemView);
        this.itemImg = itemView.findViewById(R.id.item_img);
        this.itemTitle = itemView.findViewById(R.id.item_title);
        this.itemState = itemView.findViewById(R.id.item_state);
        this.itemState2 = itemView.findViewById(R.id.item_state2);
        this.viewDetailArrow = itemView.findViewById(R.id.view_detail_arrow);
        this.taskDetail = taskDetail;

    }


    @Override
    public void bindData(TaskDetail.StudentSubmission studentSubmission) {
        // Only a placeholder is given here, so the image shown after a failed load is left to
        // Glide's defaults.
        Glide.with(itemImg).load(studentSubmission.getAvatarUrl()).apply(new RequestOptions().
                placeholder(R.drawable.ic_avatar_ola)).into(itemImg);

        itemTitle.setText(studentSubmission.getDisplayName());

        // This sets the default arrow state, which the lesson branches below override.
        viewDetailArrow.setVisibility(TaskDetail.supportReviewResult(taskDetail.type) && studentSubmission.isTaskFinished() ? View.VISIBLE : View.GONE);

        switch (taskDetail.type) {

            // Homework falls through to oral homework, so the two types share one branch.
            case TaskType.TYPE_HOMEWORK:

            case TaskType.TYPE_ORAL_HOMEWORK:
                // Both the task and the answer sheet must be finished before the correct rate is
                // shown; a finished task with an unfinished sheet still shows not learned.
                if (studentSubmission.isTaskFinished() && studentSubmission.isHomeworkAnswerSheetFinished()) {
                    setLearnedState();
                    itemState.setText(AxtStringUtils.formatStringTextSizeStyle(itemView.getContext(), R.string.homework_correct_rate_percent, studentSubmission.getCorrectRate(),R.dimen.dp_20));
                } else {
                    setNotLearnedStateAndText();
                }
                break;
            case TaskType.TYPE_ONLINE_LESSON:

            // Online lessons fall through to ASC lessons and share the report handling.
            case TaskType.TYPE_ASC_LESSON:
                if (studentSubmission.isTaskFinished()) {
                    // A success report shows the check-report text and forces the arrow visible,
                    // even when supportReviewResult is false for this type.
                    if ("success".equalsIgnoreCase(studentSubmission.getReportStatus())) {
                        setLearnedState();
                        itemState.setText(itemView.getContext().getString(R.string.check_report));
                        viewDetailArrow.setVisibility(View.VISIBLE);
                    } else if ("running".equalsIgnoreCase(studentSubmission.getReportStatus()) || "failed".equalsIgnoreCase(studentSubmission.getReportStatus())) {
                        itemState.setVisibility(View.GONE);
                        itemState2.setVisibility(View.VISIBLE);
                        itemState2.setText(itemView.getContext().getString(R.string.study_plan_task_lesson_report_generating));
                        viewDetailArrow.setVisibility(View.GONE);
                    } else {
                        itemState.setVisibility(View.GONE);
                        itemState2.setVisibility(View.GONE);
                        viewDetailArrow.setVisibility(View.GONE);
                    }
                } else {
                    viewDetailArrow.setVisibility(View.GONE);
                    setNotLearnedStateAndText();
                }
                break;
            case TaskType.TYPE_DUBBING:
                if (studentSubmission.isTaskFinished()) {
                    setLearnedState();
                    itemState.setText(itemView.getContext().getString(R.string.view_works));
                } else {
                    setNotLearnedStateAndText();
                }
                break;
            // Every other task type shows simply learned or not learned; this is the last branch,
            // so it needs no break.
            default:
                if (studentSubmission.isTaskFinished()) {
                    setLearnedState();
                    itemState.setText(itemView.getContext().getString(R.string.study_plan_task_state_learned));
                } else {
                    setNotLearnedStateAndText();
                }
        }
    }

    /**
     * Hides the result text and shows the not-learned text in itemState2; the arrow is left as the
     * caller set it.
     */
    private void setNotLearnedStateAndText() {
        itemState.setVisibility(View.GONE);
        itemState2.setVisibility(View.VISIBLE);
        itemState2.setText(itemView.getContext().getString(R.string.study_plan_task_state_not_learned));
    }

    /**
     * Shows itemState and hides itemState2 but sets no text; each caller writes itemState right
     * after.
     */
    private void setLearnedState() {
        itemState.setVisibility(View.VISIBLE);
        itemState2.setVisibility(View.GONE);
    }


}
