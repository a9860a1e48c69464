/*
 * Lists the tasks of a study plan unit, one row per PlanTask, each bound by
 * StudyPlanUnitTaskViewHolder. Two flags fixed at construction are pushed into every holder before
 * it binds its task. A row click reports the holder's current adapter position to the inherited
 * item click listener.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.StudyPlanTasks;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.view.viewholder.StudyPlanUnitTaskViewHolder;

import java.util.List;

public class StudyPlanUnitTaskAdapter extends BaseRecyclerAdapter<StudyPlanTasks.PlanTask, StudyPlanUnitTaskViewHolder> {
    /**
     * Set only in the constructor, so a change of class or expiry state needs a new adapter.
     */
    private boolean isClazzFinished;
    private boolean isExpired;

    private OnRecallTaskClickListener mOnRecallTaskClickListener;
    public void setOnRecallTaskClickListener(OnRecallTaskClickListener onRecallTaskClickListener) {
       this.mOnRecallTaskClickListener = onRecallTaskClickListener;
    }

    public StudyPlanUnitTaskAdapter(List<StudyPlanTasks.PlanTask> list, boolean isClazzFinished, boolean isExpired){
        super(list);
        this.isClazzFinished = isClazzFinished;
        this.isExpired = isExpired;
    }
    @NonNull
    @Override
    public StudyPlanUnitTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 填充Item布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_study_plan,
                        parent, false);
        StudyPlanUnitTaskViewHolder viewHolder =new StudyPlanUnitTaskViewHolder(view);
        // The position is read when the click happens and ignored if it is NO_POSITION, so a stale
        // or removed row sends no click.
        view.setOnClickListener(v -> {
            if(onListItemClickListener != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION){
                onListItemClickListener.onItemClick(view, viewHolder, viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void bindData(StudyPlanUnitTaskViewHolder holder, StudyPlanTasks.PlanTask data) {
        // The flags are set before bindData so the holder can already use them while it binds the
        // task.
        holder.setClazzFinishedAndIsExpired(isClazzFinished,isExpired);
        holder.bindData(data);

    }

    /**
     * The callback receives a row position.
     */
    public interface OnRecallTaskClickListener {
        void onRecallTaskClick(int position);
    }
}
