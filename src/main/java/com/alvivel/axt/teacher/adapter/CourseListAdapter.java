/*
 * Supplies ClazzLesson rows to a RecyclerView through the shared base adapter. Each row is
 * inflated from item_my_course and wrapped in a CourseItemViewHolder, whose click handler reports
 * the row's current position. Filling the row is left to the holder's own bindData.
 */
package com.alvivel.axt.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.teacher.CourseItemViewHolder;
import com.alvivel.axt.teacher.R;
import com.alvivel.axt.teacher.model.ClazzLesson;

import java.util.List;

public class CourseListAdapter extends BaseRecyclerAdapter<ClazzLesson, CourseItemViewHolder> {
    public CourseListAdapter(List<ClazzLesson> list) {
        super(list);
    }

    @Override
    public CourseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_course, parent, false);
        CourseItemViewHolder holder = new CourseItemViewHolder(view);
        // The listener is set once per created holder and reads the position at click time, so the
        // index stays correct after items move or the holder is reused for another row.
        view.setOnClickListener(itemView -> {
            int position = holder.getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION
            if (position != RecyclerView.NO_POSITION && onListItemClickListener != null) {
                onListItemClickListener.onItemClick(itemView, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void bindData(CourseItemViewHolder viewHolder, ClazzLesson teachLesson) {
        viewHolder.bindData(teachLesson);
    }
}
