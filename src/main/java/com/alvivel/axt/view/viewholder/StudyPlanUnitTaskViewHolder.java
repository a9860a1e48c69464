/*
 * Binds one study plan task to a row showing its name, icon, a completed-over-total student count
 * and a detail arrow, the same row as the recall variant but without a checkbox. The constructor
 * looks up the views once, and bindData sets each of them from the task so that a recycled row
 * shows nothing from its previous task.
 */
package com.alvivel.axt.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.alvivel.axt.R;
import com.alvivel.axt.model.StudyPlanTasks;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.utils.AxtStringUtils;
import com.bumptech.glide.Glide;

public class StudyPlanUnitTaskViewHolder extends BaseViewHolder<StudyPlanTasks.PlanTask> {
    private ImageView mImageViewIcon;
    private TextView mTvName;
    private TextView mTvCount;
    private View mIvArrow;
    private Group completeStateGroup;
    private final Context mContext ;
    private boolean isClazzFinished;
    private boolean isExpired;


    public void setClazzFinishedAndIsExpired(boolean clazzFinished,boolean isExpired) {
        isClazzFinished = clazzFinished;
        this.isExpired = isExpired;
    }

    public StudyPlanUnitTaskViewHolder(View itemView) {
        super(itemView);
        // The application context is held here, while the count text is formatted with the item
        // view's own context.
        mContext = itemView.getContext().getApplicationContext();
        mImageViewIcon = itemView.findViewById(R.id.iv_icon);
        mTvName = itemView.findViewById(R.id.tv_item_name);
        mTvCount = itemView.findViewById(R.id.tv_complete_count);
        mIvArrow = itemView.findViewById(R.id.iv_arrow);
        completeStateGroup = itemView.findViewById(R.id.complete_state_group);
    }

    @Override
    public void bindData(StudyPlanTasks.PlanTask planTask) {
        mTvName.setText(planTask.getName());
        // The task-none drawable is both the placeholder and the failure fallback, so a missing
        // icon URL still shows an icon.
        Glide.with(mImageViewIcon).
                load(planTask.getIconUrl()).placeholder(R.drawable.ic_task_none).
                error(R.drawable.ic_task_none).into(mImageViewIcon);
        // Status 2 fills the count even when an unpublished task keeps the completion group
        // hidden; a published task gets the same text again below.
        if (planTask.getStatus() == 2) {
            mTvCount.setText(AxtStringUtils.formatStringTextStyle(itemView.getContext(),R.string.complete_count,planTask.getCompletedStudentCount(),planTask.getStudentCount(), R.color.study_plan_count_green,R.dimen.alo7_title_medium));
        }
        // The arrow shows for a published or previewable task and is otherwise removed from the
        // layout.
        mIvArrow.setVisibility(planTask.isPublished() || planTask.supportPreview() ? View.VISIBLE : View.GONE);
        // The completion group with its count shows only for published tasks; because rows are
        // recycled, the else branch has to hide it again.
        if (planTask.isPublished()) {
            completeStateGroup.setVisibility(View.VISIBLE);
            mTvCount.setText(AxtStringUtils.formatStringTextStyle(itemView.getContext(),R.string.complete_count,planTask.getCompletedStudentCount(),planTask.getStudentCount(), R.color.study_plan_count_green,R.dimen.alo7_title_medium));
        } else {
            completeStateGroup.setVisibility(View.GONE);
        }
    }

}
