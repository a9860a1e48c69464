// Stand-in for ultra-pull-to-refresh load-more fork (in.srain.cube.views.ptr): a header or footer
// view told about the pull state.
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {
    /** The content is back at its start position. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull is starting. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** Refreshing (or loading more) has begun. */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** Refreshing (isHeader) or loading more (!isHeader) is complete. */
    void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
