/*
 * Caps the list's size when it is measured so a long list scrolls inside the dialog. The height
 * limit is a fraction of the real screen size and the width limit comes from
 * dialog_list_max_width.
 */
package com.alvivel.android.alo7dialog;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

public class DialogRecyclerView extends RecyclerView {

    /**
     * One Point is reused across measure passes instead of being allocated each time.
     */
    private Point displaySize = new Point();

    public DialogRecyclerView(Context context) {
        this(context, null);
    }

    public DialogRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        try {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                // getRealSize fills the Point with the full display size in pixels. For 1080x2340
                // in portrait the height cap is 2340/2 = 1170. For 2340x1080 in landscape it is
                // 1080/4 = 270.
                windowManager.getDefaultDisplay().getRealSize(displaySize);
                //横向
                if (displaySize.x > displaySize.y) {
                    heightSpec = MeasureSpec.makeMeasureSpec(displaySize.y / 4, MeasureSpec.AT_MOST);
                } else {
                    heightSpec = MeasureSpec.makeMeasureSpec(displaySize.y / 2, MeasureSpec.AT_MOST);
                }
                // The parent's width spec is replaced, not combined with this one, so the list can
                // be as wide as dialog_list_max_width at most, whatever the parent offered.
                widthSpec = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.dialog_list_max_width), MeasureSpec.AT_MOST);
            }
        } catch (Exception e) {
            // After a failure, super.onMeasure gets whichever specs were already assigned, which
            // are the parent's own if nothing was replaced yet.
            e.printStackTrace();
        }

        super.onMeasure(widthSpec, heightSpec);
    }
}
