package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Floating "+" menu: the first child is the button, the other children are the menu items
 * (position 1, 2, ...). The button opens or closes the items together with a dimming back view;
 * tapping an item reports its position and closes the menu.
 */
public class MenuView extends FrameLayout {
    private View backMenuView;
    private OnMenuItemClickListener onMenuItemClickListener;
    private boolean open;

    public interface OnMenuItemClickListener {
        void onClick(View view, int pos);
    }

    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        getChildAt(0).setOnClickListener(v -> clickMenu(!open));
        for (int i = 1; i < getChildCount(); i++) {
            final int pos = i;
            View item = getChildAt(i);
            item.setVisibility(GONE);
            item.setOnClickListener(v -> {
                clickMenu(false);
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onClick(v, pos);
                }
            });
        }
    }

    public void setBackMenuView(View backMenuView) {
        this.backMenuView = backMenuView;
    }

    public MenuView setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    /**
     * true shows the items and the back view, false hides them.
     */
    public void clickMenu(boolean open) {
        this.open = open;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(open ? VISIBLE : GONE);
        }
        if (backMenuView != null) {
            backMenuView.setVisibility(open ? VISIBLE : GONE);
        }
    }
}
