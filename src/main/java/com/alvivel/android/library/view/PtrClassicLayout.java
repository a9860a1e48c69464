/*
 * A pull-to-refresh frame layout that installs a RefreshHeaderView header and a
 * LoadingMoreFooterView footer, and lets horizontal drags bypass its normal touch dispatch. The
 * constructor calls the overridable init, so a subclass override runs before the subclass's own
 * constructor body and field initializers.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PtrClassicLayout extends PtrClassicFrameLayout {
    protected RefreshHeaderView headerView;
    protected LoadingMoreFooterView footerView;

    int downX,downY,moveX,moveY;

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
        // Each view gets a back reference to this layout and is registered as a UI handler, so it
        // receives pull state changes.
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

    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        int event = ev.getAction();

        switch (event) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                // For example, a down at (100, 100) and a move to (160, 120) give 60 against 20,
                // so the move goes to dispatchTouchEventSupper; equal or larger vertical movement
                // falls through to the normal dispatch.
                if(Math.abs(moveX - downX) > Math.abs(moveY - downY)){
                    return dispatchTouchEventSupper(ev);
                }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public RefreshHeaderView getHeaderView() {
        // The cast holds when setupHeader has installed the header.
        return (RefreshHeaderView) super.getHeaderView();
    }

    public LoadingMoreFooterView getFooterView() {
        return footerView;
    }
}
