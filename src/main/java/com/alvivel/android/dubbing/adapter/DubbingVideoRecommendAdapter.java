/*
 * Shows recommended videos in dubbing_grid_item cells whose covers are center-cropped with rounded
 * corners. One RequestOptions is built lazily when the first row is created and is reused by every
 * holder's Glide load. bindData also makes the reading count visible before filling it. Taps
 * report the adapter position to onListItemClickListener.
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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DubbingVideoRecommendAdapter
      extends BaseRecyclerAdapter<Video, DubbingVideoRecommendAdapter.TinyVideoRecommendViewHolder> {

   /**
    * Built on the first onCreateViewHolder call because the corner radius needs a Context.
    * bindData relies on it, which holds because holders are only created in that method.
    */
   private RequestOptions mRequestOptions;

   public DubbingVideoRecommendAdapter(List<Video> list) {
      super(list);
   }

   @Override
   public TinyVideoRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.dubbing_grid_item, parent, false);
      if (mRequestOptions == null) {
         // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
         // The radius is common_corner_radius in pixels, and AUTOMATIC lets Glide choose what to
         // cache on disk.
         mRequestOptions = new RequestOptions()
               .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(
                     itemView.getContext().getResources().getDimensionPixelSize(R.dimen.common_corner_radius))))
               .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
      }
      final TinyVideoRecommendViewHolder recommendViewHolder = new TinyVideoRecommendViewHolder(itemView);
      itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Repeat taps are blocked for 1000 ms, and the index read at click time is passed
            // rather than the Video.
            ViewUtil.preventViewMultipleClick(v, 1000);
            int itemPosition = recommendViewHolder.getAdapterPosition();
            if (onListItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
               onListItemClickListener.onItemClick(v, recommendViewHolder, itemPosition);
            }
         }
      });
      return recommendViewHolder;
   }

   @Override
   public void bindData(TinyVideoRecommendViewHolder holder, Video data) {
      holder.bindData(data);
   }

   class TinyVideoRecommendViewHolder extends BaseViewHolder<Video> {

      ImageView cover;
      TextView  videoName;
      TextView  readCount;

      private TinyVideoRecommendViewHolder(View itemView) {
         super(itemView);
         cover = (ImageView) itemView.findViewById(R.id.grid_video_cover);
         readCount = (TextView) itemView.findViewById(R.id.read_count);
         videoName = (TextView) itemView.findViewById(R.id.grid_video_name);
      }

      @Override
      public void bindData(Video data) {
         Glide.with(itemView.getContext())
              .load(data.getCoverUrl())
              .apply(mRequestOptions)
              .into(cover);
         videoName.setText(data.getTitle());
         // Set visible on every bind, so the count shows whatever visibility the layout or a
         // recycled cell carried.
         readCount.setVisibility(View.VISIBLE);
         readCount.setText(NumberFormatUtil.formatEndTenThousand(data.getReadingCount()));
      }
   }

}
