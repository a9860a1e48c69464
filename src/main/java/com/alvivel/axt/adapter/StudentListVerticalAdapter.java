/*
 * Shows a vertical list of per-student study plan statistics, one
 * student_plan_task_statistics_user_info row per StudyPlanStudentStatistics, with bindData handing
 * each item to StudentListVerticalViewHolder. Rows alternate background colors by position. A tap
 * first passes the view to ViewUtil.preventViewMultipleClick, then gives onItemClickListener the
 * row's item from getDataList().
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.view.viewholder.StudentListVerticalViewHolder;

import java.util.List;

public class StudentListVerticalAdapter extends BaseRecyclerAdapter<StudyPlanStudentStatistics, StudentListVerticalViewHolder> {

    public StudentListVerticalAdapter(List<StudyPlanStudentStatistics> dataList) {
        super(dataList);
    }

    @Override
    public StudentListVerticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View studentItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.student_plan_task_statistics_user_info, parent, false);
        StudentListVerticalViewHolder holder = new StudentListVerticalViewHolder(studentItem);
        studentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.preventViewMultipleClick(view, 1000);
                int position = holder.getAdapterPosition();
                // The position is looked up at click time because the holder is recycled across
                // items. If the holder reports NO_POSITION, or no listener is set, the tap does
                // nothing.
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(studentItem, holder, getDataList().get(position));
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StudentListVerticalViewHolder holder, int position) {
        // The background is set on every bind because a recycled holder keeps the previous row's
        // background. Position 0 gets the even-row color, position 1 the odd-row color, and
        // position 2 the even-row color again.
        holder.itemView.setBackgroundResource(
                position % 2 == 0
                        ? R.color.student_statistic_even_row_bg : R.color.student_statistic_odd_row_bg);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void bindData(StudentListVerticalViewHolder holder, StudyPlanStudentStatistics data) {
        holder.bindData(data);
    }
}
