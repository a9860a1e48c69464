// Stand-in for ultra-pull-to-refresh (in.srain.cube.views.ptr, load-more fork): the pull-up
// (load more) half of the handler.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {
    boolean checkCanDoLoadMore(final PtrFrameLayout frame, final View content, final View footer);

    void onLoadMoreBegin(final PtrFrameLayout frame);
}
