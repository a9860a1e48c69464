/*
 * Pull-to-refresh frame that creates its own header and footer indicator views during construction
 * and registers each as a UI handler, so both receive the frame's position and state callbacks. It
 * also records the touch-down point. For each move event whose horizontal distance from that point
 * exceeds the vertical one, the event goes to dispatchTouchEventSupper instead of this frame's
 * normal dispatchTouchEvent; all other events take the normal path.
 */
package com.alvivel.axt.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PtrClassicLayout extends PtrClassicFrameLayout {

    protected RefreshHeaderView headerView;
    protected LoadingMoreFooterView footerView;

    public PtrClassicLayout(Context context) {
        this(context, null);
    }

    public PtrClassicLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setupHeader();
        setupFooter();
    }

    protected void setupHeader() {
        headerView = new RefreshHeaderView(getContext());
        headerView.setPtrFrameLayout(this);
        setHeaderView(headerView);
        addPtrUIHandler(headerView);
    }

    protected void setupFooter() {
        footerView = new LoadingMoreFooterView(getContext());
        footerView.setPtrFrameLayout(this);
        setFooterView(footerView);
        addPtrUIHandler(footerView);
    }

    /**
     * Set on ACTION_DOWN and compared with the move coordinates; a move with no preceding down
     * compares against the last stored point.
     */
    int downX;
    int downY;
    int moveX;
    int moveY;

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        super.requestDisallowInterceptTouchEvent(b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX =(int)  ev.getX();
                downY =(int)  ev.getY();
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                // Example: down at (100,100), move to (130,110) gives dx 30 against dy 10, so the
                // move is treated as horizontal; a tie counts as vertical.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    return dispatchTouchEventSupper(ev);
                } else {
                    return super.dispatchTouchEvent(ev);
                }
            default:
                return super.dispatchTouchEvent(ev);
        }

    }

    @Override
    public RefreshHeaderView getHeaderView() {
        // The cast holds while the header installed in setupHeader remains the header view.
        return (RefreshHeaderView) super.getHeaderView();
    }

    public LoadingMoreFooterView getFooterView() {
        return footerView;
    }
}
