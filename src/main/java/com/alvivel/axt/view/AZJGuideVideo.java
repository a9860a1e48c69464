/*
 * Video preview block. It inflates a cover image and a play icon into itself, and init then loads
 * the cover from a URL and makes the icon open the video player with the video URL. The context it
 * was built with is kept and cast to Activity on click, so the view must be created with an
 * Activity context.
 */
package com.alvivel.axt.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.tools.BaseVideoPlayerActivity;
import com.alvivel.axt.utils.AxtImageUtil;

/**
 * file_name AZJGuideVideo
 * description 自主教练详情页的视频View
 *
 */

public class AZJGuideVideo extends LinearLayout {

    /**
     * Height and width of the reference frame. getScale returns 450 / 800 = 0.5625, the
     * height-to-width ratio.
     */
    public static final double STANDED_HEIGHT = 450D;
    public static final double STANDED_WIGTH = 800D;
    @InjectView(R.id.video_cover)
    ImageView videoCover;
    @InjectView(R.id.play_icon)
    ImageView playIcon;
    private Context mContext;


    public double getScale() {
        return STANDED_HEIGHT / STANDED_WIGTH;
    }

    public AZJGuideVideo(Context context) {
        this(context, null);
    }

    public AZJGuideVideo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZJGuideVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as the root returns this, so the fields are bound against the view
        // itself; init relies on them being set.
        ButterKnife.inject(LayoutInflater.from(context).inflate(R.layout.layout_guide_video, this));
    }


    /**
     * Call after construction; each call reloads the cover and replaces the click listener.
     */
    public void init(String url, final String videoUrl) {
        AxtImageUtil.loadToImageView(url, videoCover);
        playIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_VIDEO_URL", videoUrl);
                // The cast fails with ClassCastException if mContext is not an Activity.
                ActivityUtil.jump((Activity) mContext, BaseVideoPlayerActivity.class, bundle);
            }
        });

    }


}
