// Stand-in for sephiroth's ImageViewTouch (it.sephiroth.android.library.imagezoom, the variant
// with setViewPager): an ImageView that fits its image by the display type and applies a user
// zoom / pan matrix on top of that fit.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class ImageViewTouchBase extends ImageView {

    public enum DisplayType {
        /** The image keeps its own size. */
        NONE,
        /** The image is scaled up or down to fit the view. */
        FIT_TO_SCREEN,
        /** The image is scaled down only when it is bigger than the view. */
        FIT_IF_BIGGER
    }

    protected static final float MAX_SCALE = 4f;

    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final RectF mRect = new RectF();
    protected DisplayType mScaleType = DisplayType.FIT_IF_BIGGER;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        if (type != mScaleType) {
            mScaleType = type;
            resetDisplay();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // the display type decides the fit; the view itself always draws through a matrix
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetDisplay();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateBaseMatrix();
            applyMatrix();
        }
    }

    /** Drops the user's zoom and pan and fits the image again. */
    public void resetDisplay() {
        if (mSuppMatrix == null) {
            return; // called from the super constructor
        }
        mSuppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || vw <= 0 || vh <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float fit = Math.min(vw / (float) dw, vh / (float) dh);
        float scale;
        switch (mScaleType) {
            case FIT_TO_SCREEN:
                scale = fit;
                break;
            case FIT_IF_BIGGER:
                scale = Math.min(1f, fit);
                break;
            default:
                scale = 1f;
                break;
        }
        mBaseMatrix.postScale(scale, scale);
        mBaseMatrix.postTranslate((vw - dw * scale) / 2f + getPaddingLeft(), (vh - dh * scale) / 2f + getPaddingTop());
    }

    protected Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    protected void applyMatrix() {
        setImageMatrix(getImageViewMatrix());
        invalidate();
    }

    /** The user zoom (1 = fitted). */
    protected float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    protected float getMinScale() {
        return 1f;
    }

    protected float getMaxScale() {
        return MAX_SCALE;
    }

    /** The image's bounds on screen, or null without an image. */
    protected RectF getBitmapRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageViewMatrix().mapRect(mRect);
        return mRect;
    }

    protected void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(getMinScale(), Math.min(getMaxScale(), scale));
        float delta = scale / getScale();
        mSuppMatrix.postScale(delta, delta, centerX, centerY);
        center();
        applyMatrix();
    }

    protected void panBy(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        center();
        applyMatrix();
    }

    /** Keeps the image over the view: centred when smaller, edges not pulled inside when bigger. */
    protected void center() {
        RectF rect = getBitmapRect();
        if (rect == null) {
            return;
        }
        int vw = getWidth();
        int vh = getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        mSuppMatrix.postTranslate(dx, dy);
    }
}
