/*
 * Builds an AvatarView's content from URLs. A fluent Builder collects settings, and
 * attachAvatarView sizes the view, loads the avatar with Glide or falls back to a resource, and
 * loads the decoration. The decoration goes through Lottie for .json/.zip, Glide GIF for .gif, or
 * a plain Glide drawable otherwise. Each attach stores a fresh token for the view in a shared weak
 * map. Every async callback compares its own token with the view's current token before touching
 * the view, so an older attach on the same view cannot overwrite a newer one.
 */
package com.alvivel.android.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.alvivel.android.utils.logger.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.apache.commons.lang3.StringUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class AvatarViewCreator {

    /**
     * The most recent attach token per view; callbacks from earlier attaches are ignored.
     */
    private static final Map<AvatarView, Object> CURRENT_LOADS = new WeakHashMap<>();

    public static Builder create() {
        return new Builder();
    }

    /**
     * {@link AvatarView} 的创建类
     * 提供头像设置
     * 1. 自动加载头像
     * 2. 自动适配装扮(支持动画效果，支持json/gif)
     */
    public static final class Builder {
        /**
         * 头像的地址
         */
        private String avatarUrl;
        /**
         * 默认头像
         */
        private int avatarDefaultDrawable;
        /**
         * 装扮的地址
         */
        private String decorationUrl;
        /**
         * 未设置装扮的时候，头像默认宽高采用自动适配模式
         */
        private boolean isNonDecorationAutoFit;
        /**
         * 装扮模式下，头像适配父布局比例(0-1)
         */
        private float ratio;
        /**
         * 是否支持动画，目前支持 json gif 动画
         */
        private boolean isSupportAnimation = true;

        public Builder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public Builder setAvatarDefaultDrawable(int avatarDefaultDrawable) {
            this.avatarDefaultDrawable = avatarDefaultDrawable;
            return this;
        }

        public Builder setDecorationUrl(String decorationUrl) {
            this.decorationUrl = decorationUrl;
            return this;
        }

        public Builder setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder setNonDecorationAutoFit(boolean nonDecorationAutoFit) {
            isNonDecorationAutoFit = nonDecorationAutoFit;
            return this;
        }

        public Builder setSupportAnimation(boolean supportAnimation) {
            isSupportAnimation = supportAnimation;
            return this;
        }

        public void attachAvatarView(final AvatarView avatarView) {
            if (avatarView == null) {
                return;
            }
            Context context = avatarView.getContext();
            // For example, attach(url1) and then attach(url2) on the same view leave token2 in the
            // map. When url1 finishes, its callback sees token2 ≠ token1 and returns.
            final Object token = new Object();
            CURRENT_LOADS.put(avatarView, token);
            // Order matters: auto-fit runs after the ratio, so auto-fit = true overrides the ratio
            // with full size.
            avatarView.setRatio(ratio);
            avatarView.setNonDecorationAutoFit(isNonDecorationAutoFit);
            //加载头像
            if (TextUtils.isEmpty(avatarUrl)) {
                Drawable avatarDefaultDrawable = null;
                try {
                    avatarDefaultDrawable = ContextCompat.getDrawable(context, this.avatarDefaultDrawable);
                } catch (Exception ignored) {
                }
                avatarView.setAvatar(avatarDefaultDrawable);
            } else {
                Glide.with(avatarView.getContext())
                        .asDrawable()
                        .load(avatarUrl)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (CURRENT_LOADS.get(avatarView) != token) {
                                    return;
                                }
                                avatarView.setAvatar(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                if (CURRENT_LOADS.get(avatarView) != token) {
                                    return;
                                }
                                // A failed load clears the avatar instead of keeping an earlier
                                // image.
                                avatarView.setAvatar(null);
                            }
                        });
            }


            ///加载装扮
            avatarView.setAvatarDecoration(null);
            if (TextUtils.isEmpty(decorationUrl)) {
                return;
            }

            // Suffixes are matched case-insensitively, so "x.GIF" takes the GIF branch. Query
            // strings after the extension make the URL fall through to the plain-drawable branch.
            if (StringUtils.endsWithIgnoreCase(decorationUrl, ".json") || StringUtils.endsWithIgnoreCase(decorationUrl, ".zip")) {
                LottieCompositionFactory.fromUrl(avatarView.getContext(), decorationUrl)
                        .addListener(lottieComposition -> {
                            if (CURRENT_LOADS.get(avatarView) != token) {
                                return;
                            }
                            LottieDrawable lottieDrawable = new LottieDrawable();
                            lottieDrawable.setComposition(lottieComposition);
                            // With animation off, the composition is set but never played.
                            if (isSupportAnimation) {
                                lottieDrawable.setRepeatCount(ValueAnimator.INFINITE);
                                lottieDrawable.playAnimation();
                            }
                            avatarView.setAvatarDecoration(lottieDrawable);
                        })
                        .addFailureListener(throwable -> LogUtil.e(throwable.getMessage()));
            } else if (StringUtils.endsWithIgnoreCase(decorationUrl, ".gif")) {
                Glide.with(avatarView.getContext())
                        .asGif()
                        .load(decorationUrl)
                        .into(new SimpleTarget<GifDrawable>(){

                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                if (CURRENT_LOADS.get(avatarView) != token) {
                                    return;
                                }
                                if (isSupportAnimation) {
                                    // The GIF is set to loop without end and started only when
                                    // animation is enabled; otherwise it is shown unstarted.
                                    resource.setLoopCount(ValueAnimator.INFINITE);
                                    resource.start();
                                }
                                avatarView.setAvatarDecoration(resource);
                            }
                        });
            } else {
                Glide.with(avatarView.getContext())
                        .asDrawable()
                        .load(decorationUrl)
                        .into(new SimpleTarget<Drawable>(){

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (CURRENT_LOADS.get(avatarView) != token) {
                                    return;
                                }
                                avatarView.setAvatarDecoration(resource);
                            }
                        });
            }

        }

    }
}
