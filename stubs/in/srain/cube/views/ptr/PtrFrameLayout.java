// Stand-in for ultra-pull-to-refresh 1.0.x with the load-more fork (in.srain.cube.views.ptr):
// a frame holding a content view, a header shown by pulling down (refresh) and a footer shown by
// pulling up (load more); releasing past the trigger distance calls the PtrHandler / PtrHandler2,
// and refreshComplete() scrolls back.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** Which pulls are allowed: none, pull down (refresh), pull up (load more) or both. */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH;

        boolean canRefresh() {
            return this == REFRESH || this == BOTH;
        }

        boolean canLoadMore() {
            return this == LOAD_MORE || this == BOTH;
        }
    }

    /**
     * These match the library's default close durations but are fixed here, while the library lets
     * setDurationToClose, setDurationToCloseHeader and XML attributes change them.
     */
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_CLOSE_HEADER = 1000;

    private Mode mMode = Mode.BOTH;
    private View mHeaderView;
    private View mFooterView;
    protected View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private final ScrollChecker mScrollChecker;
    private byte mStatus = PTR_STATUS_INIT;
    /** true while the header (pull down) is showing, false while the footer (pull up) is. */
    private boolean mIsHeader = true;
    /**
     * This is always true in this stub, so the header or footer always stays open while loading;
     * the library makes it a setting through setKeepHeaderWhenRefresh and an XML attribute.
     */
    private final boolean mKeepHeaderWhenRefresh = true;
    private boolean mHasSendCancelEvent;
    private MotionEvent mLastMoveEvent;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no ptr_ XML attributes, unlike the library, which reads the header and
     * content ids, resistance, durations, refresh ratio, keep-header and pull-to-refresh settings
     * here. A refresh therefore starts only on release, never while still pulling.
     */
    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScrollChecker = new ScrollChecker();
    }

    // ------------------------------------------------------------------ configuration

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        if (ptrUIHandler != null && !mPtrUIHandlers.contains(ptrUIHandler)) {
            mPtrUIHandlers.add(ptrUIHandler);
        }
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mPtrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        if (header != null && header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        if (header != null && header.getParent() != this) {
            addView(header);
        }
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footer) {
        if (mFooterView != null && footer != null && mFooterView != footer) {
            removeView(mFooterView);
        }
        if (footer != null && footer.getLayoutParams() == null) {
            footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mFooterView = footer;
        if (footer != null && footer.getParent() != this) {
            addView(footer);
        }
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        if (mContent != null && mContent.getParent() == this) {
            return;
        }
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findContent();
        int maxWidth = 0;
        int maxHeight = 0;
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            mContent.measure(childWidthSpec, childHeightSpec);
            maxWidth = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            maxHeight = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        if (mFooterView != null) {
            measureChildWithMargins(mFooterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            mPtrIndicator.setFooterHeight(mFooterView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int dy = mIsHeader ? mPtrIndicator.getCurrentPosY() : -mPtrIndicator.getCurrentPosY();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + dy - mPtrIndicator.getHeaderHeight();
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + dy;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mFooterView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = (b - t) - getPaddingBottom() + lp.topMargin + dy;
            mFooterView.layout(left, top, left + mFooterView.getMeasuredWidth(), top + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ------------------------------------------------------------------ touch

    /** Hands the event to the children without any pull handling. */
    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        findContent();
        if (!isEnabled() || mContent == null || mMode == Mode.NONE
                || (mHeaderView == null && mFooterView == null)) {
            return dispatchTouchEventSupper(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                if (mPtrIndicator.hasLeftStartPosition()) {
                    onRelease();
                    if (mPtrIndicator.hasMovedAfterPressedDown()) {
                        sendCancelEvent();
                        return true;
                    }
                }
                return dispatchTouchEventSupper(e);

            case MotionEvent.ACTION_DOWN:
                mHasSendCancelEvent = false;
                mPtrIndicator.onPressDown(e.getY());
                mScrollChecker.abort();
                dispatchTouchEventSupper(e);
                return true;

            case MotionEvent.ACTION_MOVE:
                mLastMoveEvent = e;
                float offsetY = mPtrIndicator.onMove(e.getY());
                if (mPtrIndicator.isInStartPosition()) {
                    if (offsetY > 0 && mMode.canRefresh() && mHeaderView != null && mPtrHandler != null
                            && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                        mIsHeader = true;
                        movePos(offsetY);
                        return true;
                    }
                    if (offsetY < 0 && mMode.canLoadMore() && mFooterView != null
                            && mPtrHandler instanceof PtrHandler2
                            && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView)) {
                        mIsHeader = false;
                        movePos(offsetY);
                        return true;
                    }
                    return dispatchTouchEventSupper(e);
                }
                movePos(offsetY);
                return true;

            default:
                return dispatchTouchEventSupper(e);
        }
    }

    /** Moves by the finger's offset: down opens the header, up opens the footer. */
    private void movePos(float deltaY) {
        int delta = (int) (mIsHeader ? deltaY : -deltaY);
        updatePos(Math.max(0, mPtrIndicator.getCurrentPosY() + delta));
    }

    private void updatePos(int to) {
        int change = to - mPtrIndicator.getCurrentPosY();
        if (change == 0) {
            return;
        }
        boolean isUnderTouch = mPtrIndicator.isUnderTouch();
        if (isUnderTouch && !mHasSendCancelEvent && mPtrIndicator.hasMovedAfterPressedDown()) {
            mHasSendCancelEvent = true;
            sendCancelEvent();
        }
        mPtrIndicator.setCurrentPos(to);

        if (mPtrIndicator.hasJustLeftStartPosition() && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }
        if (mPtrIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
            if (isUnderTouch) {
                sendDownEvent();
            }
        }

        int offset = mIsHeader ? change : -change;
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(offset);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(offset);
        }
        if (mFooterView != null) {
            mFooterView.offsetTopAndBottom(offset);
        }
        invalidate();

        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
    }

    private void onRelease() {
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh(mIsHeader)) {
            mStatus = PTR_STATUS_LOADING;
            performRefresh();
        }
        if (mStatus == PTR_STATUS_LOADING && mKeepHeaderWhenRefresh) {
            int keep = mIsHeader ? mPtrIndicator.getHeaderHeight() : mPtrIndicator.getFooterHeight();
            if (mPtrIndicator.getCurrentPosY() > keep) {
                mScrollChecker.tryToScrollTo(keep, DURATION_TO_CLOSE);
            }
        } else {
            mScrollChecker.tryToScrollTo(0, DURATION_TO_CLOSE);
        }
    }

    private void performRefresh() {
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler == null) {
            return;
        }
        if (mIsHeader) {
            mPtrHandler.onRefreshBegin(this);
        } else if (mPtrHandler instanceof PtrHandler2) {
            ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        }
    }

    private void tryToNotifyReset() {
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mPtrIndicator.isInStartPosition()) {
            for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                handler.onUIReset(this);
            }
            mStatus = PTR_STATUS_INIT;
        }
    }

    private void sendCancelEvent() {
        MotionEvent last = mLastMoveEvent;
        if (last == null) {
            return;
        }
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime() + 1,
                MotionEvent.ACTION_CANCEL, last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(e);
        e.recycle();
    }

    private void sendDownEvent() {
        MotionEvent last = mLastMoveEvent;
        if (last == null) {
            return;
        }
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime(),
                MotionEvent.ACTION_DOWN, last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(e);
        e.recycle();
    }

    // ------------------------------------------------------------------ refresh

    /** Opens the header and starts refreshing as if the user had pulled it. */
    public void autoRefresh() {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mIsHeader = true;
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        mStatus = PTR_STATUS_LOADING;
        performRefresh();
        mScrollChecker.tryToScrollTo(mKeepHeaderWhenRefresh ? mPtrIndicator.getHeaderHeight() : 0,
                DURATION_TO_CLOSE_HEADER);
    }

    /** Ends refreshing or loading more and scrolls the header or footer away. */
    public final void refreshComplete() {
        // This stub completes at once, unlike the library, which keeps the loading state for at
        // least its minimum loading time (500 ms by default) and posts the completion later if
        // refreshComplete comes sooner.
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshComplete(this, mIsHeader);
        }
        if (mPtrIndicator.isUnderTouch()) {
            return;
        }
        if (mPtrIndicator.isInStartPosition()) {
            mScrollChecker.abort();
            tryToNotifyReset();
        } else {
            mScrollChecker.tryToScrollTo(0, DURATION_TO_CLOSE_HEADER);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScrollChecker.abort();
    }

    /** Animates the position to a target, one step per display frame. */
    private class ScrollChecker implements Runnable {
        private final Scroller mScroller = new Scroller(getContext());
        private int mStart;
        private boolean mRunning;

        @Override
        public void run() {
            boolean finished = !mScroller.computeScrollOffset() || mScroller.isFinished();
            updatePos(mStart + mScroller.getCurrY());
            if (finished) {
                mRunning = false;
                if (mPtrIndicator.isInStartPosition()) {
                    tryToNotifyReset();
                }
            } else {
                postOnAnimation(this);
            }
        }

        void tryToScrollTo(int to, int duration) {
            abort();
            int from = mPtrIndicator.getCurrentPosY();
            if (from == to) {
                if (to == 0) {
                    tryToNotifyReset();
                }
                return;
            }
            mStart = from;
            mScroller.startScroll(0, 0, 0, to - from, duration);
            mRunning = true;
            postOnAnimation(this);
        }

        void abort() {
            if (mRunning) {
                removeCallbacks(this);
                mScroller.forceFinished(true);
                mRunning = false;
            }
        }
    }
}
