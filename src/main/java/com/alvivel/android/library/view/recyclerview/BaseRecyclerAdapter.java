/*
 * Base adapter that holds the data list and binds rows, leaving holder creation and per-item
 * binding to subclasses. onBindViewHolder passes the item at each position to bindData.
 * getItemCount returns 0 when CollectionUtil.isEmpty reports the list empty, and the list size
 * otherwise. clearData and addAll edit that list in place and then refresh every row.
 */
package com.alvivel.android.library.view.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.collection.CollectionUtil;

import java.util.List;

@SuppressWarnings("unused")
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> dataList;
    protected OnItemClickListener<T> onItemClickListener;
    protected OnListItemClickListener onListItemClickListener;

    @Deprecated
    public BaseRecyclerAdapter() {

    }

    /**
     * Stores the caller's list itself, so clearData and addAll change that same list.
     */
    public BaseRecyclerAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    @Deprecated
    public void setData(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Nothing is bound when the list is null or empty.
        if (dataList != null && !dataList.isEmpty()) {
            bindData(holder, dataList.get(position));
        }
    }

    public abstract void bindData(VH holder, T t);

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    @Override
    @NonNull
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void addAll(List<T> appendDataList) {
        if (dataList != null) {
            // Redraws every row instead of notifying only the inserted range; with no list set,
            // nothing is added.
            dataList.addAll(appendDataList);
            notifyDataSetChanged();
        }
    }
}
