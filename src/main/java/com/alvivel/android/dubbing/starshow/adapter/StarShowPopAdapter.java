/*
 * Shows StarShowPopItemBean menu entries as rows inflated from the menu item layout. Each holder
 * binds its own item, and a click on a row's root hands the root view, the holder and the current
 * item to the adapter's item click listener.
 */
package com.alvivel.android.dubbing.starshow.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.databinding.ItemMenuBinding;
import com.alvivel.android.dubbing.model.StarShowPopItemBean;
import com.alvivel.android.dubbing.starshow.viewholder.StarShowPopViewHolder;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class StarShowPopAdapter extends BaseRecyclerAdapter<StarShowPopItemBean, StarShowPopViewHolder> {
    public StarShowPopAdapter(List<StarShowPopItemBean> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public StarShowPopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMenuBinding binding = ItemMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        StarShowPopViewHolder holder = new StarShowPopViewHolder(binding);
        // Set once when the holder is created; the item is looked up from dataList on each click,
        // so rebinding a recycled holder needs no new listener.
        binding.getRoot().setOnClickListener(v -> {
            // Clicks on a holder without a position, or with no listener set, are dropped; unlike
            // the list adapter, no repeat-click guard is applied here.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(binding.getRoot(), holder, dataList.get(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    public void bindData(@NonNull @NotNull StarShowPopViewHolder holder, StarShowPopItemBean starShowPopItemBean) {
        holder.bindData(starShowPopItemBean);
    }
}
