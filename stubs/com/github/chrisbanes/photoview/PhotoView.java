// Stand-in for chrisbanes PhotoView (com.github.chrisbanes.photoview): an ImageView fitted to its
// bounds with pinch / double-tap zoom (1x to 3x) and drag; a single tap performs the click.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    /**
     * These zoom limits are fixed, with no setters for them, unlike the library's setMinimumScale,
     * setMediumScale and setMaximumScale.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE - 0.01f ? MID_SCALE : scale < MAX_SCALE - 0.01f ? MAX_SCALE : MIN_SCALE;
                // Jumps straight to the target scale, while the library animates the double-tap
                // zoom.
                scaleTo(target, e.getX(), e.getY());
                return true;
            }

            // Only drags are handled; there is no onFling, so the image stops when the finger
            // lifts, while the library keeps a flung image scrolling.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkBounds();
                apply();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (isLongClickable()) {
                    performLongClick();
                }
            }
        });
    }

    /** Zooms to this scale about the view's centre (1 = fitted, at most 3). */
    public void setScale(float scale) {
        // A scale outside 1 to 3 is clamped by scaleTo, while the library throws
        // IllegalArgumentException for a scale outside its minimum and maximum.
        scaleTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any requested type is ignored and MATRIX is kept, while the library lays the image out
        // by a given type such as CENTER_CROP.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        update();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            update();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            boolean zoomed = getScale() > MIN_SCALE + 0.01f;
            parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_CANCEL && (zoomed || event.getPointerCount() > 1));
        }
        return true;
    }

    /** A new image or size: fit it centred again and drop the zoom. */
    private void update() {
        if (mSuppMatrix == null) {
            return; // called from the super constructor
        }
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            float scale = Math.min(vw / (float) dw, vh / (float) dh);
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((vw - dw * scale) / 2f + getPaddingLeft(), (vh - dh * scale) / 2f + getPaddingTop());
        }
        mSuppMatrix.reset();
        apply();
    }

    private void scaleTo(float scale, float focusX, float focusY) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        float delta = scale / getScale();
        mSuppMatrix.postScale(delta, delta, focusX, focusY);
        checkBounds();
        apply();
    }

    private Matrix drawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private void apply() {
        setImageMatrix(drawMatrix());
        invalidate();
    }

    private void checkBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix().mapRect(mRect);
        int vw = getWidth();
        int vh = getHeight();
        float dx = 0;
        float dy = 0;
        if (mRect.width() <= vw) {
            dx = (vw - mRect.width()) / 2f - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < vw) {
            dx = vw - mRect.right;
        }
        if (mRect.height() <= vh) {
            dy = (vh - mRect.height()) / 2f - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < vh) {
            dy = vh - mRect.bottom;
        }
        mSuppMatrix.postTranslate(dx, dy);
    }
}
