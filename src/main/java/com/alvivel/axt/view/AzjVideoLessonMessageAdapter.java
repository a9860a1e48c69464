/*
 * Recycler adapter that shows each video lesson as a message row, using one holder type and
 * binding lessons by position.
 */
package com.alvivel.axt.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.alvivel.axt.model.AzjVideoLesson;
import com.alvivel.axt.view.viewholder.VideoLessonMessageViewHolder;

import java.util.List;

public class AzjVideoLessonMessageAdapter extends RecyclerView.Adapter {

    /**
     * Has no default value, so setDataList must be called before the adapter is counted, or
     * getItemCount throws NullPointerException.
     */
    private List<AzjVideoLesson> dataList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoLessonMessageViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VideoLessonMessageViewHolder) holder).bindData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setDataList(List<AzjVideoLesson> dataList) {
        this.dataList = dataList;
    }
}
