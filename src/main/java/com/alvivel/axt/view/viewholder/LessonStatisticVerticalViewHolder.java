/*
 * Shows one student's avatar and display name as a row in a lesson statistics list, loading the
 * avatar with Glide.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.LessonStudent;
import com.bumptech.glide.Glide;

public class LessonStatisticVerticalViewHolder extends BaseViewHolder<LessonStudent> {
    ImageView studentAvatar;
    TextView studentName;

    public LessonStatisticVerticalViewHolder(View itemView) {
        super(itemView);
        studentAvatar = (ImageView) itemView.findViewById(R.id.student_avatar);
        studentName = (TextView) itemView.findViewById(R.id.student_name);
    }

    @Override
    public void bindData(LessonStudent lessonStudent) {
        // A null item returns before touching the views, so a reused row keeps what the previous
        // student showed.
        if (lessonStudent == null) {
            return;
        }

        // The default user icon shows both while the image loads and when the load fails.
        Glide.with(itemView.getContext()).load(lessonStudent.getAvatar())
                .error(R.drawable.default_user_icon)
                .placeholder(R.drawable.default_user_icon)
                .into(studentAvatar);
        studentName.setText(lessonStudent.getDisplayName());
    }
}
