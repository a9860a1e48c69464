/*
 * Shrinks or restores the activity's root content view when the window's visible height changes,
 * so content stays reachable while the soft keyboard is shown. assistActivity creates an instance,
 * and the instance is then held only by the global-layout listener it registers. On each layout
 * pass the visible height is compared with the last one. A change of more than a quarter of the
 * view height is treated as the keyboard opening or closing, and the view's first measured size is
 * restored on close.
 */
package com.alvivel.android.library.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardAssistant {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private int originalWidth = 0;
    private int originalHeight = 0;

    /**
     * Extra pixels added to the shrunk height and also used as the container's scroll offset.
     */
    private static int exScrollDistance = 80;

    /**
     * Resizes the activity's content view and scrolls the container when the soft keyboard opens or closes.
     */
    public static void assistActivity(Activity activity, ViewGroup container) {
        if (activity != null && !activity.isFinishing() && container != null) {
            new SoftKeyboardAssistant(activity, container);
        }
    }

    private SoftKeyboardAssistant(final Activity activity, final ViewGroup mContainer) {
        if (activity.isFinishing()) {
            return;
        }
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the view set through setContentView; its
        // params are cast because that parent is a FrameLayout.
        mChildOfContent = content.getChildAt(0);

        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();

        Rect visibleDisplayFrame = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visibleDisplayFrame);

        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent(activity, mContainer);
            }
        });
    }

    private void possiblyResizeChildOfContent(Activity activity, ViewGroup container) {
        int usableHeightNow = computeUsableHeight();
        // Global layout fires often, including after the requestLayout below, so work happens only
        // when the visible height really changed.
        if (usableHeightNow != usableHeightPrevious) {
            int heightNow = mChildOfContent.getHeight();

            int widthNow = mChildOfContent.getWidth();
            // Zero means not yet captured; the size seen at the first change becomes the one
            // restored on close.
            if (originalHeight == 0) {
                originalHeight = heightNow;
            }
            if(originalWidth == 0){
                originalWidth = widthNow;
            }

            // Example: height 1800 and visible 1000 give 800, above 450, so the height becomes
            // 1080 and the container scrolls 80. When the keyboard closes, visible 1800 against
            // height 1080 gives -720, so the originals are restored.
            int heightDifference = (heightNow - usableHeightNow);


            // if more than 1/4 of the screen, its probably a keyboard open
            if (Math.abs(heightDifference) > (heightNow / 4)) {
                if(heightDifference > 0){
                    frameLayoutParams.height = (heightNow - heightDifference) + exScrollDistance;
                    container.scrollTo(0, exScrollDistance );
                }else{
                    frameLayoutParams.width = originalWidth;
                    frameLayoutParams.height = originalHeight;
                    container.scrollTo(0, 0 );
                }
                mChildOfContent.requestLayout();

            }
            // Stored even below the threshold, so the next comparison uses the latest height.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect visibleDisplayFrame = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visibleDisplayFrame);
        return visibleDisplayFrame.bottom - visibleDisplayFrame.top;
    }

    private int computeUsableWidth() {
        Rect visibleDisplayFrame = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visibleDisplayFrame);
        return visibleDisplayFrame.right - visibleDisplayFrame.left;
    }
}
