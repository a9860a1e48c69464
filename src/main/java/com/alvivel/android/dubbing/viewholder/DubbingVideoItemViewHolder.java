/*
 * Binds a Video to a card: its reading count formatted by NumberFormatUtil, its title, a
 * Glide-loaded rounded cover, and a work flag shown only when isHasWork() is true. There is no
 * null check, so a non-null video is required.
 */
package com.alvivel.android.dubbing.viewholder;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.databinding.VideoDubbingItemBinding;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.util.NumberFormatUtil;
import com.alvivel.android.library.view.recyclerview.BaseViewBindingHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class DubbingVideoItemViewHolder extends BaseViewBindingHolder<Video, VideoDubbingItemBinding> {
    public DubbingVideoItemViewHolder(VideoDubbingItemBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public void bindData(Video video) {
        mViewBinding.tvItemCount.setText(NumberFormatUtil.formatEndTenThousand(video.getReadingCount()));
        mViewBinding.tvItemName.setText(video.getTitle());

        // Shows a placeholder while loading and the album cover holder on error, fits the image
        // centred, then rounds corners by common_corner_radius pixels. The video id is used as the
        // cache signature, so covers of different videos are cached apart even when they share a
        // URL.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.album_cover_holder)
                .placeholder(R.drawable.common_cover_placeholder)
                .fitCenter()
                .signature(new ObjectKey(video.getId()))
                .transform(new RoundedCorners(itemView.getResources().getDimensionPixelSize(R.dimen.common_corner_radius)));
        // Loading into a reused ImageView replaces Glide's earlier request for that view, so a
        // recycled card does not receive the old video's cover.
        Glide.with(itemView.getContext())
                .as(BitmapDrawable.class)
                .load(video.getCoverUrl())
                .apply(requestOptions)
                .into(mViewBinding.ivItemCover);

        mViewBinding.ivWorkFlag.setVisibility(video.isHasWork() ? View.VISIBLE : View.GONE);
    }
}
