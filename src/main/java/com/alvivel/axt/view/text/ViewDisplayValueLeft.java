package com.alvivel.axt.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.databinding.WightDisplayValueLeftBinding;

/**
 * A form row of the create-class screen whose value sits on the left: either the chosen value,
 * or a grey hint naming what to choose.
 */
public class ViewDisplayValueLeft extends LinearLayout {
    private final WightDisplayValueLeftBinding binding;

    public ViewDisplayValueLeft(Context context) {
        this(context, null);
    }

    public ViewDisplayValueLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WightDisplayValueLeftBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setValueText(String text) {
        binding.valueTextView.setTextColor(getResources().getColor(R.color.black_alpha_75));
        binding.valueTextView.setText(text);
    }

    /**
     * isHint shows the hint in grey; otherwise the text is shown as the value.
     */
    public void showHintOrText(boolean isHint, String hint, String text) {
        if (isHint) {
            binding.valueTextView.setTextColor(getResources().getColor(R.color.gray_text_cd));
            binding.valueTextView.setText(hint);
        } else {
            setValueText(text);
        }
    }
}
