// Stand-in for ultra-pull-to-refresh (in.srain.cube.views.ptr, load-more fork): decides whether a
// pull down may start and is told when the refresh begins.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    void onRefreshBegin(final PtrFrameLayout frame);
}
