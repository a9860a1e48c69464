/*
 * Builds the task-status cells of a study plan statistics table, one PlanTaskStatusLayout per
 * StudyPlanStudentStatistics, with bindData forwarding the item to StudentTaskViewHolder. Each
 * cell is wrap-content wide and as tall as the student_plan_task_statistic_cell_height dimension.
 * The cell's view-detail and supervise-study callbacks are routed to onItemViewDetail and
 * onItemViewSuperviseStudy. Both do nothing in this class, and a subclass overrides them to react.
 * Rows get alternating backgrounds.
 */
package com.alvivel.axt.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.manager.SuperviseStudyStateManager;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.view.PlanTaskStatusLayout;
import com.alvivel.axt.view.viewholder.StudentTaskViewHolder;

import java.util.List;

public class StudentTaskStatisticAdapter extends
        BaseRecyclerAdapter<StudyPlanStudentStatistics, StudentTaskViewHolder> {

    public StudentTaskStatisticAdapter(List<StudyPlanStudentStatistics> dataList) {
        super(dataList);
    }

    @Override
    public StudentTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is created in code, not inflated, so its RecyclerView.LayoutParams must be set
        // here. Without them, the fixed pixel height read from the dimension resource would not be
        // applied to the row.
        PlanTaskStatusLayout planTaskStatusLayout = new PlanTaskStatusLayout(parent.getContext());
        int itemHeight =
                parent.getContext().getResources().getDimensionPixelSize(R.dimen.student_plan_task_statistic_cell_height);
        planTaskStatusLayout.setLayoutParams(
                new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
        StudentTaskViewHolder holder = new StudentTaskViewHolder(planTaskStatusLayout);
        planTaskStatusLayout.setOnViewDetailListener(
                new PlanTaskStatusLayout.OnViewDetailListener() {
                    @Override
                    public void onViewDetail(View view, StudyPlanStudentStatistics statistic) {
                        // holder 已不在列表中时忽略点击
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        ViewUtil.preventViewMultipleClick(view, 1000);
                        onItemViewDetail(view, statistic);
                    }
                });
        planTaskStatusLayout.setOnViewSuperviseStudyListener(
                new PlanTaskStatusLayout.OnViewSuperviseStudyListener() {
                    @Override
                    public void onViewSuperviseStudyListener(View view, SuperviseStudyStateManager taskViewState, StudyPlanStudentStatistics statistic) {
                        // holder 已不在列表中时忽略点击
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        ViewUtil.preventViewMultipleClick(view, 1000);
                        onItemViewSuperviseStudy(taskViewState, statistic);
                    }
                });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StudentTaskViewHolder holder, int position) {
        // The background is reset on every bind for recycled holders. The colors run the opposite
        // way to StudentListVerticalAdapter: position 0 gets the odd-row color and position 1 the
        // even-row color.
        holder.itemView.setBackgroundResource(
                position % 2 == 0
                        ? R.color.student_statistic_odd_row_bg : R.color.student_statistic_even_row_bg);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void bindData(StudentTaskViewHolder holder, StudyPlanStudentStatistics data) {
        holder.bindData(data);
    }

    /**
     * Does nothing here. A subclass overrides it to handle a cell's detail tap and receives the
     * tapped view and that row's statistics from the layout's callback.
     */
    public void onItemViewDetail(View view, StudyPlanStudentStatistics statistic) {
    }

    /**
     * Also empty here. An override receives the SuperviseStudyStateManager that the cell passed,
     * together with the row's statistics.
     */
    public void onItemViewSuperviseStudy(SuperviseStudyStateManager viewState, StudyPlanStudentStatistics statistic) {
    }
}
