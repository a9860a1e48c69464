/*
 * Shows recommended Work items in DubbingWorkAuthorViewHolder rows and leaves display to the
 * holder's bindData. A row click reports the Work object itself, read from dataList at the
 * holder's current position, rather than just the index.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.viewholder.DubbingWorkAuthorViewHolder;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendedDubbingWorkAdapter extends BaseRecyclerAdapter<Work, DubbingWorkAuthorViewHolder> {

    public RecommendedDubbingWorkAdapter(List<Work> dataList) {
        super(dataList);
    }

    @Override
    public DubbingWorkAuthorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_user, parent, false);
        DubbingWorkAuthorViewHolder viewHolder = new DubbingWorkAuthorViewHolder(root);
        // The listener is set once per holder and reads the position at click time. That position
        // also indexes dataList, so it must be in range of that list when the row is clicked.
        root.setOnClickListener(view -> {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    // -1 means the holder is no longer bound to a position
                    if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(root, viewHolder, dataList.get(adapterPosition));
                    }
                }
        );
        return viewHolder;
    }

    @Override
    public void bindData(DubbingWorkAuthorViewHolder holder, Work data) {
        holder.bindData(data);
    }
}
