/*
 * Middle card of the entry page. It shows a work's ranking or author name, its title, its like
 * count and its like state, and it hosts the CenterShowVideoPlayView that getVideoView returns to
 * callers. Taps on the like count go to one OnWorksLikeClickListener, and a ViewSwitcher toggled
 * by showCup controls a second child.
 */
package com.alvivel.android.centershow.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alvivel.android.centershow.HalloweenConfig;
import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.model.Author;
import com.alvivel.android.centershow.model.WorkUnit;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 播放界面
 */
public class CenterShowPlayView extends FrameLayout {


    CircleImageView civAvatar;
    TextView tvWorksName;
    TextView tvLikeCount;
    TextView tvRankingName;
    ViewSwitcher mViewSwitcher;
    CenterShowVideoPlayView mCenterShowVideoPlayView;
    ImageView mImageView;

    public CenterShowPlayView(Context context) {
        this(context, null);
    }

    public CenterShowPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterShowPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, HalloweenConfig.getCenterShowVideoLayout(), this);
        mViewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
        civAvatar = (CircleImageView) findViewById(R.id.civ_avatar);
        tvWorksName = (TextView) findViewById(R.id.tv_works_name);
        tvLikeCount = (TextView) findViewById(R.id.tv_like_count);
        tvRankingName = (TextView) findViewById(R.id.tv_ranking_name);
        mCenterShowVideoPlayView = (CenterShowVideoPlayView) findViewById(R.id.center_show_video_play_view);
        mImageView = (ImageView) findViewById(R.id.image_grass);
        // The handler reads the field at tap time, so the listener can be set after construction,
        // but it must be set before the label can be tapped because the handler calls it directly.
        tvLikeCount.setOnClickListener(view -> {
            mOnWorksLikeClickListener.onWorksLikeClick();
        });
    }

    private OnWorksLikeClickListener mOnWorksLikeClickListener;

    public void setOnWorksLikeClickListener(OnWorksLikeClickListener onWorksLikeClickListener) {
        mOnWorksLikeClickListener = onWorksLikeClickListener;
    }

    /**
     * A null work leaves every label unchanged. A rank of 0 or below shows the no-rank text, while
     * rank 3 formats center_show_ranking with 3. The title changes only when a video is present;
     * otherwise the previous title stays.
     */
    public void setWorkUnit(WorkUnit workUnit) {
        if (null != workUnit) {
            if (workUnit.getRank() <= 0) {
                tvRankingName.setText(getContext().getString(R.string.no_rank));
            } else {
                tvRankingName.setText(getContext().getString(R.string.center_show_ranking, workUnit.getRank()));
            }
            tvLikeCount.setText(String.valueOf(workUnit.getPraiseCount()));
            if (workUnit.getVideo() != null) {
                tvWorksName.setText(workUnit.getVideo().getName());
            }
            setHasLikedWork(workUnit.isPraised());
        }

    }

    /**
     * Fills the same fields as setWorkUnit, except that the ranking label shows the author's
     * English name instead of a rank; both the work and its author are dereferenced, so neither
     * may be null.
     */
    public void setAuthor(WorkUnit workUnit) {
        Author author = workUnit.getAuthor();
        tvRankingName.setText(author.getEnglishName());
        tvLikeCount.setText(String.valueOf(workUnit.getPraiseCount()));
        if (workUnit.getVideo() != null) {
            tvWorksName.setText(workUnit.getVideo().getName());
        }
        setHasLikedWork(workUnit.isPraised());
    }

    public void setRankingName(String rankingName) {
        tvRankingName.setText(rankingName);
    }

    public void setWorksName(String worksName) {
        tvWorksName.setText(worksName);
    }

    public void setLikeCount(int likeCount) {
        tvLikeCount.setText(String.valueOf(likeCount));
    }

    /**
     * Liked selects the yellow icon, border and text colour; not liked selects the white set. The
     * icon and background are both replaced each time, so a new state fully overrides the old one.
     */
    public void setHasLikedWork(boolean isPraised) {
        if (isPraised) {
            setLikeIcon(R.drawable.ic_center_show_liked_yellow, R.drawable.bg_yellow_border_transparent);
            tvLikeCount.setTextColor(getContext().getResources().getColor(R.color.center_show_yellow));
        } else {
            setLikeIcon(R.drawable.center_show_like_white, R.drawable.bg_white_border_transparent);
            tvLikeCount.setTextColor(getContext().getResources().getColor(com.alvivel.android.library.R.color.white));
        }
    }

    private void setLikeIcon(int resId, int backgroundId) {
        Drawable drawable = getContext().getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLikeCount.setCompoundDrawables(null, null, drawable, null);
        tvLikeCount.setBackground(getContext().getResources().getDrawable(backgroundId));
    }

    public void setAvatar(String avatar) {
        Glide.with(this).load(avatar).into(civAvatar);
    }

    /**
     * Showing the cup displays child 1; hiding calls reset(), which hides all children instead of
     * selecting child 0.
     */
    public void showCup(boolean showCup) {
        if (showCup) {
            mViewSwitcher.setDisplayedChild(1);
        } else {
            mViewSwitcher.reset();
        }
    }

    public CenterShowVideoPlayView getVideoView() {
        return mCenterShowVideoPlayView;
    }

    public interface OnWorksLikeClickListener {
        void onWorksLikeClick();
    }
}
