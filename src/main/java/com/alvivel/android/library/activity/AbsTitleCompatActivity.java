package com.alvivel.android.library.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alvivel.android.library.databinding.AppbarBinding;
import com.alvivel.android.library.databinding.Lib2ActivityTitleTemplateBinding;
import com.alvivel.android.library.databinding.NavbarBinding;
import com.alvivel.android.utils.common.UnitUtil;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A screen with the library's title bar: the title template (a CoordinatorLayout holding the
 * app bar and a content frame), the app bar with its toolbar and divider line, and in the
 * toolbar the navigation bar with a left button (icon and text), the middle title and a right
 * button (text and icon). setContentView puts the screen's own view into the content frame.
 * The left button goes back by default; the right button starts hidden.
 */
public abstract class AbsTitleCompatActivity extends AbsCompatActivity {

    protected CoordinatorLayout rootView;
    protected AppBarLayout appbar;
    protected Toolbar toolbar;
    protected View mTitleLine;
    protected FrameLayout mTitleMainContent;

    protected ViewGroup mTitleLayout;
    protected LinearLayout mTitleLeftLayout;
    protected ImageView mTitleLeftIcon;
    protected TextView mTitleLeftText;
    protected LinearLayout mTitleMiddleLayout;
    protected TextView mTitleMiddleText;
    protected LinearLayout mTitleRightLayout;
    protected ImageView mTitleRightIcon;
    protected TextView mTitleRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleTemplate();
        initToolBar();
        initTitleLayoutContent();
    }

    private void initTitleTemplate() {
        LayoutInflater inflater = getLayoutInflater();
        Lib2ActivityTitleTemplateBinding template = Lib2ActivityTitleTemplateBinding.inflate(inflater);
        rootView = template.rootCoordinatorlayout;
        mTitleMainContent = template.libTitleMainContentLayout;

        AppbarBinding appbarBinding = AppbarBinding.inflate(inflater, rootView, false);
        appbar = appbarBinding.appbar;
        toolbar = appbarBinding.toolbar;
        mTitleLine = appbarBinding.titleDivider;
        rootView.addView(appbar, 0);

        // the content frame scrolls under the app bar
        ViewGroup.LayoutParams contentParams = mTitleMainContent.getLayoutParams();
        if (contentParams instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) contentParams).getBehavior() == null) {
            ((CoordinatorLayout.LayoutParams) contentParams).setBehavior(new AppBarLayout.ScrollingViewBehavior());
        }

        NavbarBinding navbar = NavbarBinding.inflate(inflater, toolbar, false);
        toolbar.addView(navbar.getRoot(), new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitleLayout = navbar.libTitleLayout;
        mTitleLeftLayout = navbar.libTitleLeftLayout;
        mTitleLeftIcon = navbar.libTitleLeftIcon;
        mTitleLeftText = navbar.libTitleLeftText;
        mTitleMiddleLayout = navbar.libTitleMiddleLayout;
        mTitleMiddleText = navbar.libTitleMiddleText;
        mTitleRightLayout = navbar.libTitleRightLayout;
        mTitleRightIcon = navbar.libTitleRightIcon;
        mTitleRightText = navbar.libTitleRightText;

        super.setContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Makes the toolbar the action bar (unless the theme already has one) with no insets. */
    protected void initToolBar() {
        toolbar.setContentInsetsAbsolute(0, 0);
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /** Left button goes back; the right button is hidden until a screen sets it up. */
    protected void initTitleLayoutContent() {
        mTitleLeftLayout.setVisibility(View.VISIBLE);
        mTitleLeftIcon.setVisibility(View.VISIBLE);
        mTitleLeftLayout.setOnClickListener(v -> onBackPressed());
        mTitleRightLayout.setVisibility(View.INVISIBLE);
        mTitleRightIcon.setVisibility(View.GONE);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, mTitleMainContent, false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The view goes into the content frame, filling it. */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mTitleMainContent.removeAllViews();
        mTitleMainContent.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void showTitleDivider() {
        mTitleLine.setVisibility(View.VISIBLE);
    }

    protected void hideTitleDivider() {
        mTitleLine.setVisibility(View.GONE);
    }

    public void makeLeftButtonToIconButton(int iconResId) {
        makeTitleButtonToIconButton(mTitleLeftLayout, mTitleLeftText, mTitleLeftIcon, iconResId);
    }

    public void makeRightButtonToIconButton(int iconResId) {
        makeTitleButtonToIconButton(mTitleRightLayout, mTitleRightText, mTitleRightIcon, iconResId);
    }

    /** Replaces what the right button shows with the given layout and returns its view. */
    public View makeRightButtonToView(int layoutId) {
        mTitleRightLayout.removeAllViews();
        return getLayoutInflater().inflate(layoutId, mTitleRightLayout, true);
    }

    /** A disabled button takes no clicks and is drawn at 35% opacity. */
    public void setRightButtonEnabled(boolean enabled) {
        mTitleRightLayout.setClickable(enabled);
        mTitleRightLayout.setEnabled(enabled);
        mTitleRightLayout.setAlpha(enabled ? 1f : 0.35f);
    }

    public void setLeftButtonEnabled(boolean enabled) {
        mTitleLeftLayout.setClickable(enabled);
        mTitleLeftLayout.setEnabled(enabled);
        mTitleLeftLayout.setAlpha(enabled ? 1f : 0.35f);
    }

    /** A 40dp square icon in place of the slot's text, without horizontal padding. */
    private void makeTitleButtonToIconButton(ViewGroup layout, TextView textView, ImageView imageView, int resId) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = UnitUtil.dip2px(40);
        layoutParams.width = UnitUtil.dip2px(40);
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = 0;
        }
        textView.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
        imageView.setLayoutParams(layoutParams);
        layout.setPadding(0, layout.getPaddingTop(), 0, layout.getPaddingBottom());
    }
}
