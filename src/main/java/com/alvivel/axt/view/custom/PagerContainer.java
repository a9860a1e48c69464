package com.alvivel.axt.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Frame around a ViewPager narrower than itself, so the neighbouring pages show at both sides. A
 * tap on the left side area calls clickLeft, on the right side clickRight; by default they turn to
 * the previous or next page. The ViewPager is the first child in the layout.
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
    protected ViewPager mPager;
    protected Context context;
    private final int touchSlop;
    private float downX;
    private float downY;

    public PagerContainer(Context context) {
        this(context, null);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The side pages are drawn outside the pager's bounds.
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewPager) {
            mPager = (ViewPager) getChildAt(0);
            mPager.setClipChildren(false);
            mPager.addOnPageChangeListener(this);
        }
    }

    public ViewPager getViewPager() {
        return mPager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPager == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap, not a drag, on one of the side areas.
                if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    if (ev.getX() < mPager.getLeft()) {
                        clickLeft();
                    } else if (ev.getX() > mPager.getRight()) {
                        clickRight();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    protected void clickLeft() {
        if (mPager.getCurrentItem() > 0) {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    protected void clickRight() {
        if (mPager.getAdapter() != null && mPager.getCurrentItem() < mPager.getAdapter().getCount() - 1) {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The side pages are outside the pager, so the whole frame is redrawn while it scrolls.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
