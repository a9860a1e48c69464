/*
 * Base class for adapters backed by a list: subclasses create holders and implement bindData, and
 * onBindViewHolder fetches the item at the bound position and passes it to bindData. Two
 * click-listener fields are stored for subclasses to call.
 */
package com.alvivel.axt.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.collection.CollectionUtil;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * May be null. getItemCount then reports 0 and onBindViewHolder returns early. The list passed
     * in is held as the same object, not copied.
     */
    protected List<T> dataList;

    protected OnItemClickListener<T> onItemClickListener;

    protected OnListItemClickListener onListItemClickListener;

    @Deprecated
    public BaseRecyclerAdapter() {

    }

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
    public abstract VH onCreateViewHolder(ViewGroup viewGroup, int i);

    public abstract void bindData(VH vh, T t);

    @Override
    public void onBindViewHolder(VH vh, int position) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // The adapter position is used directly as the list index.
        bindData(vh, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    public void clearData() {
        if (dataList != null) {
            // Empties the held list in place, so the caller's list object is emptied too; no
            // change is notified here.
            dataList.clear();
        }
    }

    public List<T> getDataList() {
        return dataList;
    }
}
