/*
 * Contract for a screen's title bar and layout shell. It covers setting the title text with
 * truncation and line limits, and configuring the left and right buttons by text, icon, colour,
 * click listener, visibility and enabled state. It also covers changing backgrounds and exposing
 * the root CoordinatorLayout and the content FrameLayout below the header.
 */
package com.alvivel.android.library.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public interface ITitleBar {

    /**
     * The title overloads differ only in which of text, truncation mode and maximum line count
     * they take; the int form takes a string ID, as its parameter name says.
     */
    void setAlo7Title(String titleText, TextUtils.TruncateAt ellipsize);

    void setAlo7Title(String titleText, TextUtils.TruncateAt ellipsize, int maxLine);

    void setAlo7Title(TextUtils.TruncateAt ellipsize, int maxLine);

    void setAlo7Title(String titleText);

    void setAlo7Title(int stringId);

    void setAlo7LeftText(String leftText);

    void setAlo7LeftIcon(int leftIconResId, int iconColorResId);

    void setAlo7LeftIcon(int leftIconResId);

    void setAlo7RightText(int leftTextResId, int iconColorResId, int iconSizeResId);

    void setAlo7RightText(int leftTextResId, int iconColorResId);

    void setAlo7RightText(int leftTextResId);

    void setAlo7LeftContainerClick(View.OnClickListener clickListener);

    void setAlo7RightContainerClick(View.OnClickListener clickListener);

    void setAlo7LeftVisibility(int visibility);

    void setAlo7RightVisibility(int visibility);

    void setAlo7RightContainerVisibility(int visibility);

    void setTitleBackground(int drawableResId);

    void configTitleBarDefault();

    void setAlo7TitleColor(int colorId);

    View makeRightButtonToView(int viewId);

    void makeLeftButtonToIconButton(int iconId);

    void makeRightButtonToIconButton(int iconId);

    void setToolbarBackground(int drawable);

    void setLeftButtonEnabled(boolean enabled);

    void setRightButtonEnabled(boolean enabled);

    /**
     * 设置头部控件可见性
     */
    void setAppbarVisibility(int visibility);

    /**
     * 获得根 View
     */
    CoordinatorLayout getRootView();

    /**
     * 获得除去头部的主内容 view
     */
    FrameLayout getMainContentView();

}
