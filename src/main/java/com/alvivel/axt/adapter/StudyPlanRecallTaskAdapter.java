/*
 * Lists study plan tasks that can be recalled, one item_study_plan_recall row per PlanTask, each
 * with a tappable body and a checkbox. Tapping the body reports the absolute position to
 * onListItemClickListener. Tapping the checkbox flips the task's checked flag, updates
 * selectedTaskIds to match, tells the OnTaskSelectListener and rebinds the row. The class-finished
 * and expired flags are given to every holder before it binds.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.StudyPlanTasks;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.view.viewholder.StudyPlanRecallTaskViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StudyPlanRecallTaskAdapter extends BaseRecyclerAdapter<StudyPlanTasks.PlanTask, StudyPlanRecallTaskViewHolder> {

    private OnTaskSelectListener selectListener;
    private boolean isClazzFinished;
    private boolean isExpired;
    /**
     * Holds the ids of tasks checked through this adapter, in the order they were checked and
     * without duplicates. Only checkbox taps change it, so a task marked checked in any other way
     * is not listed here.
     */
    private List<String> selectedTaskIds = new ArrayList<>();

    public StudyPlanRecallTaskAdapter(List<StudyPlanTasks.PlanTask> dataList, boolean isClazzFinished, boolean isExpired) {
        super(dataList);
        this.isClazzFinished = isClazzFinished;
        this.isExpired = isExpired;
    }

    public void setOnTaskSelectListener(OnTaskSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public StudyPlanRecallTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View recallTaskItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_study_plan_recall, parent, false);
        StudyPlanRecallTaskViewHolder holder = new StudyPlanRecallTaskViewHolder(recallTaskItem);
        recallTaskItem.findViewById(R.id.cl_recall_study_plan_task_item).setOnClickListener(view -> {
            if (onListItemClickListener != null && holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                onListItemClickListener.onItemClick(recallTaskItem, holder, holder.getAbsoluteAdapterPosition());
            }
        });
        recallTaskItem.findViewById(R.id.cb_recall_task).setOnClickListener(view -> {
            int position = holder.getAbsoluteAdapterPosition();
            // Nothing is toggled when no select listener is set, so setOnTaskSelectListener must
            // be called before checkbox taps have any effect.
            if (position != RecyclerView.NO_POSITION && StudyPlanRecallTaskAdapter.this.selectListener != null) {
                // The data index is the absolute position minus one: position 1 reads the first
                // task and position 3 reads dataList index 2.
                StudyPlanTasks.PlanTask currentTask = StudyPlanRecallTaskAdapter.this.dataList.get(position - 1);
                boolean currentChecked = currentTask.isChecked();
                boolean targetStatus = !currentChecked;
                currentTask.setChecked(targetStatus);
                // 选中的任务添加到ids中
                if (!currentChecked) {
                    // The contains check stops an id from being added twice, so the single remove
                    // on uncheck is enough to drop it completely.
                    if (!selectedTaskIds.contains(currentTask.getClazzTeachPlanTaskId())) {
                        selectedTaskIds.add(currentTask.getClazzTeachPlanTaskId());
                    }
                } else {
                    selectedTaskIds.remove(currentTask.getClazzTeachPlanTaskId());
                }
                StudyPlanRecallTaskAdapter.this.selectListener.onTaskSelect(currentTask.getClazzTeachPlanTaskId(), targetStatus);
                // Rebinding the row lets the holder show the task's new checked state.
                StudyPlanRecallTaskAdapter.this.notifyItemChanged(position);
            }
        });
        return holder;
    }

    @Override
    public void bindData(StudyPlanRecallTaskViewHolder holder, StudyPlanTasks.PlanTask data) {
        // The flags are set before bindData so the holder's binding can already use them.
        holder.setClazzFinishedAndIsExpired(isClazzFinished, isExpired);
        holder.bindData(data);
    }

    public interface OnTaskSelectListener {
        void onTaskSelect(String taskId, boolean isSelected);
    }

}
