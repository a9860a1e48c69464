/*
 * A loading dialog built on ProgressHUD. getDialog inflates the loading layout, fills or hides the
 * message, applies the cancel rules and a light centred dim, and returns the dialog. Once it is
 * shown, window focus drives the spinner: the indicator view and its animation are looked up
 * lazily on the first focus change, and the animation runs only while the window has focus.
 */
package com.alvivel.android.library.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.R;
import com.alvivel.android.utils.view.ProgressHUD;

public class LoadingDialog extends ProgressHUD {

    protected ImageView indicatorHolder;

    protected ImageView shadowHolder;

    protected Animation refreshAnimation;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // These views come from the layout passed to setContentView, so the content view must be
        // set before the window first gains or loses focus.
        if (indicatorHolder == null) {
            indicatorHolder = this.findViewById(R.id.global_loading_image);
        }
        if (shadowHolder == null) {
            shadowHolder = this.findViewById(R.id.global_loading_image_shadow);
        }

        if (refreshAnimation == null) {
            // Load the animation on first use.
            refreshAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
        }

        if (hasFocus) {
            indicatorHolder.startAnimation(refreshAnimation);
        } else {
            // Clearing on focus loss stops the animation while another window covers the dialog,
            // and it restarts when focus returns.
            indicatorHolder.clearAnimation();
        }

    }

    @Override
    public void setMessage(CharSequence message) {
        TextView mTV = this.findViewById(R.id.global_loading_message);
        // A null or empty message hides the text view with GONE so it takes no space, leaving only
        // the indicator.
        if (message != null && message.length() > 0) {
            mTV.setText(message);
            mTV.setVisibility(View.VISIBLE);
        } else {
            mTV.setVisibility(View.GONE);
        }
    }

    public static ProgressHUD getDialog(
            Context context,
            CharSequence message,
            boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {

        ProgressHUD dialog = new LoadingDialog(context,
                com.alvivel.android.utils.R.style.ProgressHUD);
        // The layout is set before the findViewById below, which searches inside it.
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setTitle("");
        TextView mTV = dialog.findViewById(R.id.global_loading_message);
        if (message != null && message.length() > 0) {
            mTV.setText(message);
            mTV.setVisibility(View.VISIBLE);
        } else {
            mTV.setVisibility(View.GONE);
        }
        dialog.setCancelable(cancelable);
        // One flag controls both the back key and taps outside the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnCancelListener(cancelListener);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams filterLayoutParams = null;
        if (window != null) {
            filterLayoutParams = dialog.getWindow()
                    .getAttributes();
        }
        if (filterLayoutParams != null) {
            // A dim of 0.2 keeps the background only lightly darkened behind the centred dialog.
            filterLayoutParams.dimAmount = 0.2f;
            filterLayoutParams.gravity = Gravity.CENTER;
        }
        dialog.getWindow()
                .setAttributes(filterLayoutParams);
        return dialog;
    }
}
