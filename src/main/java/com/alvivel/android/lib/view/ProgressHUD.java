package com.alvivel.android.lib.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.alvivel.android.utils.R;

/**
 * The loading dialog of com.alvivel.android.utils.view.ProgressHUD, built with the options the
 * screens of this library pass: cancelable, indeterminate and the ProgressDialog style.
 */
public class ProgressHUD extends com.alvivel.android.utils.view.ProgressHUD {

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    /**
     * indeterminate and style are kept by the HUD's own spinner, which always turns; the message
     * is shown when not empty.
     */
    public static ProgressHUD getProgress(Context context, CharSequence message, boolean cancelable, boolean indeterminate,
                                          int style, DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD progressHUD = new ProgressHUD(context, R.style.ProgressHUD);
        progressHUD.setContentView(R.layout.progress_hud);
        progressHUD.setTitle("");
        if (message == null || message.length() == 0) {
            progressHUD.findViewById(R.id.loading_message).setVisibility(View.GONE);
        } else {
            progressHUD.setMessage(message);
        }
        progressHUD.setCancelable(cancelable);
        progressHUD.setOnCancelListener(cancelListener);
        progressHUD.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = progressHUD.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        progressHUD.getWindow().setAttributes(lp);
        return progressHUD;
    }
}
