/*
 * Shows one student from a study plan's statistics as an avatar and a display name. The avatar is
 * loaded with Glide, and the default user icon is the fallback.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.bumptech.glide.Glide;

public class StudentListVerticalViewHolder extends BaseViewHolder<StudyPlanStudentStatistics> {
    ImageView studentAvatar;
    TextView studentName;

    public StudentListVerticalViewHolder(View itemView) {
        super(itemView);
        studentAvatar = (ImageView) itemView.findViewById(R.id.student_avatar);
        studentName = (TextView) itemView.findViewById(R.id.student_name);
    }

    @Override
    public void bindData(StudyPlanStudentStatistics item) {
        // Items without a student show the default icon and an empty name, then return early.
        if (item == null || item.student == null) {
            // The load request runs even with null, so Glide replaces any avatar from a previous
            // bind with the default icon. The cast picks the String overload of load.
            Glide.with(itemView.getContext()).load((String) null)
                    .error(R.drawable.default_user_icon)
                    .placeholder(R.drawable.default_user_icon)
                    .into(studentAvatar);
            // Clearing the name stops a reused row from showing the previous student's name.
            studentName.setText(null);
            return;
        }

        Glide.with(itemView.getContext()).load(item.student.getPhoto120x120())
                .error(R.drawable.default_user_icon)
                .placeholder(R.drawable.default_user_icon)
                .into(studentAvatar);
        studentName.setText(item.student.getDisplayName());
    }
}
