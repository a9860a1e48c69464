// Stand-in for sephiroth's ImageViewTouch (it.sephiroth.android.library.imagezoom, the variant
// with setViewPager): pinch and double-tap zoom, drag to pan; while the zoomed image can still move
// sideways the host ViewPager is kept from taking the drag.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.viewpager.widget.ViewPager;

public class ImageViewTouch extends ImageViewTouchBase {

    public interface OnImageViewTouchSingleTapListener {
        void onSingleTapConfirmed();
    }

    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnImageViewTouchSingleTapListener mSingleTapListener;
    private ViewPager mViewPager;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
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
                if (mSingleTapListener != null) {
                    mSingleTapListener.onSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Jumps straight between the fitted size and 2x with no animation; the library
                // steps the zoom up on each double tap and animates, returning to the minimum only
                // when the next step would pass the maximum.
                float target = getScale() > getMinScale() + 0.01f ? getMinScale() : DOUBLE_TAP_SCALE;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            // Only drag panning is handled; the library also overrides onFling to carry a fast
            // swipe on as an animated scroll, which this stub does not do.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= getMinScale() + 0.01f || mScaleDetector.isInProgress()) {
                    return false;
                }
                panBy(-distanceX, -distanceY);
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

    /** The pager holding this view; it is kept from paging while the zoomed image can still pan. */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        mSingleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        if (mViewPager != null) {
            int action = event.getActionMasked();
            boolean keep = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL
                    && (event.getPointerCount() > 1 || canPanHorizontally());
            mViewPager.requestDisallowInterceptTouchEvent(keep);
        }
        return true;
    }

    private boolean canPanHorizontally() {
        if (getScale() <= getMinScale() + 0.01f) {
            return false;
        }
        RectF rect = getBitmapRect();
        return rect != null && (rect.left < -0.5f || rect.right > getWidth() + 0.5f);
    }
}
