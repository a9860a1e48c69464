/*
 * Row view with a left icon, title, right text and right icon, inflated from a layout into this
 * ConstraintLayout. The constructor finds the four children, then reads the InfoItemView styleable
 * attributes by index to fill them, and the setters change each part afterwards.
 */
package com.alvivel.axt.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alvivel.axt.R;

public class InfoItemView extends ConstraintLayout {
    private ImageView mRightIcon;
    private ImageView mLeftIcon;
    private TextView mRightText;
    private TextView mTitle;

    public InfoItemView(Context context) {
        this(context, null);
    }

    public InfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_view_info, this);
        initView();
        // attrs is null when the one-argument constructor is used; the reads below then return
        // their defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InfoItemView);
        // Raw indices rely on the attribute order in the generated styleable array; adding or
        // renaming an attribute can shift which value each index reads.
        Drawable leftIcon = ta.getDrawable(1);
        Drawable rightIcon = ta.getDrawable(0);
        String rightText = ta.getString(3);
        String title = ta.getString(4);
        // The right icon is visible unless the attribute explicitly sets false.
        boolean rightIconVisible = ta.getBoolean(2, true);
        mTitle.setText(title);
        mRightText.setText(rightText);
        // Icons from the inflated layout are kept when no drawable attribute is given.
        if (leftIcon != null) {
            mLeftIcon.setImageDrawable(leftIcon);
        }
        if (rightIcon != null) {
            mRightIcon.setImageDrawable(rightIcon);
        }
        mRightIcon.setVisibility(rightIconVisible ? VISIBLE : GONE);
        // Recycled only after all reads, since the TypedArray must not be used once recycled.
        ta.recycle();
    }

    private void initView() {
        mRightIcon = findViewById(R.id.ivi_right_icon);
        mLeftIcon = findViewById(R.id.ivi_left_icon);
        mRightText = findViewById(R.id.ivi_right_text);
        mTitle = findViewById(R.id.ivi_title);
    }

    public void setRightText(String rightText) {
        mRightText.setText(rightText);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftIcon(@DrawableRes int drawableId) {
        // The drawable is resolved through the icon's own context, and the resource id must be
        // valid or loading fails.
        mLeftIcon.setImageDrawable(ContextCompat.getDrawable(mLeftIcon.getContext(), drawableId));
    }

    public void setRightIcon(@DrawableRes int drawableId) {
        mRightIcon.setImageDrawable(ContextCompat.getDrawable(mRightIcon.getContext(), drawableId));
    }

    public void setRightIconVisibility(boolean visibility) {
        mRightIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
