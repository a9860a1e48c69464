/*
 * Vertical, horizontally centred placeholder page with an image, a text and a button, inflated
 * from layout_default_page. Callers fill the image and text and control the button through
 * setters. The fields are final because the constructor looks up each child once.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;

public class DefaultPage extends LinearLayout {
    private final TextView  mTvContent;
    private final ImageView mImageView;
    private final Button    mButton;

    public DefaultPage(Context context) {
        this(context, null);
    }

    public DefaultPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(context, R.layout.layout_default_page, this);
        mTvContent = findViewById(R.id.tv_default);
        mImageView = findViewById(R.id.iv_default);
        mButton = findViewById(R.id.btn_default);
    }

    public void setText(String content) {
        mTvContent.setText(content);
    }

    public void setDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    public void setImageResource(int drawable) {
        mImageView.setImageResource(drawable);
    }

    public void setButtonText(String text) {
        // Giving the button text is also what makes it visible, so after hideButton the button
        // reappears only through this call.
        mButton.setVisibility(VISIBLE);
        mButton.setText(text);
    }

    /**
     * Sets the listener only and leaves the button's visibility unchanged.
     */
    public void setOnButtonClickListener(View.OnClickListener onClickListener) {
        mButton.setOnClickListener(onClickListener);
    }

    public void hideButton() {
        mButton.setVisibility(GONE);
    }

    public void hideText() {
        mTvContent.setVisibility(GONE);
    }
}
