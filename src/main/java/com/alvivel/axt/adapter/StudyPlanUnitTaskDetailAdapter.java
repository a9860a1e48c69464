/*
 * Lists student submissions for one task in StudyPlanUnitTaskDetailAdapter. Every holder is built
 * with the same TaskDetail, so rows can show task-wide data next to each submission. A row click
 * is forwarded with the holder's current adapter position, and binding passes each submission to
 * the holder.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetail;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.view.viewholder.StudyPlanUnitTaskDetailViewHolder;

import java.util.List;

public class StudyPlanUnitTaskDetailAdapter extends BaseRecyclerAdapter<TaskDetail.StudentSubmission, StudyPlanUnitTaskDetailViewHolder> {
    /**
     * Final and shared by every holder created by this adapter, so all rows see the same task
     * details.
     */
    private final TaskDetail taskDetail;

    public StudyPlanUnitTaskDetailAdapter(List<TaskDetail.StudentSubmission> list, TaskDetail taskDetail) {
        super(list);
        this.taskDetail = taskDetail;
    }

    @NonNull
    @Override
    public StudyPlanUnitTaskDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 填充Item布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_study_plan_unit_task_detail,
                        parent, false);

        // The holder gets taskDetail at creation, not on each bind, because the value never
        // changes for this adapter.
        StudyPlanUnitTaskDetailViewHolder viewHolder = new StudyPlanUnitTaskDetailViewHolder(view, taskDetail);
        view.setOnClickListener(v -> {
            // The position is checked at click time, and NO_POSITION clicks are dropped.
            if (onListItemClickListener != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onListItemClickListener.onItemClick(view, viewHolder, viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void bindData(StudyPlanUnitTaskDetailViewHolder holder, TaskDetail.StudentSubmission data) {
        holder.bindData(data);

    }


}
