// Stand-in for Glide 3's GlideDrawableImageViewTarget (com.bumptech.glide.request.target), kept
// beside Glide 4.16.0: an ImageView target with Glide 3's callbacks, onResourceReady(GlideDrawable,
// GlideAnimation) and onLoadFailed(Exception, Drawable), fed by Glide 4's; a plain drawable is
// handed on wrapped as a GlideDrawable.
package com.bumptech.glide.request.target;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.transition.Transition;

public class GlideDrawableImageViewTarget extends DrawableImageViewTarget {

    public GlideDrawableImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Glide 4's transition is dropped here and the Glide 3 style callback gets a null
        // animation, so no cross-fade or other transition runs, unlike Glide 4's
        // DrawableImageViewTarget, which runs a transition it is given.
        onResourceReady(resource instanceof GlideDrawable ? (GlideDrawable) resource : new Wrapped(resource),
                (GlideAnimation<? super GlideDrawable>) null);
    }

    /** Shows the drawable in the view. */
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // The animation argument is ignored, while Glide 3 plays a non-null GlideAnimation on the
        // view here.
        super.onResourceReady(resource, (Transition<? super Drawable>) null);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        onLoadFailed(null, errorDrawable);
    }

    /** Shows the error drawable, if any. */
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    private static final class Wrapped extends GlideDrawable {
        private final Drawable drawable;

        Wrapped(Drawable drawable) {
            this.drawable = drawable;
            setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        @Override
        public void draw(Canvas canvas) {
            drawable.draw(canvas);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            drawable.setBounds(bounds);
        }

        @Override
        public int getIntrinsicWidth() {
            return drawable.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return drawable.getIntrinsicHeight();
        }

        @Override
        public void setAlpha(int alpha) {
            drawable.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            drawable.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return drawable.getOpacity();
        }

        @Override
        public void start() {
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }

        @Override
        public void stop() {
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
        }

        @Override
        public boolean isRunning() {
            return drawable instanceof Animatable && ((Animatable) drawable).isRunning();
        }
    }
}
