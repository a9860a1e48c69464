/*
 * Adapts a list of Album objects into rows inflated from DubbingAlbumListItemBinding. Display is
 * delegated to DubbingAlbumListItemViewHolder, and row taps are forwarded with their adapter
 * position.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.databinding.DubbingAlbumListItemBinding;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.viewholder.DubbingAlbumListItemViewHolder;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.utils.widget.ViewUtil;

import java.util.List;

public class DubbingAlbumListAdapter extends BaseRecyclerAdapter<Album, DubbingAlbumListItemViewHolder> {

    public DubbingAlbumListAdapter (List<Album> selectedAlbum) {
        super(selectedAlbum);
    }

    @Override
    public DubbingAlbumListItemViewHolder onCreateViewHolder (ViewGroup parent , int viewType) {

        DubbingAlbumListItemBinding binding = DubbingAlbumListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
              parent, false);
        DubbingAlbumListItemViewHolder viewHolder = new DubbingAlbumListItemViewHolder(binding);
        // The position is read at click time because the holder is reused for different rows.
        // NO_POSITION means the item is gone or awaiting layout, so the tap is dropped. Otherwise
        // the view is blocked for 1000 ms against repeat taps before the listener runs.
        binding.getRoot().setOnClickListener(v -> {
            int itemPosition = viewHolder.getAdapterPosition();
            if(itemPosition == RecyclerView.NO_POSITION) return;
            ViewUtil.preventViewMultipleClick(v, 1000);
            onListItemClickListener.onItemClick(binding.getRoot(), viewHolder, itemPosition);
        });
        return viewHolder;
    }

    @Override
    public void bindData (DubbingAlbumListItemViewHolder holder , Album data) {
        holder.bindData(data);
    }
}
