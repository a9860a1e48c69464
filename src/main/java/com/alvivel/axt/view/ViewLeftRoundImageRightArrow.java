/*
 * A row with a round image, a left text, a right text, a right arrow and a divider line, inflated
 * through a view binding. The starting texts and whether the arrow and line show come from XML
 * attributes. Every setter returns this so calls can be chained.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ViewLeftRoundImageRightArrowBinding;

import org.apache.commons.lang3.StringUtils;

public class ViewLeftRoundImageRightArrow extends AxtLinearLayout {

    private ViewLeftRoundImageRightArrowBinding binding;

    public ViewLeftRoundImageRightArrow(Context context) {
        this(context, null);
    }

    public ViewLeftRoundImageRightArrow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLeftRoundImageRightArrow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewLeftRoundImageRightArrowBinding.inflate(LayoutInflater.from(context), this, true);

        // Indices: 0 is the left text, 1 the right text, 2 whether the arrow shows (default true)
        // and 3 whether the line shows (default false). With no attributes both texts read as null
        // and are skipped, so the layout's own text stays.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewLeftRoundImageRightArrow);
        displayLine(typedArray.getBoolean(3, false));
        setLeftText(typedArray.getString(0));
        setRightText(typedArray.getString(1));
        displayArrow(typedArray.getBoolean(2, true));
        typedArray.recycle();
    }

    /**
     * Null or blank values are ignored, so setLeftText("") keeps the current text and cannot clear
     * it; setRightText follows the same rule.
     */
    public ViewLeftRoundImageRightArrow setLeftText(String lefText) {
        if (StringUtils.isNotBlank(lefText)) {
            binding.leftText.setText(lefText);
        }
        return this;
    }

    public ViewLeftRoundImageRightArrow setRightText(String rightText) {
        if (StringUtils.isNotBlank(rightText)) {
            binding.rightText.setText(rightText);
        }
        return this;
    }

    public ViewLeftRoundImageRightArrow setRoundImage(int iconResId) {
        binding.roundImage.setImageResource(iconResId);
        return this;
    }

    /**
     * Toggles between visible and gone rather than invisible, so a hidden arrow also gives up its
     * space in the row.
     */
    public ViewLeftRoundImageRightArrow displayArrow(boolean isVisible) {
        if (isVisible) {
            ViewUtil.setVisible(binding.rightArrow);
        } else {
            ViewUtil.setGone(binding.rightArrow);
        }
        return this;
    }

    public ViewLeftRoundImageRightArrow displayLine(boolean isVisible) {
        if (isVisible) {
            ViewUtil.setVisible(binding.line);
        } else {
            ViewUtil.setGone(binding.line);
        }
        return this;
    }
}
