/*
 * Shows one row per student with their progress on a study plan unit. Each row shows an avatar
 * loaded with Glide, falling back to a default image, and the student's display name. It then
 * shows either a done icon or a styled "finished of total" task count. The adapter builds each
 * holder, wires a row click that reports the holder's current position, and hands each data item
 * to the holder's own bindData.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudent;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.utils.AxtStringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Items are StudyPlanStudentStatistics entries, which carry the student, a finished flag and two
 * task counts.
 */
public class StudyPlanUnitStudentsAdapter extends BaseRecyclerAdapter<StudyPlanStudentStatistics, StudyPlanUnitStudentsAdapter.StudentViewHolder> {

    public StudyPlanUnitStudentsAdapter(List<StudyPlanStudentStatistics> list){
        super(list);
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 填充Item布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student_for_study_plan_unit,
                        parent, false);
        StudentViewHolder viewHolder = new StudentViewHolder(view);
        // One click listener is set per created holder, not per bind. The position is read at
        // click time because recycled rows change position. Clicks are dropped when the position
        // is NO_POSITION, for example while the item is being removed.
        view.setOnClickListener(v -> {
            if(onListItemClickListener != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION){
                onListItemClickListener.onItemClick(view, viewHolder, viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void bindData(StudentViewHolder holder, StudyPlanStudentStatistics data) {
        holder.bindData(data);
    }

    /**
     * Looks up the four child views once in the constructor so that binding does no view searches.
     */
    static class StudentViewHolder extends BaseViewHolder<StudyPlanStudentStatistics>{
        private Context context;
        private TextView itemName;
        private CircleImageView itemAvatar;
        private TextView itemText;
        private ImageView itemState;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            itemName = itemView.findViewById(R.id.item_name);
            itemAvatar = itemView.findViewById(R.id.item_avatar);
            itemText = itemView.findViewById(R.id.item_text);
            itemState = itemView.findViewById(R.id.item_state);
        }

        @Override
        public void bindData(StudyPlanStudentStatistics data) {
            StudyPlanStudent student = data.student;
            // With no student, the row shows the default avatar and an empty name, then binding stops.
            if(student == null){
                // The avatar is still loaded with a null source. This replaces any photo a
                // recycled row showed for an earlier student with the default image.
                Glide.with(context).load((String) null)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_avatar_ola))
                        .error(R.drawable.ic_avatar_ola)
                        .into(itemAvatar);
                itemName.setText(null);
                return;
            }
            Glide.with(context).load(student.getMinPhoto())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_avatar_ola))
                    .error(R.drawable.ic_avatar_ola)
                    .into(itemAvatar);

            itemName.setText(student.getDisplayName());
            // When finished, the done icon shows and the count text is INVISIBLE rather than GONE,
            // so the row keeps its layout. Otherwise the icon hides and the count is formatted
            // from finishedTaskCount and totalTaskCount, for example 3 and 5, through the
            // two-number string with a green colour and a dp_20 size resource.
            if(data.finished){
                itemState.setVisibility(View.VISIBLE);
                itemState.setImageResource(R.drawable.ic_done);
                itemText.setVisibility(View.INVISIBLE);
            } else {
                itemState.setVisibility(View.INVISIBLE);
                itemText.setVisibility(View.VISIBLE);
                itemText.setText(AxtStringUtils.formatStringTextStyle(context, R.string.two_number_format_finish_task,
                        data.finishedTaskCount, data.totalTaskCount, R.color.study_plan_count_green, R.dimen.dp_20));

            }
        }
    }
}
