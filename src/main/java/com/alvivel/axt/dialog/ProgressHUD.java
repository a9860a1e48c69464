/*
 * A centered loading dialog showing a moving pen image and an optional message. getProgress builds
 * and configures an instance, stores the pen colour type in a static field and returns it unshown.
 * onWindowFocusChanged reads that field to pick the drawable and starts the animation, and
 * setMessage can change the text later.
 */
package com.alvivel.axt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.axt.R;

/**
 * 异步处理回应时，显示的圈圈
 */
public class ProgressHUD extends Dialog {

    /**
     * Static, so the type from the latest getProgress call applies to every instance when its
     * focus changes, including ones built earlier.
     */
    private static int type;

    public ProgressHUD(Context context) {
        super(context);
    }

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        if (type == 2) {
            imageView.setBackgroundResource(R.drawable.loading_pen_green);
        } else {
            imageView.setBackgroundResource(R.drawable.loading_pen_blue);
        }
        // Slides the image from 35 pixels left to 35 pixels right of its place, 400 ms per pass,
        // reversing each time and repeating without end after a 50 ms start delay.
        Animation translateAnimation = new TranslateAnimation(-35, 35, 0, 0);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setDuration(400);
        translateAnimation.setFillAfter(false);
        translateAnimation.setStartOffset(50);
        translateAnimation.setRepeatCount(Animation.INFINITE);

        imageView.startAnimation(translateAnimation);
    }

    public void setMessage(CharSequence message) {
        // A null or empty message is ignored and the previous text stays. This only sets text;
        // getProgress leaves the view GONE when its message is empty.
        if (message != null && message.length() > 0) {
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    public static ProgressHUD getProgress(final Context context, final CharSequence message, final boolean indeterminate, final boolean cancelable,final int type, final OnCancelListener onCancelListener) {
        ProgressHUD.type = type;
        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        TextView txt = (TextView) dialog.findViewById(R.id.message);
        // With no message the text view is hidden rather than shown empty.
        if (message == null || message.length() == 0) {
            txt.setVisibility(View.GONE);
        } else {
            txt.setText(message);
        }

        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(onCancelListener);
        // Gravity and dimAmount are both set on the attributes from getAttributes; setAttributes
        // below applies them to the window.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);

        return dialog;
    }
}
