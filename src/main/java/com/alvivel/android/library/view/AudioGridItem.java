/*
 * A grid cell for an audio work. It shows a title, a read count, author info, a like counter, a
 * buy/VIP flag and two separate mask overlays. Callers push data in through setters. Only the like
 * text is clickable, and its taps reach an onSubViewClickListener through onViewClick. Icons and
 * colours for the liked state are passed in by the caller, except for the fixed gray used when not
 * liked.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.R;
import com.alvivel.android.library.util.NumberFormatUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudioGridItem extends FrameLayout {

    /**
     * Shown by showMask; a different view (view_mask) from mMaskView (mask_view), which
     * showMaskView controls.
     */
    private final View mViewMask;
    private final CircleImageView mCircleImageView;
    private final TextView mTvAuthorName;
    private final ImageView mIvCover;
    private final TextView mTvTitle;
    private final TextView mTvReadCount;
    private final View mMaskView;
    private final RelativeLayout mRelativeLayout;
    private final TextView mTvLike;
    /**
     * Public and nullable; onViewClick checks it for null before each use.
     */
    public @Nullable
    onSubViewClickListener mOnSubViewClickListener;
    private final ImageView mIvVipFlag;

    public AudioGridItem(@NonNull Context context) {
        this(context, null);
    }

    public AudioGridItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioGridItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.audio_grid_item, this);

        mIvCover = findViewById(R.id.iv_audio_item_cover);
        mTvTitle = findViewById(R.id.tv_audio_item_name);
        mTvReadCount = findViewById(R.id.tv_audio_item_read_count);
        mMaskView = findViewById(R.id.mask_view);
        mRelativeLayout = findViewById(R.id.ll_works_info);
        mTvLike = (TextView) findViewById(R.id.tv_audio_grid_like);
        mIvVipFlag = findViewById(R.id.iv_for_sale);
        mViewMask = findViewById(R.id.view_mask);
        mTvAuthorName = findViewById(R.id.tv_audio_grid_name);
        mCircleImageView = findViewById(R.id.civ_audio_grid_avatar);

        // Only the like text gets a click listener; other child views do not route taps here.
        mTvLike.setOnClickListener(this::onViewClick);
    }

    public void setCover(String url) {
    }

    public void setCover(String url, @DrawableRes int placeHolder) {
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setReadCount(long readCount) {
        mTvReadCount.setText(NumberFormatUtil.formatEndTenThousand(readCount));
    }

    public void showMaskView(boolean show) {
        mMaskView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTextColor(@ColorRes int colorId) {
        mTvTitle.setTextColor(getContext().getResources().getColor(colorId));
    }

    public void showUserInfoLayout(boolean isShow) {
        mRelativeLayout.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void onViewClick(View view) {
        // The id check keeps the callback limited to the like text even if onViewClick is attached
        // to other views.
        if (mOnSubViewClickListener != null && view.getId() == R.id.tv_audio_grid_like) {
            mOnSubViewClickListener.onLikeClick(view);
        }
    }

    public void showBuyFlag(boolean visible) {
        mIvVipFlag.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVipIcon(@DrawableRes int resourceId) {
        mIvVipFlag.setImageResource(resourceId);
    }

    /**
     * Liked: the icLike icon and the caller's colour. Not liked: the icLove icon and the fixed
     * gray_65 colour.
     */
    public void setHasLikedWork(boolean isLiked,
                                @DrawableRes int icLike, @DrawableRes int icLove, @ColorRes int likedColorId) {
        if (isLiked) {
            setLikeIcon(icLike);
            mTvLike.setTextColor(getContext().getResources().getColor(likedColorId));
        } else {
            setLikeIcon(icLove);
            mTvLike.setTextColor(getContext().getResources().getColor(R.color.gray_65));
        }
    }

    public void setLikeCount(int count) {
        mTvLike.setText(String.valueOf(count));
    }

    public void setAuthorName(String authorName) {
        mTvAuthorName.setText(authorName);
    }

    public void setAuthorAvatar(String avatarPath, String iconPendant) {
    }

    public void showPlayCount(boolean visible) {
        mTvReadCount.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * setCompoundDrawables draws a drawable only within the bounds already set on it, so bounds
     * are fixed to the drawable's minimum size first. The icon is placed at the right of the text.
     */
    private void setLikeIcon(@DrawableRes int drawableRes) {
        Drawable drawable = getContext().getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvLike.setCompoundDrawables(null, null, drawable, null);
    }

    public interface onSubViewClickListener {
        void onLikeClick(View v);
    }

    public void setOnSubViewClickListener(onSubViewClickListener listener) {
        this.mOnSubViewClickListener = listener;
    }

    public void showMask(boolean visible) {
        mViewMask.setVisibility(visible ? VISIBLE : GONE);
    }
}
