/*
 * Base adapter that keeps its items in the List passed to the constructor and binds each row by
 * handing the item at that position to the subclass's bindData; subclasses create the view
 * holders. The list reference is kept as it is, so clearData and addAll change the caller's list
 * and refresh every row, while removeFromDataList changes it without a notify call. The click
 * listeners are only stored here.
 */
package com.alvivel.axt.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.collection.CollectionUtil;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{

    protected List<T> dataList;
    protected OnItemClickListener<T> onItemClickListener;
    protected OnListItemClickListener onListItemClickListener;

    public BaseRecyclerAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    public abstract void bindData(VH holder, T data);

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A null or empty list binds nothing.
        if (dataList != null && !dataList.isEmpty()) {
            bindData(holder, dataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    public void clearData() {
        if (this.dataList != null) {
            this.dataList.clear();
            this.notifyDataSetChanged();
        }
    }

    public void addAll(List<T> list) {
        // With a null list nothing is added and no refresh is sent.
        if (this.dataList != null) {
            this.dataList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void removeFromDataList(T t) {
        if (this.dataList != null) {
            this.dataList.remove(t);
        }
    }
}
