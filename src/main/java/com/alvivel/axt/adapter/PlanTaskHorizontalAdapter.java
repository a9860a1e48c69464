/*
 * Shows per-class study plan statistics as horizontal cards: each row inflates the statistics
 * header layout, and the holder's own bindData fills it from one StudyPlanClazzStatistics. List
 * storage and counting come from BaseRecyclerAdapter.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanClazzStatistics;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.view.viewholder.PlanTaskHorizontalViewHolder;

import java.util.List;

public class PlanTaskHorizontalAdapter extends BaseRecyclerAdapter<StudyPlanClazzStatistics, PlanTaskHorizontalViewHolder> {
    public PlanTaskHorizontalAdapter(List<StudyPlanClazzStatistics> dataList) {
        super(dataList);
    }

    @Override
    public PlanTaskHorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the item's layout params are resolved
        // for the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_plan_task_statistics_header, parent, false);
        return new PlanTaskHorizontalViewHolder(inflate);
    }

    @Override
    public void bindData(PlanTaskHorizontalViewHolder holder, StudyPlanClazzStatistics data) {
        holder.bindData(data);
    }

}
