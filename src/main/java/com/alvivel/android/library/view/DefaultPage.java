/*
 * A vertical, horizontally centred placeholder page that inflates its own layout into itself and
 * offers setters for a message text, an image and an optional button. Callers fill it after
 * construction. setNetworkError fills the text and image with preset resources, and the hide
 * methods collapse parts with GONE.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.library.R;

public class DefaultPage extends LinearLayout {
    private TextView mTvContent;
    private Button   mButton;
    private ImageView mImageView;


    public DefaultPage(Context context) {
        this(context, null);
    }

    public DefaultPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        // Attaching to this view makes the layout's children direct children of this LinearLayout,
        // so the findViewById lookups below search this view's own tree.
        LayoutInflater.from(context).inflate(R.layout.layout_default_page, this, true);

        mTvContent = (TextView) findViewById(R.id.tv_default);
        mImageView = (ImageView) findViewById(R.id.iv_default);
        mButton = (Button) findViewById(R.id.btn_default);
    }

    public void setText(String text) {
        mTvContent.setText(text);
    }

    public void setDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }

    public void setButtonText(String text) {
        // Setting the button text is also what makes the button visible, so it undoes an earlier
        // hideButton.
        mButton.setVisibility(View.VISIBLE);
        mButton.setText(text);
    }

    public void setOnButtonClickListener(OnClickListener listener) {
        mButton.setOnClickListener(listener);
    }

    /**
     * 设置网络异常
     */
    public void setNetworkError() {
        // Only the text and image change here, and the button's visibility stays as it was.
        mTvContent.setText(getResources().getString(R.string.network_error_tip));
        mImageView.setImageResource(R.drawable.img_network_error);
    }


    public void hideButton() {
        mButton.setVisibility(View.GONE);
    }

    public void hideText() {
        mTvContent.setVisibility(View.GONE);
    }
}
