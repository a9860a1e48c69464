/*
 * Feeds ClazzStudent rows to a RecyclerView: each row comes from item_student inside a
 * StudentListViewHolder, and binding is left to the holder. Clicks are reported with the clicked
 * student object rather than its index.
 */
package com.alvivel.axt.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.teacher.R;
import com.alvivel.axt.teacher.model.ClazzStudent;
import com.alvivel.axt.teacher.viewholder.StudentListViewHolder;

import java.util.List;

public class StudentListAdapter extends BaseRecyclerAdapter<ClazzStudent, StudentListViewHolder> {
    public StudentListAdapter(List<ClazzStudent> list) {
        super(list);
    }

    @Override
    public StudentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, parent, false);
        StudentListViewHolder holder = new StudentListViewHolder(view);
        view.setOnClickListener(itemView -> {
            int position = holder.getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                // The position is looked up in dataList at click time, so the listener gets the
                // student currently shown in that row. NO_POSITION is filtered out first because
                // get(-1) would throw.
                onItemClickListener.onItemClick(itemView, holder, dataList.get(position));
            }
        });
        return holder;
    }

    @Override
    public void bindData(StudentListViewHolder viewHolder, ClazzStudent teachLesson) {
        viewHolder.bindData(teachLesson);
    }
}
