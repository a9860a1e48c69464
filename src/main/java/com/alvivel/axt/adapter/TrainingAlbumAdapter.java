/*
 * Shows TrainingAlbum items in a RecyclerView, with each row inflated from item_training_album to
 * hold a cover image with only its top corners rounded, a title and a formatted count line.
 * onCreateViewHolder gives every row a click handler that reports the holder's live adapter
 * position to the inherited onListItemClickListener. bindData hands each album to the holder,
 * which loads the cover through Glide and fills the texts.
 */
package com.alvivel.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.BaseRecyclerAdapter;
import com.alvivel.axt.training.model.TrainingAlbum;
import com.alvivel.axt.view.CornerImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class TrainingAlbumAdapter extends BaseRecyclerAdapter<TrainingAlbum, TrainingAlbumAdapter.TrainingAlbumViewHolder> {

    public TrainingAlbumAdapter(List<TrainingAlbum> myDataList) {
        super(myDataList);
    }

    @Override
    public TrainingAlbumViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_album, parent, false);
        final TrainingAlbumViewHolder viewHolder = new TrainingAlbumViewHolder(view);
        // The position is read at click time, not captured at creation, because a recycled holder
        // moves between rows. A value of -1 (RecyclerView.NO_POSITION) means the row is not
        // currently bound, so that click is dropped.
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
    public void bindData(TrainingAlbumViewHolder viewHolder, TrainingAlbum data) {
        viewHolder.bindData(data);
    }

    public static class TrainingAlbumViewHolder extends RecyclerView.ViewHolder {

        private final CornerImageView mIvCover;
        private final TextView mTvTitle;
        private final TextView mTvAttendCount;

        public TrainingAlbumViewHolder(View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvAttendCount = itemView.findViewById(R.id.tv_join_count);
            // dp_10 is converted to whole pixels once per holder. The four arguments round the two
            // top corners and leave the bottom two square.
            final int imageTopRoundCornerSize = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);
            mIvCover.setRoundCorner(imageTopRoundCornerSize, imageTopRoundCornerSize, 0, 0);
        }

        public void bindData(TrainingAlbum trainingVideo) {
            // The same drawable shows while loading and replaces a failed load, and a new into()
            // on a reused view cancels the previous row's request.
            Glide.with(mIvCover)
                    .load(trainingVideo.getCoverPath())
                    .placeholder(R.drawable.pic_video_placeholder)
                    .error(R.drawable.pic_video_placeholder)
                    .into(mIvCover);
            mTvTitle.setText(trainingVideo.getCnName());
            // training_count is formatted with two arguments, resource count first and read count
            // second.
            mTvAttendCount.setText(mTvAttendCount.getContext().getResources().getString(R.string.training_count, trainingVideo.getResourceCount(), trainingVideo.getReadCount()));
        }
    }
}
