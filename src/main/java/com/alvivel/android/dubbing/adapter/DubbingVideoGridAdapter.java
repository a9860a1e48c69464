/*
 * Lays out videos as grid cells from dubbing_grid_item. Each cell shows a cover loaded by Glide,
 * the title, and a reading count formatted by NumberFormatUtil.formatEndTenThousand. Taps pass the
 * Video at the tapped position to onItemClickListener.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.util.NumberFormatUtil;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.utils.widget.ViewUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Dubbing video List
 */
public class DubbingVideoGridAdapter extends BaseRecyclerAdapter<Video, DubbingVideoGridAdapter.VideoViewHolder> {

    int imageWidth;
    public DubbingVideoGridAdapter(List<Video> list, int imageWidth) {
        super(list);
        this.imageWidth = imageWidth;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dubbing_grid_item, parent, false);
        final VideoViewHolder videoViewHolder = new VideoViewHolder(itemView);

        // Repeat taps are blocked for 1000 ms. The position is resolved when clicked, and the tap
        // is dropped when the row has NO_POSITION or no listener is set.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.preventViewMultipleClick(v, 1000);
                int itemPosition = videoViewHolder.getAdapterPosition();
                if(onItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, videoViewHolder, dataList.get(itemPosition));
                }
            }
        });
        return videoViewHolder;
    }

    @Override
    public void bindData(VideoViewHolder holder, Video data) {
        holder.bindData(data);
    }


    /**
     * Looks up the cover, title and count views once per inflated cell, so bindData only sets
     * their content.
     */
    class VideoViewHolder extends BaseViewHolder<Video> {

        ImageView videoCover;
        TextView videoTitle;
        TextView readCount;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoCover = (ImageView) itemView.findViewById(R.id.grid_video_cover);
            videoTitle = (TextView) itemView.findViewById(R.id.grid_video_name);
            readCount = (TextView) itemView.findViewById(R.id.read_count);
        }

        @Override
        public void bindData(Video data) {
            // Glide is bound to the item view's context and loads the cover with no extra options,
            // unlike the cropped, rounded covers of DubbingVideoRecommendAdapter.
            Glide.with(itemView.getContext()).load(data.getCoverUrl()).into(videoCover);
            videoTitle.setText(data.getTitle());
            readCount.setText(NumberFormatUtil.formatEndTenThousand(data.getReadingCount()));
        }
    }


}
