/*
 * A loading dialog that shows a Lottie animation and an optional message, built through a nested
 * Builder that picks the theme and the cancel behaviour. The layout's views exist only after
 * onCreate, so message and cancel settings are applied there from the fields. The animation plays
 * when window focus changes and pauses when the dialog stops.
 */
package com.alvivel.android.library.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.library.R;

public class LoadingDialog extends Dialog {
    /**
     * Sentinel for "no theme chosen". With it, build uses the single-argument Dialog constructor
     * and the platform's default dialog theme.
     */
    private static final int KEY_NO_DIALOG_STYLE = -1;
    private final boolean cancelTouchOutside;

    private final boolean cancelable;
    private String message;
    private TextView tvMessage;
    private LottieAnimationView lottieAnimationView;

    private LoadingDialog(Builder builder) {
        super(builder.context);
        cancelTouchOutside = builder.cancelTouchOutside;
        cancelable = builder.cancelable;
    }

    private LoadingDialog(Builder builder, int key) {
        super(builder.context, key);
        cancelTouchOutside = builder.cancelTouchOutside;
        cancelable = builder.cancelable;
        message = builder.message;
    }

    /**
     * Views are looked up only after setContentView, so view-dependent setup must stay after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_dialog);
        tvMessage = (TextView) findViewById(R.id.tv_loading);
        lottieAnimationView = (LottieAnimationView)findViewById(R.id.loadingImageView);
        setMessage(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelTouchOutside);
    }

    /**
     * Does nothing before onCreate, because tvMessage is still null. Before then, the text comes
     * from the message field set by the builder.
     */
    public void setMessage(CharSequence message) {
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    /**
     * Runs on every focus change, whether focus is gained or lost, and starts playback each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(null != lottieAnimationView) {
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Pauses instead of cancelling, so the next playAnimation call after a focus change restarts
     * the loop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(null != lottieAnimationView) {
            lottieAnimationView.pauseAnimation();
        }
    }

    public static final class Builder {
        Context context;
        private String message;
        private boolean cancelTouchOutside;
        private boolean cancelable;
        private int themeResId = KEY_NO_DIALOG_STYLE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTheme(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder cancelTouchOutside(boolean cancelTouchOutside) {
            this.cancelTouchOutside = cancelTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Chooses the constructor from the sentinel. For example, setTheme(R.style.LoadingDialog)
         * takes the themed path, while never calling setTheme takes the default one.
         */
        public LoadingDialog build() {
            if (themeResId == KEY_NO_DIALOG_STYLE) {
                return new LoadingDialog(this);
            } else {
                return new LoadingDialog(this, themeResId);
            }
        }


    }
}
