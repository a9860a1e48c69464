/*
 * Shows Album items as rows inflated from the fun show item layout, each bound by a
 * StarShowListViewHolder. Clicking a row's root passes the root view, its holder and the album at
 * the holder's current position to the adapter's item click listener.
 */
package com.alvivel.android.dubbing.starshow.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.databinding.ItemFunShowListBinding;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.starshow.viewholder.StarShowListViewHolder;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.utils.widget.ViewUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class StarShowListAdapter extends BaseRecyclerAdapter<Album, StarShowListViewHolder> {
    public StarShowListAdapter(List<Album> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public StarShowListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemFunShowListBinding binding = ItemFunShowListBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                false);
        StarShowListViewHolder holder = new StarShowListViewHolder(binding);

        // The listener is attached once per created holder, not on each bind, so the position is
        // read at click time and stays correct after rows move.
        binding.getRoot().setOnClickListener(v-> {
            int position = holder.getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an item, for example after
            // removal, so the click is ignored; a null listener also drops it.
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                // Only clicks that will be dispatched go through the 1000 ms multiple-click guard.
                ViewUtil.preventViewMultipleClick(v, 1000);
                onItemClickListener.onItemClick(binding.getRoot(), holder, dataList.get(position));
            }
        });
        return holder;
    }

    @Override
    public void bindData(@NonNull @NotNull StarShowListViewHolder holder, Album album) {
        holder.bindData(album);
    }

}
