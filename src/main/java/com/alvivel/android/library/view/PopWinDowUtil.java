/*
 * Wraps one popup window that holds a given content view and opens below a given anchor view. The
 * popup is built once in the constructor. show and hide open and close it, and any dismissal is
 * forwarded to the single registered OnDismissListener.
 */
package com.alvivel.android.library.view;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alvivel.android.library.R;

public class PopWinDowUtil {
    private View contentView;
    private View dropDownBtn;
    private AsPopupWindow popupWindow;
    private OnDismissListener onDismissListener;

    public PopWinDowUtil(View contentView, View dropDownBtn) {
        this.contentView = contentView;
        this.dropDownBtn = dropDownBtn;
        init();
    }

    public void init() {
        // Spans the full width and takes the height of its content.
        popupWindow = new AsPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null)
                    onDismissListener.onDismiss();
            }
        });
    }

    public void show() {
        // From API level VANILLA_ICE_CREAM on, the position is computed by hand as the anchor's
        // screen coordinates plus its height; for example, an anchor at (0, 300) with height 120
        // puts the popup's top-left corner at (0, 420).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            int[] location = new int[2];
            dropDownBtn.getLocationOnScreen(location);
            popupWindow.showAtLocation(dropDownBtn, Gravity.NO_GRAVITY, location[0], location[1] + dropDownBtn.getHeight());
        } else {
            popupWindow.showAsDropDown(dropDownBtn);
        }
    }

    public void hide() {
        // Guarded so that calling it when nothing is shown, or from a dismiss callback, does
        // nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isShowing(){
        return popupWindow.isShowing();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
