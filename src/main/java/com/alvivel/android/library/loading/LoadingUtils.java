/*
 * Shows and hides a single reusable loading dialog per instance, updating its message and
 * cancelability on each show request.
 */
package com.alvivel.android.library.loading;

import android.app.Activity;
import android.content.Context;

import com.alvivel.android.library.R;

public class LoadingUtils {
    /**
     * Created on the first show and reused afterwards, so it stays bound to the context passed
     * that first time.
     */
    private LoadingDialog mLoadingDialog;

    public void showLoading(Context context) {
        showLoading(context, "", true);
    }

    public void showLoading(Context context, boolean isCancelable) {
        showLoading(context, "", isCancelable);
    }

    /**
     * 显示Loading
     *
     */
    public void showLoading(Context context, String message, boolean isCancelable) {
        //防止在finish以后弹出loading框
        if (context == null || (context instanceof Activity) && ((Activity) context).isFinishing()) {
            // Skips a null context or a finishing activity, because showing a dialog there would
            // attach a window to a dead activity.
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(context)
                    .setTheme(R.style.LoadingDialog).setCancelable(isCancelable).setMessage(message).build();
        }
        // Reapplied on every call because a reused dialog keeps its previous settings.
        mLoadingDialog.setCancelable(isCancelable);
        mLoadingDialog.setMessage(message);

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismiss() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

}
