/*
 * A compound row with an avatar image, two left texts, two right texts, a right arrow icon and top
 * and bottom divider lines, all reached through one view binding created in the constructor.
 * Callers fill it through one of three setValueToView overloads. Each overload loads the avatar
 * and then writes texts and sets visibility. Callers can then adjust the row with show, hide and
 * set methods, many of which return this so calls can be chained.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.databinding.ViewForAvatarWithLeftRightTextBinding;
import com.alvivel.axt.utils.ImageUtil;

public class ViewForAvatarWithLeftRightText extends LinearLayout {

    /**
     * Created once in the constructor with attachToParent true, so the inflated layout becomes
     * this view's child; every other method reaches the row's children through it.
     */
    private ViewForAvatarWithLeftRightTextBinding binding;

    public ViewForAvatarWithLeftRightText(Context context) {
        this(context, null);
    }

    public ViewForAvatarWithLeftRightText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewForAvatarWithLeftRightText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewForAvatarWithLeftRightTextBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Loads the avatar from a URL and fills all four texts. It changes no visibility, so a text
     * view hidden by an earlier call stays hidden even after it gets new text.
     */
    public void setValueToView(String imageUrl, String content, String leftSecondText, String rightFirstText, String rightSecondText) {
        ImageUtil.loadToImageView(imageUrl, binding.avatarImg);
        setLeftRightText(content, leftSecondText, rightFirstText, rightSecondText);
    }

    public void setValueToView(int imageResId, String content, String leftSecondText, String rightFirstText, String rightSecondText) {
        ImageUtil.loadToImageView(imageResId, binding.avatarImg);
        setLeftRightText(content, leftSecondText, rightFirstText, rightSecondText);
    }

    /**
     * Content goes to the first left text and the other three arguments go to the matching views;
     * returns this for chaining.
     */
    public ViewForAvatarWithLeftRightText setLeftRightText(String content, String leftSecondText, String rightFirstText, String rightSecondText) {
        binding.leftFirstText.setText(content);
        binding.leftSecondText.setText(leftSecondText);
        binding.rightFirstText.setText(rightFirstText);
        binding.rightSecondText.setText(rightSecondText);
        return this;
    }

    public void setRightTextLayoutGone() {
        ViewUtil.setGone(binding.rightTextLayout);
    }

    public ViewForAvatarWithLeftRightText setRightArrowGone() {
        ViewUtil.setGone(binding.rightArrow);
        return this;
    }

    /**
     * Replaces the image in the arrow view itself, so the right icon and the arrow are one view
     * and cannot both be shown.
     */
    public void setRightIcon(int drawableResId) {
        binding.rightArrow.setImageResource(drawableResId);
    }

    /**
     * Same effect as setRightArrowGone, since the right icon is the arrow view; showRightIcon
     * undoes it.
     */
    public void setRightIconGone() {
        setRightArrowGone();
    }

    public void showRightIcon() {
        ViewUtil.setVisible(binding.rightArrow);
    }

    public ViewForAvatarWithLeftRightText setRightSecondTextGone() {
        ViewUtil.setGone(binding.rightSecondText);
        return this;
    }

    public ViewForAvatarWithLeftRightText setLeftSecondTextGone() {
        ViewUtil.setGone(binding.leftSecondText);
        return this;
    }

    /**
     * Single-text form: hides the whole right text block and the second left text, then shows the
     * bottom line only when hasBottomLine is true, so passing false leaves just the avatar and one
     * text.
     */
    public void setValueToView(String imageUrl, String leftFirstText, boolean hasBottomLine) {
        ImageUtil.loadToImageView(imageUrl, binding.avatarImg);
        binding.leftFirstText.setText(leftFirstText);
        setRightTextLayoutGone();
        setLeftSecondTextGone();
        if (hasBottomLine) {
            ViewUtil.setVisible(binding.bottomLine);
        } else {
            ViewUtil.setGone(binding.bottomLine);
        }
    }

    public ViewForAvatarWithLeftRightText hideBottomLine() {
        ViewUtil.setGone(binding.bottomLine);
        return this;
    }

    public ViewForAvatarWithLeftRightText showBottomLine() {
        ViewUtil.setVisible(binding.bottomLine);
        return this;
    }

    public ViewForAvatarWithLeftRightText hideTopLine() {
        ViewUtil.setGone(binding.topLine);
        return this;
    }

    public ViewForAvatarWithLeftRightText showTopLine() {
        ViewUtil.setVisible(binding.topLine);
        return this;
    }

    /**
     * Sets the avatar view's background, which is drawn behind whatever image loadToImageView
     * placed in it.
     */
    public ViewForAvatarWithLeftRightText setBackgroundImageByResId(int id) {
        binding.avatarImg.setBackgroundResource(id);
        return this;
    }

    /**
     * Puts subtitle in the first right text and hides the arrow, both second texts and the bottom
     * line. It does not touch the right text block, so after the three-argument String overload
     * has hidden that block the subtitle stays hidden.
     */
    public void setValueToView(int backgroundImageId, String title, String subtitle) {
        ImageUtil.loadToImageView(backgroundImageId, binding.avatarImg);
        binding.leftFirstText.setText(title);
        binding.rightFirstText.setText(subtitle);
        binding.rightArrow.setVisibility(GONE);
        binding.leftSecondText.setVisibility(GONE);
        binding.rightSecondText.setVisibility(GONE);
        binding.bottomLine.setVisibility(GONE);
    }
}
