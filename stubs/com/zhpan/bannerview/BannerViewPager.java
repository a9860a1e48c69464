// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview): a ViewPager2 banner with optional
// looping, timed auto-play (paused while touched and with the lifecycle), page clicks reported by
// data position, page transformers and a page indicator.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {

    /** Told which data position was tapped. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CompositePageTransformer mTransformers = new CompositePageTransformer();
    private final List<ViewPager2.OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private BaseBannerAdapter<T> mAdapter;
    private IndicatorView mIndicatorView;
    private boolean mIndicatorIsDefault;
    private int mIndicatorVisibility = VISIBLE;
    private int mNormalColor = 0x88FFFFFF;
    private int mCheckedColor = 0xFFFFFFFF;
    private int mSlideMode;
    private int mSliderRadius = -1;
    private int mSliderGap = -1;
    private boolean mAutoPlay;
    private boolean mCanLoop = true;
    private int mInterval = 3000;
    private int mScrollDuration;
    private OnPageClickListener mOnPageClickListener;
    private boolean mLooping;
    private ValueAnimator mPageAnimator;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter == null || mAdapter.getListSize() <= 1 || !mAutoPlay) {
                mLooping = false;
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mAdapter.getItemCount()) {
                next = mAdapter.isCanLoop() ? startPosition() : 0;
                mViewPager.setCurrentItem(next, false);
            } else {
                scrollTo(next);
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    private final ViewPager2.OnPageChangeCallback mInnerCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mAdapter == null || mAdapter.getListSize() == 0) {
                return;
            }
            int real = mAdapter.getRealPosition(position);
            if (mIndicatorView != null) {
                mIndicatorView.onPageScrolled(real, positionOffset, positionOffsetPixels);
            }
            for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPageScrolled(real, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (mAdapter == null || mAdapter.getListSize() == 0) {
                return;
            }
            int real = mAdapter.getRealPosition(position);
            if (mIndicatorView != null) {
                mIndicatorView.onPageSelected(real);
            }
            for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPageSelected(real);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPageScrollStateChanged(state);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.setPageTransformer(mTransformers);
        mViewPager.registerOnPageChangeCallback(mInnerCallback);
    }

    // ------------------------------------------------------------------ fluent set-up

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (autoPlay) {
            mCanLoop = true;
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        if (!canLoop) {
            mAutoPlay = false;
        }
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /** Duration in ms of an auto-play page change. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        // Only stored here, and only the auto-play steps of one page in scrollTo use it, through a
        // fake drag. The library also applies it to the pager's own scrolling, so a smooth
        // setCurrentItem in this stub keeps the default ViewPager2 speed.
        mScrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        mSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        mSliderRadius = radius;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mSliderGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        mIndicatorVisibility = visibility;
        if (mIndicatorView != null) {
            mIndicatorView.setVisibility(visibility);
        }
        return this;
    }

    /** Uses an indicator placed elsewhere in the layout instead of the built-in one. */
    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        if (mIndicatorView != null && mIndicatorIsDefault) {
            removeView(mIndicatorView);
        }
        mIndicatorView = indicatorView;
        mIndicatorIsDefault = false;
        return this;
    }

    public BannerViewPager<T> addPageTransformer(@NonNull ViewPager2.PageTransformer transformer) {
        mTransformers.addTransformer(transformer);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
        if (mAdapter != null) {
            mAdapter.setPageClickListener(onPageClickListener);
        }
        return this;
    }

    /** Auto-play follows the lifecycle: it runs while resumed and stops when paused or destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        });
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (callback != null) {
            mCallbacks.add(callback);
        }
        return this;
    }

    public void create() {
        create(new ArrayList<T>());
    }

    public void create(List<T> data) {
        if (mAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mAdapter.setCanLoop(mCanLoop);
        mAdapter.setPageClickListener(mOnPageClickListener);
        mAdapter.setData(data);
        mViewPager.setAdapter(mAdapter);
        setupIndicator();
        resetPosition();
        startLoop();
    }

    // ------------------------------------------------------------------ data

    public List<T> getData() {
        return mAdapter != null ? mAdapter.getData() : new ArrayList<T>();
    }

    public void refreshData(List<T> list) {
        if (mAdapter == null || list == null) {
            return;
        }
        stopLoop();
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
        setupIndicator();
        resetPosition();
        startLoop();
    }

    /** Shows the page of this data position. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getListSize() == 0) {
            return;
        }
        int size = mAdapter.getListSize();
        if (mAdapter.isCanLoop()) {
            int current = mViewPager.getCurrentItem();
            int base = current - mAdapter.getRealPosition(current);
            mViewPager.setCurrentItem(base + Math.max(0, Math.min(item, size - 1)), smoothScroll);
        } else {
            mViewPager.setCurrentItem(Math.max(0, Math.min(item, size - 1)), smoothScroll);
        }
    }

    // ------------------------------------------------------------------ auto-play

    private void startLoop() {
        if (!mLooping && mAutoPlay && mAdapter != null && mAdapter.getListSize() > 1) {
            mLooping = true;
            mHandler.postDelayed(mLoopRunnable, mInterval);
        }
    }

    private void stopLoop() {
        mHandler.removeCallbacks(mLoopRunnable);
        mLooping = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        if (mPageAnimator != null) {
            mPageAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ------------------------------------------------------------------ internals

    private int startPosition() {
        int size = mAdapter.getListSize();
        int middle = BaseBannerAdapter.MAX_VALUE / 2;
        return middle - middle % size;
    }

    private void resetPosition() {
        if (mAdapter.isCanLoop()) {
            mViewPager.setCurrentItem(startPosition(), false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
        if (mIndicatorView != null) {
            mIndicatorView.onPageSelected(0);
        }
    }

    private void setupIndicator() {
        if (mIndicatorView == null) {
            mIndicatorView = new IndicatorView(getContext());
            mIndicatorIsDefault = true;
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(CENTER_HORIZONTAL);
            lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            addView(mIndicatorView, lp);
        }
        mIndicatorView.setSliderColor(mNormalColor, mCheckedColor);
        mIndicatorView.setSlideMode(mSlideMode);
        if (mSliderRadius >= 0) {
            mIndicatorView.setSliderRadius(mSliderRadius);
        }
        if (mSliderGap >= 0) {
            mIndicatorView.setSliderGap(mSliderGap);
        }
        mIndicatorView.setPageSize(mAdapter.getListSize());
        mIndicatorView.setVisibility(mIndicatorVisibility);
        mIndicatorView.notifyDataChanged();
    }

    /** Moves one page on, over mScrollDuration when it is set. */
    private void scrollTo(int next) {
        int width = mViewPager.getWidth();
        if (mScrollDuration <= 0 || width <= 0 || next != mViewPager.getCurrentItem() + 1
                || mViewPager.isFakeDragging()) {
            mViewPager.setCurrentItem(next, true);
            return;
        }
        if (mPageAnimator != null) {
            mPageAnimator.cancel();
        }
        final int[] previous = {0};
        mPageAnimator = ValueAnimator.ofInt(0, width);
        mPageAnimator.setDuration(mScrollDuration);
        mPageAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (mViewPager.isFakeDragging()) {
                mViewPager.fakeDragBy(-(value - previous[0]));
            }
            previous[0] = value;
        });
        mPageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mViewPager.isFakeDragging()) {
                    mViewPager.endFakeDrag();
                }
            }
        });
        if (mViewPager.beginFakeDrag()) {
            mPageAnimator.start();
        } else {
            mViewPager.setCurrentItem(next, true);
        }
    }
}
