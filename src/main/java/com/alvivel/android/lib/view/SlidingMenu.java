/*
 * A three-pane horizontal sliding layout: a left menu container as wide as the screen minus a dp
 * margin, a right-aligned detail container, and a full-size center container drawn on top of both.
 * A side pane is shown by scrolling the center container's content: negative scrollX uncovers the
 * menu, positive uncovers the detail pane. onInterceptTouchEvent decides when a horizontal drag
 * starts, onTouchEvent follows the finger and picks a target on release, and smoothScrollTo starts
 * a Scroller that computeScroll advances while the hosting activity is told through onLCRToggle.
 * showLeftView and showRightView toggle panes from code and briefly restrict the slide direction.
 */
package com.alvivel.android.lib.view;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.alvivel.android.lib.R;
import com.alvivel.android.lib.app.activity.ILCRActivity;
import com.alvivel.android.lib.util.UnitUtil;

public class SlidingMenu<T extends Activity & ILCRActivity> extends RelativeLayout {
    /**
     * The menu container's width is the screen width minus this margin converted to pixels, so
     * this much of the center stays visible when the menu is open.
     */
    public static final int LeftDetailViewWidth = 50;//dp
    /**
     * Compared against velocity computed per 100 ms, so 50 means 50 px per 100 ms, i.e. 500 px/s.
     */
    private static final int VELOCITY = 50; // 移动的速度

    private T mContext;

    private ViewGroup mMenuViewContainer, mDetailViewContainer, mSlidingViewContainer;

    private int screenWidth, screenHeight;
    private Scroller mScroller;

    private VelocityTracker mVelocityTracker;

    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Reset to false on every ACTION_DOWN in onInterceptTouchEvent, so this initial value matters
     * only before the first gesture.
     */
    private boolean mIsBeingDragged = true;
    private int mTouchSlop;

    /**
     * Direction flags saved by showLeftView or showRightView and restored by setCanSliding once
     * that programmatic open is closed again.
     */
    private boolean tCanSlideLeft = true;
    private boolean tCanSlideRight = false;
    /**
     * Set when a pane was opened from code; closing paths check them so the saved flags are
     * restored only once.
     */
    private boolean hasClickLeft = false;
    private boolean hasClickRight = false;
    /**
     * Records whether the last smoothScrollTo target was 0; smoothScrollTo and the ACTION_UP
     * interception both read it.
     */
    private boolean isMenuSlideClose = true;

    private int leftDetailViewWidth = LeftDetailViewWidth;

    public SlidingMenu(T context, int leftDetailViewWidth) {
        super(context);
        this.leftDetailViewWidth = leftDetailViewWidth;
        init(context);
    }

