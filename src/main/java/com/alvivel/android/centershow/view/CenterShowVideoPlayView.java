/*
 * Plays one work with two players kept in step: a center player for the work itself and a
 * background player for its companion video, each given its own URI by setVideoUrl. A play/pause
 * image is set to level 1 by start, level 0 by pause or a valid work, and level 2 for an invalid
 * work. A cover layer is shown while paused and briefly after a tap during playback. Callers set
 * the URIs (and optionally a cover) before start, and call releasePlayer when done so that both
 * players and the pending hide task are cleared.
 */
package com.alvivel.android.centershow.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.model.WorkUri;
import com.alvivel.android.library.view.CornerImageView;
import com.bumptech.glide.Glide;

/**
 * 单个作品视频控制 <p/> 视频播放，暂停，停止。 <p/> 图片封面显示，逻辑控制，显示与隐藏的逻辑 <p/> 加载中，错误，异常，状态逻辑
 */
public class CenterShowVideoPlayView extends FrameLayout implements MediaPlayer.OnCompletionListener {

    private final LinearLayout mLoadingLayout;
    private final Alo7VideoPlayer mBackgroundVideo;
    private final Alo7VideoPlayer mCenterVideo;
    private final ImageView mImageView;
    private final CornerImageView mCenterShowImageView;
    private final FrameLayout mFrameLayoutCover;
    private final TextView mTextView;
    /**
     * Time in milliseconds that the cover stays up after a tap before mRunnable hides it again.
     */
    private static final int SHOW_MASK_VIEW_DELAY_TIME = 1500;
    private OnVideoStartPlayClickListener mOnVideoStartPlayClickListener;

    /**
     * Hides the cover and clears any copy of itself still queued on it.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mFrameLayoutCover.setVisibility(GONE);
            mFrameLayoutCover.removeCallbacks(this);
        }
    };

    public CenterShowVideoPlayView(Context context) {
        this(context, null);
    }

    public CenterShowVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterShowVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_center_show_video_play, this);

        mBackgroundVideo = (Alo7VideoPlayer) findViewById(R.id.center_show_video_view);
        mCenterVideo = (Alo7VideoPlayer) findViewById(R.id.vv_center);
        mCenterShowImageView = (CornerImageView) findViewById(R.id.iv_video_cover);
        mFrameLayoutCover = (FrameLayout) findViewById(R.id.ll_center_show_video_cover);
        mImageView = (ImageView) findViewById(R.id.iv_center_show_video_play);
        mTextView = (TextView) findViewById(R.id.tv_invalid_video);
        mLoadingLayout = (LinearLayout) findViewById(com.alvivel.android.library.R.id.loading_layout);


        // The play image only reports the tap; starting playback is left to the listener.
        mImageView.setOnClickListener(view -> {
            if (mOnVideoStartPlayClickListener != null) {
                mOnVideoStartPlayClickListener.onVideoStartClick();
            }
        });
        mImageView.setImageResource(R.drawable.center_show_video_controller);
        mLoadingLayout.setVisibility(GONE);
        // A black fill stays here until setCover loads an image.
        mCenterShowImageView.setImageResource(com.alvivel.android.library.R.color.lib_pure_black);
        // A tap anywhere on the view shows the cover only if it is hidden, then schedules it to
        // hide after 1500 ms; taps while it is visible do nothing, so this path never schedules a
        // second hide.
        setOnClickListener(view -> {
            if (mFrameLayoutCover.getVisibility() == GONE) {
                mFrameLayoutCover.setVisibility(VISIBLE);
                mFrameLayoutCover.postDelayed(mRunnable, SHOW_MASK_VIEW_DELAY_TIME);
            }
        });

    }

    /**
     * While preparing, the loading layout replaces the cover image, the control and the center
     * video. When preparing ends, the control and the center video come back, but the cover image
     * stays hidden.
     */
    public void startPreparing(boolean startPreparing) {
        mLoadingLayout.setVisibility(startPreparing ? VISIBLE : GONE);
        if (startPreparing) {
            mCenterShowImageView.setVisibility(GONE);
            mImageView.setVisibility(GONE);
            mCenterVideo.setVisibility(GONE);
        } else {
            mImageView.setVisibility(VISIBLE);
            mCenterVideo.setVisibility(VISIBLE);
        }
    }

    /**
     * The control becomes visible in both cases. An invalid work gets level 2, is not clickable
     * and shows the invalid-video text, while a valid work returns to level 0 and accepts taps
     * again.
     */
    public void setInvalidWork(boolean invalidWork) {
        mImageView.setVisibility(VISIBLE);
        if (invalidWork) {
            mImageView.setImageLevel(2);
            mImageView.setClickable(false);
            mTextView.setVisibility(VISIBLE);
        } else {
            mImageView.setImageLevel(0);
            mImageView.setClickable(true);
            mTextView.setVisibility(GONE);
        }
    }

    /**
     * getWorkUri feeds the center player and getVideoUri feeds the background player.
     */
    public void setVideoUrl(WorkUri workUri) {
        mCenterVideo.setUp(workUri.getWorkUri());
        mBackgroundVideo.setUp(workUri.getVideoUri());
    }

    public void setCover(String cover) {
        Glide.with(this).load(cover)
                .placeholder(com.alvivel.android.library.R.color.lib_pure_black)
                .error(com.alvivel.android.library.R.color.lib_pure_black)
                .into(mCenterShowImageView);
    }

    /**
     * Returns true only when both players report playing; if either one is paused or idle, this
     * returns false.
     */
    public boolean isPlaying() {
        return mCenterVideo.isPlaying() && mBackgroundVideo.isPlaying();
    }

    /**
     * Removing mRunnable stops a pending hide from touching the cover after the players are
     * released.
     */
    public void releasePlayer() {
        mCenterVideo.release();
        mBackgroundVideo.release();
        mFrameLayoutCover.removeCallbacks(mRunnable);
    }

    /**
     * Runs only when neither player is playing, so a second call does not restart them. Both
     * players loop, the control switches to level 1, and the cover and cover image are hidden.
     */
    public void start() {
        if (!mCenterVideo.isPlaying() && !mBackgroundVideo.isPlaying()) {
            mCenterVideo.setLooping(true);
            mCenterVideo.start();
            mImageView.setVisibility(VISIBLE);
            mImageView.setImageLevel(1);
            mBackgroundVideo.setLooping(true);
            mBackgroundVideo.start();
            mFrameLayoutCover.setVisibility(GONE);
            mCenterShowImageView.setVisibility(GONE);
        }
    }

    /**
     * Both players are paused only if the center one is playing. The control returns to level 0 in
     * either case, and the cover is shown at once with any pending hide cancelled, so it stays
     * visible.
     */
    public void pause() {
        if (mCenterVideo.isPlaying()) {
            mCenterVideo.pause();
            mBackgroundVideo.pause();
        }
        mImageView.setImageLevel(0);
        mFrameLayoutCover.removeCallbacks(mRunnable);
        mFrameLayoutCover.setVisibility(VISIBLE);
    }

    /**
     * Restarts the finished player and turns on looping, so later ends repeat without reaching
     * this callback.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }

    public void setOnVideoStartPlayClickListener(OnVideoStartPlayClickListener onVideoStartPlayClickListener) {
        mOnVideoStartPlayClickListener = onVideoStartPlayClickListener;
    }

    public interface OnVideoStartPlayClickListener {
        void onVideoStartClick();
    }

}
