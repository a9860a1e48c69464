/*
 * Binds Video items to rows built from VideoDubbingItemBinding and drawn by
 * DubbingVideoItemViewHolder, forwarding row taps with their adapter position.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.databinding.VideoDubbingItemBinding;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.viewholder.DubbingVideoItemViewHolder;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class DubbingVideoItemAdapter extends BaseRecyclerAdapter<Video, DubbingVideoItemViewHolder> {

    public DubbingVideoItemAdapter (List<Video> selectedAlbum) {
        super(selectedAlbum);
    }

    @Override
    public DubbingVideoItemViewHolder onCreateViewHolder (ViewGroup parent , int viewType) {

        VideoDubbingItemBinding binding = VideoDubbingItemBinding.inflate(LayoutInflater.from(parent.getContext()),
              parent, false);
        DubbingVideoItemViewHolder viewHolder = new DubbingVideoItemViewHolder(binding);
        // No repeat-tap delay is applied here, unlike the other row listeners; the tap is dropped
        // when the row has NO_POSITION or no listener is set.
        binding.getRoot().setOnClickListener(v -> {
            int itemPosition = viewHolder.getAdapterPosition();
            if(itemPosition != RecyclerView.NO_POSITION && onListItemClickListener != null) {
                onListItemClickListener.onItemClick(v, viewHolder, itemPosition);
            }
        });
        return viewHolder;
    }

    @Override
    public void bindData (DubbingVideoItemViewHolder holder , Video data) {
        holder.bindData(data);
    }
}
