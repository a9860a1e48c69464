/*
 * Binds one study plan task to a row showing its name, icon, a completed-over-total student count,
 * a detail arrow and a recall checkbox. The owner sets two flags through
 * setClazzFinishedAndIsExpired before binding, because bindData reads them to decide whether the
 * checkbox can be changed. The flags stay on the holder across rebinds until they are set again.
 */
package com.alvivel.axt.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.alvivel.axt.R;
import com.alvivel.axt.model.StudyPlanTasks;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.utils.AxtStringUtils;
import com.bumptech.glide.Glide;

public class StudyPlanRecallTaskViewHolder extends BaseViewHolder<StudyPlanTasks.PlanTask> {
    private final CheckBox mCheckBoxRecall;
    private ImageView mImageViewIcon;
    private TextView mTvName;
    private TextView mTvCount;
    private View mIvArrow;
    private Group completeStateGroup;
    private final Context mContext ;
    private boolean isClazzFinished;
    private boolean isExpired;

    public void setClazzFinishedAndIsExpired(boolean isClazzFinished, boolean isExpired) {
        this.isClazzFinished = isClazzFinished;
        this.isExpired = isExpired;
    }

    public StudyPlanRecallTaskViewHolder(final View itemView) {
        super(itemView);
        // The application context is held here, while the count text is formatted with the item
        // view's own context.
        mContext = itemView.getContext().getApplicationContext();
        mImageViewIcon = itemView.findViewById(R.id.iv_icon);
        mTvName = itemView.findViewById(R.id.tv_item_name);
        mTvCount = itemView.findViewById(R.id.tv_complete_count);

        mIvArrow = itemView.findViewById(R.id.iv_arrow);
        completeStateGroup = itemView.findViewById(R.id.complete_state_group);
        mCheckBoxRecall = itemView.findViewById(R.id.cb_recall_task);



    }

    @Override
    public void bindData(StudyPlanTasks.PlanTask planTask) {
        mTvName.setText(planTask.getName());
        Glide.with(mImageViewIcon).
                load(planTask.getIconUrl()).placeholder(R.drawable.ic_task_none).
                error(R.drawable.ic_task_none).into(mImageViewIcon);
        // Status 2 fills the count text even when the task is unpublished and its completion group
        // stays hidden; a published task gets the same text again below.
        if (planTask.getStatus() == 2) {
            mTvCount.setText(AxtStringUtils.formatStringTextStyle(itemView.getContext(),R.string.complete_count,planTask.getCompletedStudentCount(),planTask.getStudentCount(), R.color.study_plan_count_green,R.dimen.alo7_title_medium));
        }
        // The arrow shows for a task that is published or supports preview; otherwise it is
        // removed from the layout.
        mIvArrow.setVisibility(planTask.isPublished() || planTask.supportPreview() ? View.VISIBLE : View.GONE);
        if (planTask.isPublished()) {
            completeStateGroup.setVisibility(View.VISIBLE);
            mTvCount.setText(AxtStringUtils.formatStringTextStyle(itemView.getContext(),R.string.complete_count,planTask.getCompletedStudentCount(),planTask.getStudentCount(), R.color.study_plan_count_green,R.dimen.alo7_title_medium));
        } else {
            completeStateGroup.setVisibility(View.GONE);
        }
        // The listener is cleared before the checked state is set, so filling a recycled row from
        // data cannot fire a listener left over from an earlier binding; none is attached again
        // here.
        mCheckBoxRecall.setOnCheckedChangeListener(null);
        mCheckBoxRecall.setChecked(planTask.isChecked());
        // The checkbox is enabled only when the class is unfinished and the plan is not expired;
        // for example, unfinished with expired true leaves it disabled.
        mCheckBoxRecall.setEnabled(!(isClazzFinished || isExpired));

    }

}
