/*
 * Binds one student's study plan statistics by passing them to the row view, which draws them
 * itself.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;

import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.view.PlanTaskStatusLayout;

public class StudentTaskViewHolder extends BaseViewHolder<StudyPlanStudentStatistics> {

    public StudentTaskViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(StudyPlanStudentStatistics studyPlanStudentStatistics) {
        // Only a PlanTaskStatusLayout row can draw the statistics; with any other item view,
        // binding leaves the row as it was.
        if(itemView instanceof PlanTaskStatusLayout){
            ((PlanTaskStatusLayout)itemView).updateUI(studyPlanStudentStatistics);
        }
    }
}
