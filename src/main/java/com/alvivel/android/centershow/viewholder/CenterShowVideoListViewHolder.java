/*
 * Shows one CenterShowVideoUnit in an AudioGridItem. The constructor looks up the cover, name,
 * read-count and mask views once, and bindData fills them each time the holder is bound.
 */
package com.alvivel.android.centershow.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.centershow.model.CenterShowVideoUnit;
import com.alvivel.android.library.R;
import com.alvivel.android.library.util.NumberFormatUtil;
import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.bumptech.glide.Glide;

public class CenterShowVideoListViewHolder extends BaseViewHolder<CenterShowVideoUnit> {
    private final ImageView mImageView;
    private final TextView mTextView;
    private final TextView mTvCount;
    private final View mMaskView;

    public CenterShowVideoListViewHolder(AudioGridItem itemView) {
        super(itemView);
        mImageView = itemView.findViewById(R.id.iv_audio_item_cover);
        mTextView = itemView.findViewById(R.id.tv_audio_item_name);
        mTvCount = itemView.findViewById(R.id.tv_audio_item_read_count);
        mMaskView = itemView.findViewById(R.id.mask_view);
    }

    @Override
    public void bindData(CenterShowVideoUnit data) {
        // Glide is tied to itemView, so the load follows that view's lifecycle. The placeholder
        // drawable shows until the cover arrives.
        Glide.with(itemView).load(data.getCover()).placeholder(R.drawable.bg_black_alpha_10).into(mImageView);
        mTextView.setText(data.getName());
        // The raw reading count is formatted by NumberFormatUtil before display.
        mTvCount.setText(NumberFormatUtil.formatEndTenThousand(data.getReadingCount()));
        // The mask is set visible on every bind, so a recycled holder always shows it.
        mMaskView.setVisibility(View.VISIBLE);
    }
}
