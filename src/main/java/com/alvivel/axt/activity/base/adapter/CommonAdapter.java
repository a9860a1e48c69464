package com.alvivel.axt.activity.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows all come from one layout and are filled by a BindViewHolder.
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private final int layoutId;
    private final BindViewHolder<T> bindViewHolder;
    private final List<T> items = new ArrayList<>();

    public interface BindViewHolder<T> {
        void onBind(CommonViewHolder holder, int position, T data);
    }

    public CommonAdapter(int layoutId, BindViewHolder<T> bindViewHolder) {
        this.layoutId = layoutId;
        this.bindViewHolder = bindViewHolder;
    }

    /**
     * Replaces the items and redraws: the callers hand over the whole list on every (re)load.
     */
    public void addItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindViewHolder.onBind(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
