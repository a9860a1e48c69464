/*
 * Lists class records in a RecyclerView with two row kinds: entries that are ClazzRecordHeader
 * instances become date-time section headers, and all others become record rows. getItemViewType
 * picks the kind per position, onCreateViewHolder inflates the matching layout, and binding is
 * delegated to the holder. Only record rows receive the click listener and activity jumper given
 * to the constructor.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.recyclerview.OnItemClickListener;
import com.alvivel.axt.teacher.model.ClazzRecordHeader;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.view.viewholder.ClazzRecordHeaderViewHolder;
import com.alvivel.axt.view.viewholder.ClazzRecordViewHolder;

import java.util.List;

public class ClazzRecordListAdapter extends BaseRecyclerAdapter<ClazzRecordV2, BaseViewHolder<ClazzRecordV2>> {

    private static final int TYPE_DATETIME_HEADER = 1;

    private static final int TYPE_NORMAL_RECORD = 0;

    private final OnRecordClickListener onRecordClickListener;

    private final ActivityJumper activityJumper;

    public ClazzRecordListAdapter(List<ClazzRecordV2> data, OnRecordClickListener onRecordClickListener, ActivityJumper activityJumper) {
        super(data);
        this.onRecordClickListener = onRecordClickListener;
        this.activityJumper = activityJumper;
    }

    @Override
    public int getItemViewType(int position) {
        ClazzRecordV2 clazzRecordV2 = dataList.get(position);
        if (clazzRecordV2 == null) {
            return TYPE_NORMAL_RECORD;
        }
        // Headers live in the same list as records, as a subtype of ClazzRecordV2; null entries
        // get the normal record type.
        if (clazzRecordV2 instanceof ClazzRecordHeader) {
            return TYPE_DATETIME_HEADER;
        }
        return TYPE_NORMAL_RECORD;
    }

    @Override
    public BaseViewHolder<ClazzRecordV2> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<ClazzRecordV2> viewHolder;
        // Any type other than the header, including an unexpected one, gets the record layout.
        if (viewType != TYPE_DATETIME_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.clazz_record_item, parent, false);
            viewHolder = new ClazzRecordViewHolder(itemView, onRecordClickListener, activityJumper);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_clazz_status_list_section, parent, false);
            viewHolder = new ClazzRecordHeaderViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void bindData(BaseViewHolder<ClazzRecordV2> holder, ClazzRecordV2 item) {
        holder.bindData(item);
    }

    /**
     * Adds like and comment callbacks to the generic item click; each receives the clicked view,
     * the holder and the record.
     */
    public interface OnRecordClickListener extends OnItemClickListener<ClazzRecordV2> {

        void onLikeClick(View itemView, RecyclerView.ViewHolder holder, ClazzRecordV2 record);

        void onCommentClick(View itemView, RecyclerView.ViewHolder holder, ClazzRecordV2 record);
    }
}
