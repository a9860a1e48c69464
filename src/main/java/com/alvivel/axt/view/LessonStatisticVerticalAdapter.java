/*
 * Recycler adapter for the avatar column of the lesson statistics table, with one row per student.
 * Rows get the same even and odd background colours as the statistics rows. Clicking a whole row
 * reports that student through the base adapter's item click listener.
 */
package com.alvivel.axt.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.teacher.model.LessonStudent;
import com.alvivel.axt.view.viewholder.LessonStatisticVerticalViewHolder;

import java.util.List;

public class LessonStatisticVerticalAdapter extends BaseRecyclerAdapter<LessonStudent, LessonStatisticVerticalViewHolder> {

    public LessonStatisticVerticalAdapter(List<LessonStudent> lessonStudents) {
        super(lessonStudents);
    }

    @Override
    public LessonStatisticVerticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_lesson_statistics_avatar, parent, false);

        final LessonStatisticVerticalViewHolder viewHolder = new LessonStatisticVerticalViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止用户连续点击
                ViewUtil.preventViewMultipleClick(v, 1000);

                // The position is read when the click happens, since holders are reused; a click
                // with NO_POSITION, or with no item listener set, does nothing. The listener
                // receives the inflated row view, which is the same view as v.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, viewHolder, getDataList().get(position));
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LessonStatisticVerticalViewHolder holder, int position) {
        // 将奇数行和偶数行的背景进行区分，设置不同的 background
        holder.itemView.setBackgroundResource(position % 2 == 0 ? R.color.student_statistic_even_row_bg : R.color.student_statistic_odd_row_bg);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void bindData(LessonStatisticVerticalViewHolder holder, LessonStudent lessonStudent) {
        // Only the student is passed here; unlike LessonStatisticAdapter, no lesson is set on the
        // holder.
        holder.bindData(lessonStudent);
    }

}
