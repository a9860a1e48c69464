/*
 * RecyclerView adapter that shows a 1-based running number for each entry in a list of videos.
 * Only the list's size matters, since the video objects themselves are never read; updateData
 * swaps in a new list and asks for a full rebind.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.VideoResponse;

import java.util.List;

public class DakaNumListAdapter extends RecyclerView.Adapter<DakaNumListAdapter.ViewHolder> {

    /**
     * Must stay non-null, because getItemCount calls isEmpty on it.
     */
    private List<VideoResponse.Video> itemList;

    public DakaNumListAdapter(List<VideoResponse.Video> itemList) {
        this.itemList = itemList;
    }

    public void updateData(List<VideoResponse.Video> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DakaNumListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on the item layout's root view are not
        // applied, so the row gets the RecyclerView's default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daka_num,
                null);
        return new DakaNumListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DakaNumListAdapter.ViewHolder holder, int position) {
        // The label comes from the adapter position alone, so row 0 reads "1" and row 4 reads "5".
        holder.tvDakaNum.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return this.itemList.isEmpty() ? 0 : this.itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDakaNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDakaNum = itemView.findViewById(R.id.tv_daka_num);
        }
    }
}