    public SlidingMenu(T context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlidingMenu(T context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SlidingMenu(T context) {
        this(context, LeftDetailViewWidth);
    }

    private void init(T context) {
        mContext = context;
        mScroller = new Scroller(getContext());
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();

        final Display display = context.getWindow().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        RelativeLayout.LayoutParams rLayoutParams = new LayoutParams(screenWidth, screenHeight);
        rLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        mMenuViewContainer = new LinearLayout(mContext);
        mDetailViewContainer = new LinearLayout(mContext);
        mSlidingViewContainer = new LinearLayout(mContext);

        LayoutParams leftLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // Example: on a 1080 px screen where 50 dp converts to 150 px, the menu container is 930
        // px wide.
        leftLayoutParams.width = screenWidth - UnitUtil.dip2px(leftDetailViewWidth);
        leftLayoutParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        addView(mMenuViewContainer, leftLayoutParams);

        LayoutParams rightLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The detail container takes its width from its content, so getDetailViewWidth is known
        // only after layout.
        addView(mDetailViewContainer, rightLayoutParams);

        LayoutParams mainExpParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams mLayoutParams = new LayoutParams(SlidingMenu.this.screenWidth,
                SlidingMenu.this.screenHeight);
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        View entryView = new View(mContext);
        entryView.setBackgroundDrawable(SlidingMenu.this.getResources().getDrawable(R.drawable.lib_sliding_menu_shade_bg));
        // Added last and brought to front so the center draws over both side panes and receives
        // touches before them.
        addView(mSlidingViewContainer, mainExpParams);
        mSlidingViewContainer.bringToFront();
    }

    public void addViews(View mLeftView, View mMainView, View mRightView) {
        setLeftView(mLeftView);
        setRightView(mRightView);
        setCenterView(mMainView);
    }

    /**
     * removeAllViews makes each setter a replacement, so calling it again never stacks views.
     */
    public void setLeftView(View mLeftView) {
        mMenuViewContainer.removeAllViews();
        mMenuViewContainer.addView(mLeftView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setRightView(View mRightView) {
        mDetailViewContainer.removeAllViews();
        mDetailViewContainer.addView(mRightView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCenterView(View mCenterView) {
        mSlidingViewContainer.removeAllViews();
        mSlidingViewContainer.addView(mCenterView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public ViewGroup getLeftContainer() {
        return mMenuViewContainer;
    }

    public ViewGroup getCenterContainer() {
        return mSlidingViewContainer;
    }

    public ViewGroup getRightContainer() {
        return mDetailViewContainer;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // The sliding code scrolls mSlidingViewContainer, not this layout, so this override only
        // affects direct calls on SlidingMenu.
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Runs on every draw while an animation is active; the invalidate call schedules the next
        // frame until the Scroller finishes.
        if (!mScroller.isFinished()) {
            if (mScroller.computeScrollOffset()) {
                int oldX = mSlidingViewContainer.getScrollX();
                int oldY = mSlidingViewContainer.getScrollY();
                int x = mScroller.getCurrX();
                int y = mScroller.getCurrY();

                // Scrolling only on a change avoids redundant work on frames where the position
                // stays the same.
                if (oldX != x || oldY != y) {
                    if (null != mSlidingViewContainer) {
                        mSlidingViewContainer.scrollTo(x, y);
                    }
                }
                invalidate();
            }
        }
    }

    /**
     * Current allowed directions: left means dragging right uncovers the menu, right means
     * dragging left uncovers the detail pane.
     */
    private boolean canSlideLeft = true;
    private boolean canSlideRight = false;


    public void setCanSliding(boolean left, boolean right) {
        this.canSlideLeft = left;
        this.canSlideRight = right;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        // Raw screen coordinates are used, and isInMenuScope compares them directly with the menu
        // width.
        final float x = ev.getRawX();
        final float y = ev.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                // Each gesture starts undecided; the returned flag is what steals the gesture from
                // children.
                mIsBeingDragged = false;
                // Only the pane that may be uncovered is made visible; if both flags are true, the
                // right branch runs last and its visibility wins.
                if (canSlideLeft) {
                    mMenuViewContainer.setVisibility(VISIBLE);
                    mDetailViewContainer.setVisibility(INVISIBLE);
                }
                if(canSlideRight) {
                    mMenuViewContainer.setVisibility(INVISIBLE);
                    mDetailViewContainer.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float dx = x - mLastMotionX;
                final float xDiff = Math.abs(dx);
                final float yDiff = Math.abs(y - mLastMotionY);

                // A drag starts only after the finger passes the touch slop and moves more
                // horizontally than vertically.
                if (xDiff > mTouchSlop && xDiff > yDiff) {
                    if (canSlideLeft) {
                        // With the menu partly open, movement in either direction counts as a drag
                        // so it can be closed; from closed, only a rightward move (dx > 0) opens
                        // it.
                        if (mSlidingViewContainer.getScrollX() < 0) {
                            mIsBeingDragged = true;
                            mLastMotionX = x;
                            break;
                        }

                        if (dx > 0) {
                            mIsBeingDragged = true;
                            mLastMotionX = x;
                        }
                        break;
                    }

                    if (canSlideRight) {
                        // Mirror of the left case: a detail pane that is already open accepts any
                        // direction, otherwise only a leftward move opens it.
                        if (mSlidingViewContainer.getScrollX() > 0) {
                            mIsBeingDragged = true;
                            mLastMotionX = x;
                            break;
                        }

                        if (dx < 0) {
                            mIsBeingDragged = true;
                            mLastMotionX = x;
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // With the menu open, a release to the right of the menu width closes it and
                // consumes the event, so the center content never sees that tap.
                if (isMenuSlideClose) {
                    return super.onInterceptTouchEvent(ev);
                }

                if (!isInMenuScope(ev)) {
                    showLeftView();
                    return true;
                }
                return super.onInterceptTouchEvent(ev);
        }

        // Returning true routes the rest of the gesture to onTouchEvent instead of the children.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained once and then receives every touch event across gestures.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        final int action = event.getAction();
        final float x = event.getRawX();
        final float y = event.getRawY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touching during a settle animation stops it, so the finger takes over from the
                // current position.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = x;
                mLastMotionY = y;
                // With the menu fully open, a touch on the menu area returns false so this layout
                // does not take that gesture; the same applies to the detail-open case.
                if (mSlidingViewContainer.getScrollX() == -getMenuViewWidth()
                        && mLastMotionX < getMenuViewWidth()) {
                    return false;
                }
                if (mSlidingViewContainer.getScrollX() == getDetailViewWidth()
                        && mLastMotionX > getMenuViewWidth()) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                if (!mIsBeingDragged) {
                    break;
                }
                // Moving the finger right gives a negative deltaX, which makes scrollX more
                // negative and uncovers the menu; e.g. last 300, x 320 gives deltaX -20 and
                // scrollX 0 becomes -20.
                final float deltaX = mLastMotionX - x;
                mLastMotionX = x;
                float oldScrollX = mSlidingViewContainer.getScrollX();
                float scrollX = oldScrollX + deltaX;

                // These clamps keep the scroll on the allowed side: left mode never goes positive
                // and right mode never goes negative.
                if (canSlideLeft && scrollX > 0) {
                    scrollX = 0;
                }

                if (canSlideRight && scrollX < 0) {
                    scrollX = 0;
                }

                final float leftBound = 0;
                final float rightBound = -getMenuViewWidth();
                final float leftRightBound = getDetailViewWidth();

                // When moving further open, the scroll is clamped to the pane width; e.g. menu
                // width 930, old -920, deltaX -20 gives -940, clamped to -930.
                if (deltaX < 0 && oldScrollX < 0) {
                    final float bound = leftBound;
                    if (scrollX > bound) {
                        scrollX = bound;
                    } else if (scrollX < rightBound) {
                        scrollX = rightBound;
                    }
                } else if (deltaX > 0 && oldScrollX > 0) {
                    final float bound = leftRightBound;
                    if (scrollX < leftBound) {
                        scrollX = leftBound;
                    } else if (scrollX > bound) {
                        scrollX = bound;
                    }
                }

                if (null != mSlidingViewContainer) {
                    mSlidingViewContainer.scrollTo((int) scrollX, mSlidingViewContainer.getScrollY());
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Units of 100 ms make xVelocity directly comparable with VELOCITY.
                    velocityTracker.computeCurrentVelocity(100);
                    final float xVelocity = velocityTracker.getXVelocity();
                    int dx = 0;
                    int scrollX = mSlidingViewContainer.getScrollX();
                    // A fast rightward fling opens the menu fully and a fast leftward fling closes
                    // it; otherwise the scroll snaps to the nearer end. With width 930, scrollX
                    // -500 is past -465, so dx = -930 + 500 = -430 and the menu opens.
                    if (scrollX <= 0 && canSlideLeft) {
                        if (xVelocity > VELOCITY) {
                            dx = -getMenuViewWidth() - scrollX;
                        } else if (xVelocity < -VELOCITY) {
                            dx = -scrollX;

                            // Closing a menu that was opened from code restores the directions
                            // saved by showLeftView.
                            if (hasClickLeft) {
                                hasClickLeft = false;
                                setCanSliding(tCanSlideLeft, tCanSlideRight);
                            }
                        } else {
                            if (scrollX < -(getMenuViewWidth() / 2)) {
                                dx = -getMenuViewWidth() - scrollX;
                            } else if (scrollX >= -(getMenuViewWidth() / 2)) {
                                dx = -scrollX;

                                if (hasClickLeft) {
                                    hasClickLeft = false;
                                    setCanSliding(tCanSlideLeft, tCanSlideRight);
                                }
                            }
                        }
                    }

                    // Mirror for the detail pane, with the signs reversed and the detail width as
                    // the open target.
                    if (scrollX >= 0 && canSlideRight) {
                        if (xVelocity < -VELOCITY) {
                            dx = getDetailViewWidth() - scrollX;
                        } else if (xVelocity > VELOCITY) {
                            dx = -scrollX;

                            if (hasClickRight) {
                                hasClickRight = false;
                                setCanSliding(tCanSlideLeft, tCanSlideRight);
                            }
                        } else {
                            if (scrollX > (getDetailViewWidth() / 2)) {
                                dx = getDetailViewWidth() - scrollX;
                            } else if (scrollX <= (getDetailViewWidth() / 2)) {
                                dx = -scrollX;

                                if (hasClickRight) {
                                    hasClickRight = false;
                                    setCanSliding(tCanSlideLeft, tCanSlideRight);
                                }
                            }
                        }
                    }
                    // Called on every release after a drag, even when dx is 0, so the activity is
                    // notified each time.
                    smoothScrollTo(dx);
                }

                break;
        }
        return true;
    }

    /**
     * Returns 0 before layout, which makes the open targets and bounds 0 until the containers are
     * measured.
     */
    private int getMenuViewWidth() {
        if (null == mMenuViewContainer) {
            return 0;
        }
        return mMenuViewContainer.getWidth();
    }

    private int getDetailViewWidth() {
        if (null == mDetailViewContainer) {
            return 0;
        }
        return mDetailViewContainer.getWidth();
    }

    /**
     * Scrolls the center view horizontally by dx and notifies the activity.
     */
    void smoothScrollTo(int dx) {
        // The target is sx + dx, read back through getFinalX; a target of 0 means closing, and
        // opening from a closed state is reported as MENU_WILL_CLOSE_TO_OPEN.
        int duration = 100;

        int sx = mSlidingViewContainer.getScrollX();
        int sy = mSlidingViewContainer.getScrollY();

        mScroller.startScroll(sx, sy, dx, mSlidingViewContainer.getScrollY(), duration);
        invalidate();

        boolean isMenuWillbeClosed = mScroller.getFinalX() == 0;
        ILCRActivity.Event event;
        if (isMenuWillbeClosed) {
            event = ILCRActivity.Event.MENU_WILL_BE_CLOSED;
        } else {
            event = ILCRActivity.Event.MENU_WILL_BE_OPENED;
        }

        if (!isMenuWillbeClosed && isMenuSlideClose) {
            event = ILCRActivity.Event.MENU_WILL_CLOSE_TO_OPEN;
        }

        // Updated after the event is chosen so the closed-to-open check still sees the previous
        // state.
        isMenuSlideClose = isMenuWillbeClosed;

        // Always reported as USER_SCROLL, including when a scroll is started by showLeftView or
        // showRightView.
        mContext.onLCRToggle(event, ILCRActivity.EventFrom.USER_SCROLL);
    }

    /**
     * From closed, shows the menu and forces left-only sliding; from any scroll at or above
     * -width, including an open detail pane, scrolls back to 0. E.g. scrollX -930 gives
     * smoothScrollTo(930), which ends at 0.
     */
    public void showLeftView() {
        int width = getMenuWidth();
        int showX = width;
        int scrollX = mSlidingViewContainer.getScrollX();
        if (scrollX == 0) {
            mMenuViewContainer.setVisibility(View.VISIBLE);
            mDetailViewContainer.setVisibility(View.INVISIBLE);
            smoothScrollTo(-showX);

            // The current flags are saved before being overridden so the close path can restore
            // them.
            tCanSlideLeft = canSlideLeft;
            tCanSlideRight = canSlideRight;
            hasClickLeft = true;
            setCanSliding(true, false);
        } else if (scrollX >= -width) {
            smoothScrollTo(-scrollX);

            if (hasClickLeft) {
                hasClickLeft = false;
                setCanSliding(tCanSlideLeft, tCanSlideRight);
            }
        }
    }

    public int getMenuWidth() {
        return mMenuViewContainer.getWidth();
    }

    public boolean isInMenuScope(MotionEvent ev) {
        int width = getMenuWidth();
        return ev.getRawX() < width;
    }

    public void showRightView() {
        int width = mDetailViewContainer.getWidth();
        int showX = width;
        int scrollX = mSlidingViewContainer.getScrollX();
        // From closed, opens the detail pane and forces right-only sliding; it closes only when
        // the scroll sits exactly at the detail width.
        if (scrollX == 0) {
            mMenuViewContainer.setVisibility(View.INVISIBLE);
            mDetailViewContainer.setVisibility(View.VISIBLE);
            smoothScrollTo(showX);

            tCanSlideLeft = canSlideLeft;
            tCanSlideRight = canSlideRight;
            hasClickRight = true;
            setCanSliding(false, true);
        } else if (scrollX == width) {
            smoothScrollTo(-showX);

            if (hasClickRight) {
                hasClickRight = false;
                setCanSliding(tCanSlideLeft, tCanSlideRight);
            }
        }
    }

    public boolean isMenuClosed() {
        int scrollX = mSlidingViewContainer.getScrollX();
        // Reads the current scroll, so it stays false while a close animation is still running.
        return scrollX == 0;
    }

    public boolean isOpenCompelete() {
        // True whenever no animation is running, whether the layout is open or closed.
        return mScroller.isFinished();
    }
}
