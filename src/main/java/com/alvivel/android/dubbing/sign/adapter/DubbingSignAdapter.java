/*
 * Shows Work items as AudioGridItem cells with the user info area on, and DubbingSignViewHolder
 * does the binding. Each cell gets two listeners when created: a whole-cell tap that calls
 * onItemClick, and a sub-view tap that calls onLikeWorkClicked. Both go through the one
 * OnHotWorksViewClick set by setOnHotWorksViewClick.
 */
package com.alvivel.android.dubbing.sign.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.sign.viewholder.DubbingSignViewHolder;
import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;
import com.alvivel.android.utils.widget.ViewUtil;

import java.util.List;

public class DubbingSignAdapter extends BaseRecyclerAdapter<Work, DubbingSignViewHolder> {
    private OnHotWorksViewClick mOnHotWorksViewClick;

    public DubbingSignAdapter(List<Work> dataList) {
        super(dataList);
    }

    @Override
    public DubbingSignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AudioGridItem item = new AudioGridItem(parent.getContext());
        item.showUserInfoLayout(true);
        DubbingSignViewHolder viewHolder = new DubbingSignViewHolder(item);
        item.setOnClickListener(view -> {
            // The position is read when the tap happens; NO_POSITION means the holder is no longer
            // bound to a row, so the tap is dropped.
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            ViewUtil.preventViewMultipleClick(view, 1000);
            if (mOnHotWorksViewClick != null) {
                mOnHotWorksViewClick.onItemClick(view, viewHolder, adapterPosition);
            }
        });
        item.setOnSubViewClickListener(v -> {
            int adapterPosition = viewHolder.getAdapterPosition();
            // This path calls the listener without a null check, so setOnHotWorksViewClick must be
            // called before any sub-view can be tapped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                mOnHotWorksViewClick.onLikeWorkClicked(item, adapterPosition);
            }
        });
        return viewHolder;
    }

    @Override
    public void bindData(DubbingSignViewHolder holder, Work data) {
        holder.bindData(data);
    }


    public void setOnHotWorksViewClick(OnHotWorksViewClick onHotWorksViewClick) {
        this.mOnHotWorksViewClick = onHotWorksViewClick;
    }

    /**
     * Adds a like callback, which receives the cell itself, to the plain item-click callback.
     */
    public interface OnHotWorksViewClick extends OnListItemClickListener {
        void onLikeWorkClicked(AudioGridItem item,int position);
    }
}
