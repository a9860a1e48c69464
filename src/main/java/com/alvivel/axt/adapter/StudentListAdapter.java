/*
 * Lists class students in a RecyclerView, one item_student row per ClazzStudent, with bindData
 * handing each student to StudentListViewHolder to fill in. A tap on a row sends
 * onItemClickListener the tapped view, its holder and the student at the holder's current
 * position.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.teacher.model.ClazzStudent;
import com.alvivel.axt.view.viewholder.StudentListViewHolder;

import java.util.List;

public class StudentListAdapter
        extends BaseRecyclerAdapter<ClazzStudent, StudentListViewHolder> {

    public StudentListAdapter(List<ClazzStudent> dataList) {
        super(dataList);
    }

    @Override
    public StudentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View studentItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, parent, false);
        StudentListViewHolder holder = new StudentListViewHolder(studentItem);
        // The position is read when the tap happens rather than when the holder is created,
        // because holders are reused for other rows. NO_POSITION means the row no longer maps to
        // an item, so the tap is dropped.
        studentItem.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(view, holder, dataList.get(position));
            }
        });
        return holder;
    }

    @Override
    public void bindData(StudentListViewHolder holder, ClazzStudent data) {
        holder.bindData(data);
    }
}
