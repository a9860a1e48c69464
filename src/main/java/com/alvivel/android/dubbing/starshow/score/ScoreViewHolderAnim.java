/*
 * Static helpers that animate a score overlay made of a mask, a loading view and a hint. start
 * shows the mask and loading view, hides the hint, pops the mask in and runs a dot-loading frame
 * animation behind the loading view. stop halts that animation, hides the loading view and shrinks
 * the mask away; when the shrink ends it hides the mask and slides the hint into place. Both
 * methods do nothing unless all three views are non-null, and the loading view's visibility tells
 * stop's end callback whether start ran again in the meantime.
 */
package com.alvivel.android.dubbing.starshow.score;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.alvivel.android.dubbing.R;

public class ScoreViewHolderAnim {

    /**
     * Used by start's mask animation and by stop's hint slide; stop's mask animation sets no
     * duration, so its animators keep their own default length.
     */
    private static final int DEFAULT_ANIM_DURATION = 250;

    public static void start(View maskView,View downloadView,View hintView) {
        if (null != maskView && null != hintView && null != downloadView) {
            maskView.setVisibility(View.VISIBLE);
            downloadView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.INVISIBLE);
            maskView.clearAnimation();
            hintView.clearAnimation();
            // The mask slides down 100 px into place while scaling from 0 to full size, so it
            // appears to grow out of a point above its rest position.
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(maskView, "translationY", -100, 0);
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(maskView, "scaleX", 0, 1);
            ObjectAnimator objectAnimatorZ = ObjectAnimator.ofFloat(maskView, "scaleY", 0, 1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(DEFAULT_ANIM_DURATION);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.playTogether(objectAnimatorY, objectAnimatorX, objectAnimatorZ);
            animatorSet.start();

            // The background is set again on every start, and the cast below needs that drawable
            // to be an AnimationDrawable.
            downloadView.setBackgroundResource(R.drawable.view_dot_loading);
            AnimationDrawable animationDrawable = (AnimationDrawable)downloadView.getBackground();
            animationDrawable.start();
        }
    }

    public static void stop(View maskView,View downloadView,View hintView) {
        if (null != maskView && null != hintView && null != downloadView) {

            // getBackground is null when no background is set, and then there is no frame
            // animation to stop.
            AnimationDrawable animationDrawable = (AnimationDrawable)downloadView.getBackground();
            if (null != animationDrawable) {
                animationDrawable.stop();
            }
            // Hidden before the exit begins, so the end callback can read VISIBLE as a sign that
            // start ran while the exit was playing.
            downloadView.setVisibility(View.INVISIBLE);
            hintView.setVisibility(View.INVISIBLE);
            maskView.setVisibility(View.VISIBLE);
            maskView.clearAnimation();
            hintView.clearAnimation();
            // The mirror of start: the mask moves down 100 px and shrinks to nothing while staying
            // visible, and is hidden only when the animation ends.
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(maskView, "translationY", 0, 100);
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(maskView, "scaleX", 1, 0);
            ObjectAnimator objectAnimatorZ = ObjectAnimator.ofFloat(maskView, "scaleY", 1, 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.playTogether(objectAnimatorY, objectAnimatorX, objectAnimatorZ);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (downloadView.getVisibility() == View.VISIBLE) {
                        // start ran again before this exit finished; keep the mask shown at full size.
                        maskView.setTranslationY(0);
                        maskView.setScaleX(1);
                        maskView.setScaleY(1);
                        return;
                    }
                    // Normal exit path: the mask is hidden only now, after it has shrunk, and the
                    // hint takes its place.
                    maskView.setVisibility(View.INVISIBLE);
                    hintView.setVisibility(View.VISIBLE);
                    // Animates translationY from 30 to 0 over 250 ms, so the hint rises 30 px into
                    // its resting position.
                    ValueAnimator animator = ValueAnimator.ofFloat(30, 0);
                    animator.setDuration(DEFAULT_ANIM_DURATION);
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            float alpha = ((float) valueAnimator.getAnimatedValue());
                            hintView.setTranslationY(alpha);
                        }
                    });
                    animator.start();
                }
            });
            animatorSet.start();
        }
    }

}
