/*
 * Binds one study plan task as a header cell of a statistics table, showing its task name in a
 * TextView that is found once in the constructor.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanClazzStatistics;
import com.alvivel.axt.recyclerview.BaseViewHolder;

public class PlanTaskHorizontalViewHolder extends BaseViewHolder<StudyPlanClazzStatistics> {
    TextView itemHeader;

    public PlanTaskHorizontalViewHolder(View itemView) {
        super(itemView);
        itemHeader = (TextView) itemView.findViewById(R.id.student_statistic_item_header);
    }

    @Override
    public void bindData(StudyPlanClazzStatistics item) {
        itemHeader.setText(item.taskName);
    }
}
