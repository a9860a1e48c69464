/*
 * Shows a list of CenterShowVideoUnit items as AudioGridItem rows in a RecyclerView and leaves
 * filling each row to the view holder. Each new row gets two click handlers. A click on the whole
 * row goes to the inherited onListItemClickListener. A click on the row's sub-view goes to the
 * like-works listener set through setOnLikeWorksClickListener. The type passed to the constructor
 * only changes the text color of new rows.
 */
package com.alvivel.android.centershow.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.centershow.model.CenterShowVideoUnit;
import com.alvivel.android.centershow.viewholder.CenterShowVideoListViewHolder;
import com.alvivel.android.library.R;
import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.utils.widget.ViewUtil;

import java.util.List;

public class CenterShowVideoListAdapter extends BaseRecyclerAdapter<CenterShowVideoUnit, CenterShowVideoListViewHolder> {
    public static final int TYPE_CENTER_SHOW_VIDEO_MODULE = 1;

    public interface OnLikeWorksClickListener {
        void onLikeWorksClick(int position);
    }

    /**
     * Only a type equal to TYPE_CENTER_SHOW_VIDEO_MODULE has any effect; any other value leaves
     * rows styled as with the one-argument constructor.
     */
    public CenterShowVideoListAdapter(List<CenterShowVideoUnit> models, int type) {
        super(models);
        this.type = type;
    }

    /**
     * Stays 0 when the one-argument constructor is used, so rows keep AudioGridItem's own text
     * color.
     */
    private int type;

    private OnLikeWorksClickListener mOnLikeWorksClickListener;

    public CenterShowVideoListAdapter(List<CenterShowVideoUnit> models) {
        super(models);
    }


    @Override
    public CenterShowVideoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AudioGridItem audioGridItem = new AudioGridItem(parent.getContext());
        if (this.type == TYPE_CENTER_SHOW_VIDEO_MODULE) {
            audioGridItem.setTextColor(R.color.alo7_white);
        }
        final CenterShowVideoListViewHolder viewHolder = new CenterShowVideoListViewHolder(audioGridItem);
        audioGridItem.setOnClickListener(v -> {
            // The position is read at click time, not when the holder is created, because a
            // recycled holder can be bound to a different row later.
            final int position = viewHolder.getAdapterPosition();
            // -1: holder no longer has an adapter position
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            //stop multi clicks
            ViewUtil.preventViewMultipleClick(v, 1000);
            if (onListItemClickListener != null) {
                onListItemClickListener.onItemClick(v, viewHolder, position);
            }
        });
        // This handler has no multiple-click guard. It drops the click if no listener is set or
        // the holder has lost its position.
        audioGridItem.setOnSubViewClickListener(v -> {
            if (mOnLikeWorksClickListener != null) {
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mOnLikeWorksClickListener.onLikeWorksClick(position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void bindData(CenterShowVideoListViewHolder holder, CenterShowVideoUnit data) {
        holder.bindData(data);
    }

    /**
     * Replaces any earlier listener; passing null stops like clicks from being reported.
     */
    public void setOnLikeWorksClickListener(OnLikeWorksClickListener mOnLikeWorksClickListener) {
        this.mOnLikeWorksClickListener = mOnLikeWorksClickListener;
    }
}
