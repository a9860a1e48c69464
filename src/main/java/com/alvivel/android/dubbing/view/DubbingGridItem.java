/*
 * Shows one video as a grid tile with a cover image, title, reading count and mask overlay. showUI
 * fills these from a Video and loads the cover with Glide.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.util.NumberFormatUtil;
import com.alvivel.android.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class DubbingGridItem extends FrameLayout {
    ImageView gridViewCover;
    TextView gridViewName;
    TextView readCount;
    View maskView;

    public DubbingGridItem(Context context) {
        this(context, null);
    }

    public DubbingGridItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingGridItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dubbing_grid_item, this);
        gridViewCover = findViewById(R.id.grid_video_cover);
        gridViewName = findViewById(R.id.grid_video_name);
        readCount = findViewById(R.id.read_count);
        maskView = findViewById(R.id.mask_view);
    }

    /**
     * A null video hides the count and mask and returns, leaving the title and cover as they were.
     * Otherwise the reading count is formatted by NumberFormatUtil.formatEndTenThousand.
     */
    public void showUI(Video video) {
        if (video == null) {
            readCount.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            return;
        }
        readCount.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
        readCount.setText(NumberFormatUtil.formatEndTenThousand(video.getReadingCount()));
        gridViewName.setText(video.getTitle());
        RequestOptions requestOptions = new RequestOptions();
        // The cover is center-cropped, then rounded using the common_corner_radius dimension
        // truncated to whole pixels. All cache variants are kept on disk.
        requestOptions.centerCrop().transform(new RoundedCorners((int) Utils.getApp().getResources().getDimension(R.dimen.common_corner_radius))).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(video.getCoverUrl()).apply(requestOptions).into(gridViewCover);
    }
}
