package com.alvivel.axt.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.alvivel.axt.R;
import com.alvivel.axt.databinding.BehaviorToolBarBinding;

/**
 * Toolbar that sits over a scrolling header: back button, title and two icon menus. ToolbarBehavior
 * fades it from transparent (over the header) to full white as the content scrolls past the
 * header set with setupWithHeader.
 */
public class Alo7Toolbar extends FrameLayout {
    private final BehaviorToolBarBinding binding;
    private View header;

    public Alo7Toolbar(Context context) {
        this(context, null);
    }

    public Alo7Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Alo7Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = BehaviorToolBarBinding.inflate(LayoutInflater.from(context), this);
        binding.atbMenu1.setVisibility(GONE);
        binding.atbMenu2.setVisibility(GONE);
    }

    public void setTitle(CharSequence title) {
        binding.toolbarTitle.setText(title);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        binding.navigation.setOnClickListener(listener);
    }

    public void setMenu1ClickListener(OnClickListener listener) {
        binding.atbMenu1.setVisibility(VISIBLE);
        binding.atbMenu1.setOnClickListener(listener);
    }

    public void setMenu2Resource(int resId) {
        binding.atbMenu2.setImageResource(resId);
        binding.atbMenu2.setVisibility(VISIBLE);
    }

    public void setMenu2ClickListener(OnClickListener listener) {
        binding.atbMenu2.setVisibility(VISIBLE);
        binding.atbMenu2.setOnClickListener(listener);
    }

    /**
     * The header the toolbar lies over; its height is the distance over which the toolbar fades
     * in. Until the content scrolls, the toolbar is transparent.
     */
    public void setupWithHeader(View header) {
        this.header = header;
        setToolbarTransparent();
    }

    public int getHeaderHeight() {
        return header == null ? 0 : header.getHeight();
    }

    public void setToolbarTransparent() {
        binding.titleLayout.setBackgroundColor(Color.TRANSPARENT);
        binding.toolbarTitle.setAlpha(0f);
        binding.toolBarLine.setVisibility(GONE);
    }

    /**
     * fraction 0 is transparent, 1 full colour.
     */
    public void changingColorGradually(Context context, float fraction) {
        float clamped = Math.max(0f, Math.min(1f, fraction));
        int color = ContextCompat.getColor(context, R.color.white);
        int alpha = (int) (Color.alpha(color) * clamped);
        binding.titleLayout.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        binding.toolbarTitle.setAlpha(clamped);
        binding.toolBarLine.setVisibility(GONE);
    }

    public void setToolbarFullColor(Context context) {
        binding.titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        binding.toolbarTitle.setAlpha(1f);
        binding.toolBarLine.setVisibility(VISIBLE);
    }
}
