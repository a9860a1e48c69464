package com.alvivel.axt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of M. A row is inflated from a layout, or with the (Class, Context)
 * constructor made as an instance of that View class through its (Context) constructor. Rows are
 * reused; onDrawItemView fills one row from one item.
 */
public abstract class CommonBaseAdapter<M> extends BaseAdapter {
    private int layoutResId;
    private Class viewClass;
    protected Context context;
    protected List<M> list = new ArrayList<>();

    protected CommonBaseAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected CommonBaseAdapter(Class viewClass, Context context) {
        this.viewClass = viewClass;
        this.context = context;
    }

    public abstract void onDrawItemView(View itemView, M itemData);

    public List<M> getDataList() {
        return list;
    }

    /**
     * Keeps the given list (an empty one for null) and redraws.
     */
    public void setDataList(List<M> list) {
        this.list = list == null ? new ArrayList<M>() : list;
        notifyDataSetChanged();
    }

    /**
     * The position of an item in the list, -1 when absent.
     */
    public int getPositionByItem(M item) {
        return list.indexOf(item);
    }

    /**
     * findViewById on a row; the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> V $(View itemView, int id) {
        return (V) itemView.findViewById(id);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public M getItem(int position) {
        return list.get(position);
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
        if (viewClass != null) {
            try {
                Constructor<? extends View> constructor = viewClass.getConstructor(Context.class);
                return constructor.newInstance(ctx);
            } catch (Exception e) {
                throw new IllegalStateException("Can't create the item view " + viewClass.getName(), e);
            }
        }
        return LayoutInflater.from(ctx).inflate(layoutResId, parent, false);
    }
}
