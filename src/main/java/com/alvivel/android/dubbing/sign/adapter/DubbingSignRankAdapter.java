/*
 * Builds rank rows from ItemDubbingSignRankBinding, and DubbingSignRankViewHolder fills each one
 * from a Work. Row taps go to the onListItemClickListener inherited from BaseRecyclerAdapter,
 * which DubbingSignRankingActivity sets to itself.
 */
package com.alvivel.android.dubbing.sign.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.databinding.ItemDubbingSignRankBinding;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.sign.viewholder.DubbingSignRankViewHolder;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class DubbingSignRankAdapter extends BaseRecyclerAdapter<Work, DubbingSignRankViewHolder>{

    public DubbingSignRankAdapter(List<Work> workList) {
        super(workList);
    }

    @Override
    public DubbingSignRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDubbingSignRankBinding binding = ItemDubbingSignRankBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        DubbingSignRankViewHolder viewHolder = new DubbingSignRankViewHolder(binding);
        binding.getRoot()
                .setOnClickListener(
                        v -> {
                            // A holder that is no longer bound reports NO_POSITION, and its tap is
                            // ignored.
                            if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            if (onListItemClickListener != null) {
                                // The position passed is the adapter position;
                                // DubbingSignRankingActivity subtracts its header count from it to
                                // find the row.
                                onListItemClickListener.onItemClick(
                                        binding.getRoot(), viewHolder, viewHolder.getAdapterPosition());
                            }
                        });
        return viewHolder;
    }

    @Override
    public void bindData(DubbingSignRankViewHolder holder, Work data) {
        holder.bindData(data);
    }
}
