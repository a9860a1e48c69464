/*
 * Builds and runs a centered, lightly dimmed loading dialog made of an image and an optional
 * message, using the progress_hud layout. The static getProgress factories set the content view,
 * install the loading drawable, show or hide the message, and apply cancel behavior and window
 * attributes. The setters look views up by id, so they work only after a content view holding
 * progress_image and loading_message has been set, as getProgress does. When the dialog gains or
 * loses window focus, any AnimationDrawable in the image is started or stopped.
 */
package com.alvivel.android.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.R;

public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context);
    }

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Drives the loading animation from window focus: it starts when the dialog gains focus and
     * stops when the dialog loses it. A static drawable is left untouched. The lookup assumes the
     * content view is already set, because findViewById gives null before that.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        ImageView imageView = (ImageView) findViewById(R.id.progress_image);
        AnimationDrawable animationDrawable = null;
        // The background is checked before the image source, so if both are AnimationDrawables the
        // background one is animated. getProgress sets only the source, so dialogs it builds take
        // the second branch.
        if (imageView.getBackground() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) imageView.getBackground();
        } else if (imageView.getDrawable() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
        }
        if (animationDrawable != null) {
            if (hasFocus) {
                // Selecting frame 0 first means each regain of focus replays the animation from
                // its first frame rather than from where it stopped.
                animationDrawable.selectDrawable(0);
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }
    }

    /**
     * Replaces the image shown in progress_image; the resource is resolved with this dialog's
     * context.
     */
    public void setLoadingDrawable(@DrawableRes int loadingDrawableId) {
        ImageView imageView = (ImageView) findViewById(R.id.progress_image);
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), loadingDrawableId));
    }

    public void setLoadingDrawable(Drawable drawable) {
        ImageView imageView = (ImageView) findViewById(R.id.progress_image);
        imageView.setImageDrawable(drawable);
    }

    /**
     * A null or empty message leaves the current text unchanged. getProgress hides this view with
     * GONE when its message is empty, and this method does not make it visible.
     */
    public void setMessage(CharSequence message) {
        if (message != null && message.length() > 0) {
            TextView textView = (TextView) findViewById(R.id.loading_message);
            textView.setText(message);
            textView.invalidate();
        }
    }

    /**
     * Resolves the resource with the same context and delegates, so both factories build the
     * dialog the same way.
     */
    public static ProgressHUD getProgress(Context context, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener, @DrawableRes int loadingDrawableId) {
        return getProgress(context, message, indeterminate, cancelable, cancelListener, ContextCompat.getDrawable(context, loadingDrawableId));
    }

    public static ProgressHUD getProgress(Context context, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener, Drawable loadingDrawable) {
        // The R.style.ProgressHUD theme and the progress_hud layout must supply the progress_image
        // and loading_message ids used below.
        ProgressHUD progressHUD = new ProgressHUD(context, R.style.ProgressHUD);
        progressHUD.setContentView(R.layout.progress_hud);
        ImageView imageView = (ImageView) progressHUD.findViewById(R.id.progress_image);
        imageView.setImageDrawable(loadingDrawable);
        progressHUD.setTitle("");

        TextView textView = (TextView) progressHUD.findViewById(R.id.loading_message);
        // A null or zero-length message hides the text view with GONE, so only the image takes
        // space; for example "" gives an image-only HUD.
        if (message == null || message.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
        }
        progressHUD.setCancelable(cancelable);
        progressHUD.setOnCancelListener(cancelListener);
        // Gravity is written into the live attributes object, and setAttributes below applies it
        // together with a dim amount of 0.2 on the 0 to 1 scale.
        progressHUD.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = progressHUD.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        progressHUD.getWindow().setAttributes(lp);
        return progressHUD;
    }

}
