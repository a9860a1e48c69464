/*
 * An avatar with an optional decoration layered around it, built from an inflated layout with a
 * circular image and a Lottie view. The inner avatar's size is a percentage constraint of this
 * view: a ratio when decorated, or the full size when auto-fit is on. XML attributes are read at
 * construction and passed to the same public setters that AvatarViewCreator calls. Any running
 * decoration animation is cancelled when the view leaves the window.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.library.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * avatar 支持：1、设置默认图片 2、动态装扮(根据宽高自动缩放，外层装扮适配到边之后，内层按固定比例适配)
 */
public class AvatarView extends ConstraintLayout {
    /**
     * Fallback inner-avatar size, as a fraction of this view's width and height.
     */
    private static final float DEFAULT_RATIO = 0.5555556f;
    private CircleImageView mAvatar;
    private LottieAnimationView mAvatarDecoration;

    public AvatarView(@NonNull Context context) {
        this(context, null);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child views must be inflated first, because initStyle applies attributes through
        // setters that need mAvatar and mAvatarDecoration.
        initView(context);
        initStyle(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a looping decoration animation so it does not keep running after the view is
        // detached.
        if (mAvatarDecoration != null) {
            mAvatarDecoration.cancelAnimation();
        }
        super.onDetachedFromWindow();
    }

    private void initView(@NonNull Context context) {
        View view = inflate(context, R.layout.view_alo7_avatar, this);
        mAvatar = view.findViewById(R.id.avatar);
        mAvatarDecoration = view.findViewById(R.id.avatar_decoration);
    }

    private void initStyle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AvatarView, defStyleAttr, 0);
        if (arr != null) {
            if (arr.hasValue(R.styleable.AvatarView_android_src)) {
                Drawable src = arr.getDrawable(R.styleable.AvatarView_android_src);
                if(src != null) {
                    setAvatar(src);
                }

            }
            if (arr.hasValue(R.styleable.AvatarView_avatarDefaultDecoration)) {
                Drawable decoration = arr.getDrawable(R.styleable.AvatarView_avatarDefaultDecoration);
                if (decoration != null) {
                    setAvatarDecoration(decoration);
                }
            }
            // The ratio is applied only when the attribute is present; otherwise the layout's own
            // percentages stay in place.
            if (arr.hasValue(R.styleable.AvatarView_avatarRatio)) {
                float ratio = arr.getFloat(R.styleable.AvatarView_avatarRatio, DEFAULT_RATIO);
                setRatio(ratio);
            }
            if (arr.hasValue(R.styleable.AvatarView_avatarNonDecorationAutoFit)) {
                boolean autoFit = arr.getBoolean(R.styleable.AvatarView_avatarNonDecorationAutoFit, false);
                setNonDecorationAutoFit(autoFit);
            }
            // TypedArray must be recycled after use; every read above happens before this call.
            arr.recycle();
        }
    }

    /**
     * 设置 ratio
     *
     * @param ratio (0,1)范围内有效，内层头像适配比例系数
     */
    public void setRatio(float ratio) {
        // Values in (0, 1] are kept, so 1 is accepted. Anything else falls back: 0, -0.2 or 1.5
        // all become 0.5555556.
        if (ratio <= 0 || ratio > 1) {
            ratio = DEFAULT_RATIO;
        }
        if (mAvatar == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParam = (LayoutParams) mAvatar.getLayoutParams();
        layoutParam.matchConstraintPercentWidth = ratio;
        layoutParam.matchConstraintPercentHeight = ratio;
        mAvatar.setLayoutParams(layoutParam);
    }

    /**
     * 设置没有装扮的情况下是否自动适配模式
     *
     * @param autoFit true: 适配到view边界, false: 按 ratio 适配
     */
    public void setNonDecorationAutoFit(boolean autoFit) {
        // false is a no-op and does not restore the ratio. After true, only a later setRatio call
        // shrinks the avatar again.
        if (!autoFit) {
            return;
        }
        if (mAvatar == null) {
            return;
        }
        LayoutParams layoutParam = (LayoutParams) mAvatar.getLayoutParams();
        layoutParam.matchConstraintPercentWidth = 1;
        layoutParam.matchConstraintPercentHeight = 1;
        mAvatar.setLayoutParams(layoutParam);
    }


    /**
     * 设置头像
     *
     * @param avatar 必须是 drawable
     */
    public void setAvatar(Drawable avatar) {
        if (mAvatar == null) {
            return;
        }
        mAvatar.setImageDrawable(avatar);
    }

    /**
     * 设置头像 装扮
     *
     * @param avatarDecoration gif 和 json 动画
     */
    public void setAvatarDecoration(Drawable avatarDecoration) {
        if (mAvatarDecoration == null) {
            return;
        }
        // Any Drawable is accepted here, including a LottieDrawable or GifDrawable built by
        // AvatarViewCreator; null clears the decoration.
        mAvatarDecoration.setImageDrawable(avatarDecoration);
    }

}
