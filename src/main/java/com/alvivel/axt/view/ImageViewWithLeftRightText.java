/*
 * Row with a left image, left and right text, an optional right arrow, and top and bottom divider
 * lines. The constructor applies the ImageViewWithLeftRightText XML attributes once. The setters
 * that return this can be chained to adjust the row afterwards, e.g.
 * view.hideBottomLine().setRightText(text).
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ImageViewWithLeftRightTextBinding;

import org.apache.commons.lang3.StringUtils;

public class ImageViewWithLeftRightText extends AxtLinearLayout {

    private ImageViewWithLeftRightTextBinding binding;

    public ImageViewWithLeftRightText(Context context) {
        this(context, null);
    }

    public ImageViewWithLeftRightText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewWithLeftRightText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ImageViewWithLeftRightTextBinding.inflate(LayoutInflater.from(context), this, true);
        // Attributes are read by position in the styleable array. Positions 4 and 3 are the left
        // and right text, 0 is the image (white placeholder when unset), 1 is the bottom line
        // (shown by default) and 2 is the right arrow (hidden by default).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewWithLeftRightText);
        setLeftRightText(a.getString(4),
                a.getString(3));
        binding.leftImageView.setImageResource(a.getResourceId(0, R.drawable.image_white_placeholder));
        displayBottomLine(a.getBoolean(1, true));
        displayRightArrow(a.getBoolean(2, false));
        // The TypedArray is recycled after the last read, so any new attribute reads must stay
        // above this line.
        a.recycle();
    }

    public ImageViewWithLeftRightText setLeftRightText(String leftText, String rightText) {
        // Blank or null text leaves the view's current text in place, so one side can be updated
        // alone by passing null for the other.
        if(StringUtils.isNotBlank(leftText)) {
            binding.leftText.setText(leftText);
        }
        if(StringUtils.isNotBlank(rightText)) {
            binding.rightText.setText(rightText);
        }
        return this;
    }

    public ImageViewWithLeftRightText setRightArrowGone() {
        ViewUtil.setGone(binding.rightArrow);
        return this;
    }

    public void showRightIcon() {
        ViewUtil.setVisible(binding.rightArrow);
    }

    public void displayRightArrow(boolean display) {
        if(display) {
            showRightIcon();
        } else {
            setRightArrowGone();
        }
    }

    public void displayBottomLine(boolean display) {
        if(display) {
            showBottomLine();
        } else {
            hideBottomLine();
        }
    }

    public ImageViewWithLeftRightText hideBottomLine() {
        ViewUtil.setGone(binding.bottomLine);
        return this;
    }

    public ImageViewWithLeftRightText showBottomLine() {
        ViewUtil.setVisible(binding.bottomLine);
        return this;
    }

    public ImageViewWithLeftRightText hideTopLine() {
        ViewUtil.setGone(binding.topLine);
        return this;
    }

    public ImageViewWithLeftRightText showTopLine() {
        ViewUtil.setVisible(binding.topLine);
        return this;
    }

    public TextView getLeftTextView() {
        return binding.leftText;
    }

    public TextView getRightTextView() {
        return binding.rightText;
    }

    public ImageViewWithLeftRightText setRightText(String rightText) {
        // Unlike setLeftRightText, this sets the text even when it is blank, so it can clear the
        // right text.
        binding.rightText.setText(rightText);
        return this;
    }
}
