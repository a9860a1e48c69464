/*
 * Shows lessons as rows inflated from the course item layout. CourseItemViewHolder binds each row,
 * and row clicks go to the inherited item click listener.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.teacher.CourseItemViewHolder;
import com.alvivel.axt.teacher.model.ClazzLesson;

import java.util.List;

public class CourseListAdapter extends BaseRecyclerAdapter<ClazzLesson, CourseItemViewHolder> {

    public CourseListAdapter(List<ClazzLesson> dataList) {
        super(dataList);
    }

    @Override
    public CourseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_course, parent, false);
        final CourseItemViewHolder viewHolder = new CourseItemViewHolder(view);

        // The position is read when the row is clicked, not when it is bound, so it stays correct
        // after items move. A click is ignored when the position is NO_POSITION, which happens
        // while a row is being removed or rebound, and also when no listener is set.
        view.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onListItemClickListener != null) {
                onListItemClickListener.onItemClick(v, viewHolder, position);
            }
        });

        return viewHolder;
    }

    @Override
    public void bindData(CourseItemViewHolder holder, ClazzLesson clazzLesson) {
        holder.bindData(clazzLesson);
    }
}
