/*
 * Lists draft entries with a title and a day count, each with delete and edit buttons that report
 * the row's position to an OnDakaUneditedItemClickListener. The adapter keeps the list it is given
 * without copying it, so the caller owns changes to that list and must notify the adapter
 * afterwards.
 */
package com.alvivel.axt.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.DakaDraftBean;

import java.util.List;

public class DakaDraftAdapter extends RecyclerView.Adapter<DakaDraftAdapter.ViewHolder> {

    private OnDakaUneditedItemClickListener clickListener;
    private List<DakaDraftBean.DataItem> mDakaList;

    public DakaDraftAdapter(List<DakaDraftBean.DataItem> dakaList, OnDakaUneditedItemClickListener clickListener) {
        mDakaList = dakaList;
        this.clickListener = clickListener;
    }

    @Override
    public DakaDraftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.item_daka_draft, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemDakaTitle.setText(mDakaList.get(position).getTitle());
        // The day value is inserted into the daka_days format resource.
        holder.itemDakaDays.setText(String.format(holder.itemView.getContext().getString(R.string.daka_days), mDakaList.get(position).getDay()));
        // The listeners are rebuilt on every bind and report the position captured at that bind.
        // When no listener is set, taps do nothing.
        holder.deleteDaka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onDeleteDakaItemClick(position);
                }
            }
        });
        holder.editDaka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onEditDakaItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDakaList.isEmpty() ? 0 : mDakaList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView itemDakaTitle, itemDakaDays;
        private final Button deleteDaka;
        private final Button editDaka;

        public ViewHolder(View itemView) {
            super(itemView);
            itemDakaTitle = itemView.findViewById(R.id.tv_item_daka_title);
            itemDakaDays = itemView.findViewById(R.id.tv_item_daka_days);
            deleteDaka = itemView.findViewById(R.id.btn_delete_daka_item);
            editDaka = itemView.findViewById(R.id.btn_edit_daka);
        }
    }

    /**
     * Callback for the two row buttons. Both receive the bound position, which indexes the list
     * given to the constructor.
     */
    public interface OnDakaUneditedItemClickListener {
        void onDeleteDakaItemClick(int position);

        void onEditDakaItemClick(int position);
    }
}
