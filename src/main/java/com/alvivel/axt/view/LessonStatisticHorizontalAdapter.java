/*
 * Recycler adapter for the header cells of the lesson statistics table. Each string in the list
 * becomes one inflated header cell and is handed unchanged to its view holder to bind. No click
 * handling or striping is set up here.
 */
package com.alvivel.axt.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.view.viewholder.LessonStatisticHorizontalViewHolder;

import java.util.List;

public class LessonStatisticHorizontalAdapter extends BaseRecyclerAdapter<String, LessonStatisticHorizontalViewHolder> {

    public LessonStatisticHorizontalAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    public LessonStatisticHorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_lesson_statistics_header, parent, false);

        return new LessonStatisticHorizontalViewHolder(view);
    }

    @Override
    public void bindData(LessonStatisticHorizontalViewHolder holder, String dataString) {
        holder.bindData(dataString);
    }

}
