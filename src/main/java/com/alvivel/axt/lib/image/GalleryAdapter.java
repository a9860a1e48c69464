package com.alvivel.axt.lib.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Grid of the local images (and videos) of one album for multiple choice. Each cell shows the
 * image and a check mark that follows the item's selected flag; {@link #changeSelection} flips it.
 * The chosen items are also kept, in the order they were chosen, in {@link #selectedPicList}.
 */
public class GalleryAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater infalter;
    /**
     * All items of the grid, in display order.
     */
    protected ArrayList<CustomGallery> data = new ArrayList<CustomGallery>();
    /**
     * The chosen items, in the order they were chosen.
     */
    protected List<CustomGallery> selectedPicList = new ArrayList<CustomGallery>();

    public GalleryAdapter(Context c) {
        mContext = c;
        infalter = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CustomGallery getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<CustomGallery> getData() {
        return data;
    }

    /**
     * Replaces all items with the given ones and redraws the grid.
     */
    public void setData(List<CustomGallery> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPicList(List<CustomGallery> selectedPicList) {
        this.selectedPicList = selectedPicList;
        notifyDataSetChanged();
    }

    /**
     * Adds one item per entry of each map: the key is the file path, the value whether the file
     * is a video (as {@link ImageAlbum#getImagePaths()} gives them).
     */
    public void addAllByPaths(List<Map<String, Boolean>> paths) {
        if (paths != null) {
            for (Map<String, Boolean> map : paths) {
                for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                    CustomGallery item = new CustomGallery();
                    item.setSdcardPath(entry.getKey());
                    item.setMp4(Boolean.TRUE.equals(entry.getValue()));
                    data.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The items whose selected flag is set, in grid order.
     */
    public ArrayList<CustomGallery> getSelected() {
        ArrayList<CustomGallery> selected = new ArrayList<CustomGallery>();
        for (CustomGallery item : data) {
            if (item.isSeleted()) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Flips the selected flag of the item at position and shows the new state on the cell v.
     */
    public void changeSelection(View v, int position) {
        CustomGallery item = data.get(position);
        item.setSeleted(!item.isSeleted());
        if (item.isSeleted()) {
            selectedPicList.add(item);
        } else {
            selectedPicList.remove(item);
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        if (holder != null) {
            holder.imgQueueMultiSelected.setSelected(item.isSeleted());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.gallery_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomGallery item = getItem(position);
        ImageUtil.loadToImageViewAndFit(new File(item.getSdcardPath()), holder.imgQueue);
        holder.imgQueueMultiSelected.setSelected(item.isSeleted());
        return convertView;
    }

    static class ViewHolder {
        ImageView imgQueue;
        ImageView imgQueueMultiSelected;

        ViewHolder(View v) {
            imgQueue = v.findViewById(R.id.imgQueue);
            imgQueueMultiSelected = v.findViewById(R.id.imgQueueMultiSelected);
        }
    }
}
