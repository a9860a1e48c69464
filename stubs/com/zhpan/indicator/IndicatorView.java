// Stand-in for the zhpan ViewPagerIndicator (com.zhpan.indicator): a row of round sliders, one per
// page, the current page drawn in the checked colour; BannerViewPager drives it.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNormalColor = 0x88FFFFFF;
    private int mCheckedColor = 0xFFFFFFFF;
    private float mRadius;
    private float mGap;
    private int mSlideMode;
    private int mPageSize;
    private int mCurrentPosition;
    private float mSlideProgress;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = dp(4);
        mGap = dp(8);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
    }

    /** Slider radius in pixels. */
    public void setSliderRadius(float radius) {
        mRadius = radius;
    }

    public void setSliderGap(float gap) {
        mGap = gap;
    }

    public void setSlideMode(int slideMode) {
        mSlideMode = slideMode;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void notifyDataChanged() {
        if (mCurrentPosition >= mPageSize) {
            mCurrentPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        mCurrentPosition = position;
        mSlideProgress = 0;
        invalidate();
    }

    /**
     * Here the slide mode matters only as zero or not zero: any other mode slides one plain circle
     * along. The library's indicator draws each mode its own way, such as its worm and scale
     * modes, and offers other slider styles besides circles.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // the non-zero slide modes move the checked slider along with the finger
        if (mSlideMode != 0 && mPageSize > 1) {
            mCurrentPosition = position;
            mSlideProgress = positionOffset;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mPageSize * 2 * mRadius + Math.max(0, mPageSize - 1) * mGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageSize <= 1) {
            return;
        }
        float total = mPageSize * 2 * mRadius + (mPageSize - 1) * mGap;
        float startX = (getWidth() - total) / 2f + mRadius;
        float cy = getHeight() / 2f;
        float step = 2 * mRadius + mGap;
        mPaint.setColor(mNormalColor);
        for (int i = 0; i < mPageSize; i++) {
            canvas.drawCircle(startX + i * step, cy, mRadius, mPaint);
        }
        float checkedX = startX + (mCurrentPosition + mSlideProgress) * step;
        if (mCurrentPosition == mPageSize - 1 && mSlideProgress > 0) {
            checkedX = startX + mCurrentPosition * step;
        }
        mPaint.setColor(mCheckedColor);
        canvas.drawCircle(checkedX, cy, mRadius, mPaint);
    }
}
