/*
 * Shows a circular image with a corner toggle icon and a caption underneath. The constructor
 * inflates the layout, then applies the bkg_img, bottom_text and hide_corner_icon attributes
 * through the same public setters that callers use later. display sets the border, toggle icon,
 * image and caption together, and the selected flag is kept in its own field.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.utils.widget.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleImageWithCornerIcon extends FrameLayout {
    CircleImageView image;
    ImageView selectionToggle;
    TextView bottomText;
    /**
     * Backing value for isSelected and setSelected. The overrides do not call super, so they never
     * change the framework's own selected state.
     */
    private boolean statusSelected = false;

    public CircleImageWithCornerIcon(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageWithCornerIcon(@NonNull Context context) {
        this(context, null);
    }

    public CircleImageWithCornerIcon(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.image_view_with_corner_icon, this, true);
        image = findViewById(R.id.imageView);
        selectionToggle = findViewById(R.id.ivToggle);
        bottomText = findViewById(R.id.bottom_text);
        // The TypedArray is recycled once all three attributes have been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageWithCornerIcon);
        int resId = a.getResourceId(R.styleable.CircleImageWithCornerIcon_bkg_img, 0);
        setImage(resId);
        String text = a.getString(R.styleable.CircleImageWithCornerIcon_bottom_text);
        setBottomText(text);
        boolean isHideSelectToggle = a.getBoolean(R.styleable.CircleImageWithCornerIcon_hide_corner_icon, false);
        hideCornerIcon(isHideSelectToggle);
        a.recycle();
    }

    public void setBottomText(String bottomTextStr) {
        bottomText.setText(bottomTextStr);
    }

    public void hideCornerIcon(boolean isHide) {
        if (isHide) {
            ViewUtil.setGone(selectionToggle);
        } else {
            ViewUtil.setVisible(selectionToggle);
        }
    }

    /**
     * When checked, shows the gray border, the unknown portrait and the "unknown" caption. When
     * unchecked, uses the given color resource for the border and familyMember as the caption.
     */
    private void setBorderColor(boolean checked, int selectedColorId, String nickName, String familyMember) {
        if (checked) {
            image.setBorderColor(ContextCompat.getColor(getContext(), R.color.alo7_other_login_text_dark_gray));
            setImage(R.drawable.portrait_unknown);
            bottomText.setText(getContext().getString(R.string.unknown));
        } else {
            image.setBorderColor(ContextCompat.getColor(getContext(), selectedColorId));
            bottomText.setText(familyMember);
        }
    }

    /**
     * Sets a white border and the unknown portrait; the caption is left unchanged.
     */
    public void hideBorder() {
        image.setBorderColor(ContextCompat.getColor(getContext(), R.color.white));
        setImage(R.drawable.portrait_unknown);
    }

    /**
     * borderColor is a color resource resolved through ContextCompat. fontColor goes straight to
     * setTextColor, so it must already be a color value. toggleIcon and image are drawable
     * resources.
     */
    public void display(int borderColor, int toggleIcon, int fontColor, int image, String name) {
        this.image.setBorderColor(ContextCompat.getColor(getContext(), borderColor));
        selectionToggle.setImageResource(toggleIcon);
        setImage(image);
        bottomText.setTextColor(fontColor);
        bottomText.setText(name);
    }

    /**
     * Only the caption is changed here.
     */
    public void display( String imageUrl, String name) {
        bottomText.setText(name);
    }

    public CircleImageView getImage() {
        return image;
    }

    public void setImage(int drawableImageId) {
        image.setImageResource(drawableImageId);
    }

    @Override
    public boolean isSelected() {
        return statusSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        statusSelected = selected;
    }
}
