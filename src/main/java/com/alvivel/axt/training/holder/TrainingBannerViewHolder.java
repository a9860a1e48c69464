/*
 * Shows one banner item by loading its icon into the page's image view with Glide.
 */
package com.alvivel.axt.training.holder;

import android.view.View;
import android.widget.ImageView;

import com.alvivel.axt.R;
import com.alvivel.axt.training.model.BannerBean;
import com.bumptech.glide.Glide;
import com.zhpan.bannerview.BaseViewHolder;

public class TrainingBannerViewHolder extends BaseViewHolder<BannerBean> {
    private final ImageView mImageView;

    public TrainingBannerViewHolder(View view) {
        super(view);
        mImageView = findViewById(R.id.image_view);
    }

    @Override
    public void bindData(BannerBean data, int position, int pageSize) {
        // The same placeholder drawable shows while the icon loads and stays if the load fails, so
        // a page never stays blank.
        Glide.with(mImageView).load(data.getIcon()).placeholder(R.drawable.banner_placeholder).error(R.drawable.banner_placeholder).into(mImageView);
    }
}
