/*
 * Recycler adapter for video lessons that picks a holder for each lesson. History lessons get the
 * ended holder, which also receives the passport id, and other lessons get the not-started holder.
 * Binding hides the divider line on the first row only.
 */
package com.alvivel.axt.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.alvivel.axt.model.AzjVideoLesson;
import com.alvivel.axt.view.viewholder.AzjEndItemViewHolder;
import com.alvivel.axt.view.viewholder.AzjNoStartItemViewHolder;
import com.alvivel.axt.view.viewholder.BaseCourseStateViewHolder;
import com.google.common.collect.Lists;

import java.util.List;

public class AzjVideoLessonAdapter extends RecyclerView.Adapter {

    private static final int NO_START = 0;
    private static final int END = 1;
    /**
     * Read when an ended holder is created, so set it before the list is shown; holders that
     * already exist keep the old value.
     */
    private String passportId;

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    /**
     * Starts empty, so the count is zero before data arrives. setDataList stores the given list
     * itself, and a null list makes getItemCount throw.
     */
    private List<AzjVideoLesson> dataList = Lists.newArrayList();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == END) {
            return new AzjEndItemViewHolder(parent.getContext(),passportId);
        } else {
            return new AzjNoStartItemViewHolder(parent.getContext());
        }
    }

    public void setDataList(List<AzjVideoLesson> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseCourseStateViewHolder baseCourseStateViewHolder = (BaseCourseStateViewHolder) holder;
        baseCourseStateViewHolder.bindData(dataList.get(position));
        // Every bind sets the line, because a recycled holder may still carry the hidden line from
        // row 0.
        if (position == 0) {
            baseCourseStateViewHolder.hideGrayLine();
        } else {
            baseCourseStateViewHolder.showGrayLine();
        }
    }

    @Override
    public int getItemViewType(int position) {
        AzjVideoLesson azjVideoLesson = dataList.get(position);
        if (azjVideoLesson.isHistory()) {
            return END;
        } else {
            return NO_START;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
