/*
 * Shows TrainingVideo items in a RecyclerView using item_training_list rows, each with a cover, a
 * title and a read-count line. Each created row gets a click handler that reports the holder's
 * current adapter position to the inherited onListItemClickListener. bindData delegates to the
 * holder, which loads the image through Glide and sets the texts.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.training.model.TrainingVideo;
import com.bumptech.glide.Glide;

import java.util.List;

public class TrainingListAdapter extends BaseRecyclerAdapter<TrainingVideo, TrainingListAdapter.TrainingListViewHolder> {

    public TrainingListAdapter(List<TrainingVideo> myDataList) {
        super(myDataList);
    }

    @Override
    public TrainingListViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_list, parent, false);
        final TrainingListViewHolder viewHolder = new TrainingListViewHolder(view);
        // The position is looked up on each click because holders are recycled across rows. A
        // value of -1 marks a holder not tied to a row, and such clicks are ignored, as is any
        // click while no listener is set.
        view.setOnClickListener(view1 -> {
            if (viewHolder.getAdapterPosition() != -1) {
                if (onListItemClickListener != null) {
                    onListItemClickListener.onItemClick(view1, viewHolder, viewHolder.getAdapterPosition());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void bindData(TrainingListViewHolder viewHolder, TrainingVideo data) {
        viewHolder.bindData(data);
    }

    public static class TrainingListViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIvCover;
        private final TextView mTvTitle;
        private final TextView mTvAttendCount;

        public TrainingListViewHolder(View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvAttendCount = itemView.findViewById(R.id.tv_join_count);
        }

        public void bindData(TrainingVideo trainingVideo) {
            // One placeholder covers both the loading and the failed state, and a new into() on a
            // reused view replaces the earlier request.
            Glide.with(mIvCover)
                    .load(trainingVideo.getImage())
                    .placeholder(R.drawable.pic_video_placeholder)
                    .error(R.drawable.pic_video_placeholder)
                    .into(mIvCover);
            mTvTitle.setText(trainingVideo.getTitle());
            // attend_count takes a single argument, the read count.
            mTvAttendCount.setText(mTvAttendCount.getContext().getResources().getString(R.string.attend_count, trainingVideo.getReadCount()));
        }
    }
}
