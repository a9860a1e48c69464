/*
 * Shows WorkUnit items as AudioGridItem rows with the user info layout switched on. All clicks go
 * to one OnHotWorksViewClick listener. A row click goes to onItemClick with the holder and
 * position. A sub-view click goes to onLikeWorkClicked together with the row view, so the caller
 * can change that view directly.
 */
package com.alvivel.android.centershow.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.centershow.model.WorkUnit;
import com.alvivel.android.centershow.viewholder.HotWorksShowViewHolder;
import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;
import com.alvivel.android.utils.widget.ViewUtil;

import java.util.List;

public class HotWorksShowAdapter extends BaseRecyclerAdapter<WorkUnit, HotWorksShowViewHolder> {
    private OnHotWorksViewClick mOnHotWorksViewClick;

    public HotWorksShowAdapter(List<WorkUnit> models) {
        super(models);
    }

    @Override
    public HotWorksShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AudioGridItem audioGridItem = new AudioGridItem(parent.getContext());
        audioGridItem.showUserInfoLayout(true);
        final HotWorksShowViewHolder viewHolder = new HotWorksShowViewHolder(audioGridItem);
        audioGridItem.setOnClickListener(v -> {
            final int position = viewHolder.getAdapterPosition();
            // -1: holder no longer has an adapter position
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            //stop multi clicks
            ViewUtil.preventViewMultipleClick(v, 1000);
            // Row clicks here are reported only through mOnHotWorksViewClick, not through the
            // inherited item-click listener.
            if (mOnHotWorksViewClick != null) {
                mOnHotWorksViewClick.onItemClick(v, viewHolder, position);
            }
        });
        audioGridItem.setOnSubViewClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mOnHotWorksViewClick != null) {
                // Passes the row view created together with this holder, so the view and the
                // reported position belong to the same row at click time.
                mOnHotWorksViewClick.onLikeWorkClicked(audioGridItem, position);
            }
        });
        return viewHolder;
    }

    @Override
    public void bindData(HotWorksShowViewHolder holder, WorkUnit data) {
        holder.bindData(data);
    }

    /**
     * Extends OnListItemClickListener so one object handles both the row click and the like click.
     */
    public interface OnHotWorksViewClick extends OnListItemClickListener {
        void onLikeWorkClicked(AudioGridItem audioGridItem, int position);
    }

    public void setOnHotWorksViewClick(OnHotWorksViewClick onHotWorksViewClick) {
        mOnHotWorksViewClick = onHotWorksViewClick;
    }
}
