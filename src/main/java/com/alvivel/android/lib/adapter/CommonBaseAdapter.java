package com.alvivel.android.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of M. Each row is either inflated from a layout or, with the
 * (Class, Context) constructor, an instance of that View class made with its (Context)
 * constructor; rows are reused, and onDrawItemView fills one row from one item.
 */
public abstract class CommonBaseAdapter<M> extends BaseAdapter {

    private int layoutResId;
    private Class itemViewClass;
    protected Context context;
    private List<M> dataList = new ArrayList<>();

    protected CommonBaseAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected CommonBaseAdapter(Class clazz, Context context) {
        this.itemViewClass = clazz;
        this.context = context;
    }

    public abstract void onDrawItemView(View itemView, M itemData);

    public List<M> getDataList() {
        return dataList;
    }

    public void setDataList(List<M> dataList) {
        this.dataList = dataList == null ? new ArrayList<M>() : dataList;
    }

    /** findViewById on a row, typed as the caller's variable. */
    public <V extends View> V $(View itemView, int id) {
        return itemView.findViewById(id);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public M getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = createItemView(parent);
        }
        onDrawItemView(itemView, getItem(position));
        return itemView;
    }

    @SuppressWarnings("unchecked")
    private View createItemView(ViewGroup parent) {
        Context ctx = context != null ? context : parent.getContext();
        if (itemViewClass != null) {
            try {
                Constructor<? extends View> constructor = itemViewClass.getConstructor(Context.class);
                return constructor.newInstance(ctx);
            } catch (Exception e) {
                throw new IllegalStateException("Can't create the item view " + itemViewClass.getName(), e);
            }
        }
        return LayoutInflater.from(ctx).inflate(layoutResId, parent, false);
    }
}
