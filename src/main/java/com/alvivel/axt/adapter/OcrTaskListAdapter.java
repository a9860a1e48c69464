/*
 * Lists OCR tasks grouped under month headers: a row shows its split-time header only when its
 * month label differs from the previous item's. Before delegating to the holder, the adapter gives
 * it the previous item, because the holder cannot reach the list itself. Click handling is wired
 * once per created view, looks up the item from the live adapter position and reports it through
 * the base class's onItemClickListener.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.OcrTask;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.util.List;

public class OcrTaskListAdapter extends BaseRecyclerAdapter<OcrTask,OcrTaskListAdapter.OcrTaskViewHolder> {

    public OcrTaskListAdapter(List<OcrTask> dataList) {
        super(dataList);
    }

    @Override
    public OcrTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_ocr_task_item,parent,false);
        OcrTaskViewHolder viewHolder = new OcrTaskViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is looked up at click time; NO_POSITION means the holder is no longer
                // bound to an adapter position, so the click is dropped.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v,viewHolder,dataList.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void bindData(OcrTaskViewHolder holder, OcrTask item) {
        // Position 0 gives a null preItem, so the first row always shows its header.
        int position = holder.getAdapterPosition();
        // Must be set before holder.bindData, because the header decision there reads preItem.
        holder.preItem = position - 1 >= 0 ? dataList.get(position - 1) : null;
        holder.bindData(item);
    }

    static class OcrTaskViewHolder extends BaseViewHolder<OcrTask> {

        private TextView splitTime;
        private TextView taskName;
        private TextView taskState;
        private TextView taskTime;
        /**
         * Previous row's task, set by the adapter on every bind; null for the first row.
         */
        private OcrTask preItem;

        public OcrTaskViewHolder(View itemView) {
            super(itemView);
            splitTime = itemView.findViewById(R.id.item_practice_split_time);
            taskName = itemView.findViewById(R.id.item_task_name);
            taskState = itemView.findViewById(R.id.item_task_state);
            taskTime = itemView.findViewById(R.id.item_task_time);
        }

        @Override
        public void bindData(OcrTask item) {
            if (item == null) {
                return;
            }
            String currentMonth;
            // Unpublished tasks are grouped under the pending-publish label instead of a month, so
            // consecutive unpublished tasks share one header.
            if(item.getHasPublished()){
                currentMonth = AxtDateTimeUtils.getAxtDisplayMonth(itemView.getContext(), AxtDateTimeUtils.getDateByISO8601Format(item.getPublishedAt()));
            }else {
                currentMonth = itemView.getContext().getString(R.string.homework_pending_publish);
            }
            String preMonth=null;
            if (preItem != null) {
                if(preItem.getHasPublished()){
                    preMonth = AxtDateTimeUtils.getAxtDisplayMonth(itemView.getContext(), AxtDateTimeUtils.getDateByISO8601Format(preItem.getPublishedAt()));
                }else {
                    preMonth = itemView.getContext().getString(R.string.homework_pending_publish);
                }
            }

            splitTime.setText(currentMonth);
            // Example: when the previous item's month label matches this one the header is hidden;
            // for the first row preMonth is null, equals returns false and the header shows.
            splitTime.setVisibility(currentMonth.equals(preMonth) ? View.GONE : View.VISIBLE);
            taskName.setText(item.getName());
            // Published tasks show the publish date in a muted colour; pending tasks show the
            // creation date in the slider_checked colour.
            if(item.getHasPublished()){
                taskState.setText(R.string.published);
                taskState.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.black_alpha_35));
                taskTime.setText(itemView.getContext().getString(R.string.homework_publish_date, AxtDateTimeUtils.standardDateFormat(item.getPublishedAt(),true)));
            }else{
                taskState.setText(R.string.homework_pending_publish);
                taskState.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.slider_checked));
                taskTime.setText(itemView.getContext().getString(R.string.ocr_task_create_date,AxtDateTimeUtils.standardDateFormat(item.getCreatedAt(),true)));
            }
        }
    }
}
