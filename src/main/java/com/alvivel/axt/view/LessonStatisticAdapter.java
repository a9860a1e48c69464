/*
 * Recycler adapter for per-student lesson statistics rows. It stripes rows by position and gives
 * each holder the current lesson before the holder binds a student. There are two click paths: the
 * sub-view listener set on each holder, and the check-detail button, which reports the item
 * through the base adapter's item click listener.
 */
package com.alvivel.axt.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.teacher.model.Lesson;
import com.alvivel.axt.teacher.model.LessonStudent;
import com.alvivel.axt.view.viewholder.LessonStatisticViewHolder;

import java.util.List;

public class LessonStatisticAdapter extends BaseRecyclerAdapter<LessonStudent, LessonStatisticViewHolder> {

    private Lesson currentLesson;
    private LessonStatisticViewHolder.LessonStatisticSubViewClickListener mLessonStatisticSubViewClickListener;

    public LessonStatisticAdapter(List<LessonStudent> lessonStudents, Lesson currentLesson) {
        super(lessonStudents);
        this.currentLesson = currentLesson;
    }

    @Override
    public LessonStatisticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_lesson_statistics, parent, false);
        final LessonStatisticViewHolder viewHolder = new LessonStatisticViewHolder(view);
        // The sub-view listener is copied into the holder only here. It must therefore be set
        // before holders are created; setting it later does not reach rows already made.
        viewHolder.setLessonStatisticSubViewClickListener(mLessonStatisticSubViewClickListener);
        view.findViewById(R.id.operation_check_detail)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // 防止用户连续点击
                        ViewUtil.preventViewMultipleClick(v, 1000);

                        // The position is looked up at click time because holders are reused.
                        // NO_POSITION means the holder has no current item, for example after
                        // removal, so the click is dropped; the same happens when no item listener
                        // is set.
                        int position = viewHolder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, viewHolder, getDataList().get(position));
                        }
                    }
                });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LessonStatisticViewHolder holder, int position) {
        // 将奇数行和偶数行的背景进行区分，设置不同的 background
        holder.itemView.setBackgroundResource(position % 2 == 0 ? R.color.student_statistic_even_row_bg : R.color.student_statistic_odd_row_bg);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void bindData(LessonStatisticViewHolder holder, LessonStudent lessonStudent) {
        // The lesson is set first so the holder already has it when it binds the student.
        holder.setCurrentLesson(currentLesson);
        holder.bindData(lessonStudent);
    }

    public void setLessonStatisticSubViewClickListener(LessonStatisticViewHolder.LessonStatisticSubViewClickListener lessonStatisticSubViewClickListener) {
        mLessonStatisticSubViewClickListener = lessonStatisticSubViewClickListener;
    }
}
