/*
 * Builds a dialog from one fixed layout whose parts are turned on by chained builder calls that
 * each return the same instance. The parts are a top image and close button, a title, text, a
 * list, custom content and up to three buttons. Every title, text, list, content-view and button
 * call shows the standard content area and hides the full-custom container, and
 * withAllCustomContentView does the reverse, so the last of these calls decides which area is
 * visible. A button with no listener dismisses the dialog when clicked. A button with a listener
 * passes the dialog and an AlertDialog button constant to it, and the dialog stays open unless the
 * listener closes it. show and dismiss act only while the owning Activity is alive, and they
 * swallow any exception.
 */
package com.alvivel.android.alo7dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * alo7风格的dialog
 *
 */
public class Alo7Dialog extends Dialog {

    /**
     * Same as calling the constructor directly, which applies the default Alo7DialogDefaultStyle
     * theme.
     */
    public static Alo7Dialog create(Context context) {
        return new Alo7Dialog(context);
    }

    /**
     * These view references are resolved once in the constructor from alo7_dialog, and every
     * builder method changes them directly rather than keeping its own state.
     */
    protected ViewGroup dialogRootLayout;
    protected FrameLayout defaultTopContentContainer;
    protected DialogRecyclerView dialogDataList;
    protected TextView contentText;
    protected TextView btnMiddle;
    protected TextView btnRight;
    protected TextView btnLeft;
    protected ImageView topImage;
    protected ImageView btnClose;
    protected View lineVertical;
    protected ViewGroup buttonContainer;
    protected TextView dialogTitle;
    protected ViewGroup dialogContent;
    protected Group topContainerGroup;
    protected FrameLayout customAllContentContainer;
    protected ViewGroup topContainer;
    protected Space contentAnchor;

    public Alo7Dialog(Context context) {
        this(context, R.style.Alo7DialogDefaultStyle);
    }

    /**
     * setContentView must run before the lookups below, or findViewById would return null for
     * every view.
     */
    public Alo7Dialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.alo7_dialog);
        dialogRootLayout = findViewById(R.id.dialog_root_layout);
        defaultTopContentContainer = findViewById(R.id.content_container);
        dialogDataList = findViewById(R.id.dialog_data_list);
        contentText = findViewById(R.id.content_text);
        btnMiddle = findViewById(R.id.btn_middle);
        btnRight = findViewById(R.id.btn_right);
        btnLeft = findViewById(R.id.btn_left);
        topImage = findViewById(R.id.top_image);
        btnClose = findViewById(R.id.image_close);
        lineVertical = findViewById(R.id.line_vertical);
        buttonContainer = findViewById(R.id.btn_layout);
        dialogTitle = findViewById(R.id.dialog_title);
        dialogContent = findViewById(R.id.dialog_content_layout);
        topContainerGroup = findViewById(R.id.top_container_group);
        customAllContentContainer = findViewById(R.id.custom_all_content_container);
        topContainer = findViewById(R.id.top_container);
        contentAnchor = findViewById(R.id.content_anchor);

        // Back presses and outside touches do not close the dialog unless a caller later passes
        // true to withCancelable.
        withCancelable(false);
    }

    /**
     * 宽度，默认会铺满
     * @param width      如果宽度太宽可以调整这里
     * @return
     */
    public Alo7Dialog withRootWidth(int width) {
        // The width is in pixels or a LayoutParams constant. The existing params are changed in
        // place and then set again, because setLayoutParams is what makes the view lay out again
        // with the new width.
        ViewGroup.LayoutParams params = dialogRootLayout.getLayoutParams();
        params.width = width;
        dialogRootLayout.setLayoutParams(params);
        return this;
    }

    /**
     * 上方图片
     * @param iconRes
     * @return
     */
    public Alo7Dialog withIcon(@DrawableRes int iconRes) {
        // The top area and image are shown even when iconRes is 0. In that case
        // setImageResource(0) leaves the image empty and the content padding keeps its layout
        // value.
        topContainerGroup.setVisibility(View.VISIBLE);
        topImage.setVisibility(View.VISIBLE);
        // 设置图片后改变内容区域的顶部padding
        if (iconRes != 0) {
            dialogContent.setPadding(
                    dialogContent.getPaddingStart(), getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_top_margin),
                    dialogContent.getPaddingEnd(), dialogContent.getPaddingBottom());
        }

        topImage.setImageResource(iconRes);
        return this;
    }

    /**
     * 显示标题
     * @param title
     * @return
     */
    public Alo7Dialog withTitle(String title) {
        // Uses the default title color dialog_black_alpha_75.
        return withTitle(title, ContextCompat.getColor(getContext(), R.color.dialog_black_alpha_75));
    }

    /**
     * 显示标题
     * @param title
     * @param color
     * @return
     */
    public Alo7Dialog withTitle(String title, @ColorInt int color) {
        // Showing a title switches the dialog to the standard content area, replacing any earlier
        // withAllCustomContentView content.
        dialogContent.setVisibility(View.VISIBLE);
        customAllContentContainer.setVisibility(View.GONE);
        dialogTitle.setVisibility(View.VISIBLE);
        dialogTitle.setText(title);
        dialogTitle.setTextColor(color);
        return this;
    }

    /**
     * 显示list数据
     * @param data     如果为空则显示不出来
     * @return
     */
    public Alo7Dialog withList(List<DialogContentVO> data) {
        dialogContent.setVisibility(View.VISIBLE);
        customAllContentContainer.setVisibility(View.GONE);
        dialogDataList.setVisibility(View.VISIBLE);
        // Each call builds a new adapter and layout manager, which replace the ones from any
        // earlier call.
        DialogListAdapter adapter = new DialogListAdapter(data, Glide.with(getContext()));
        dialogDataList.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogDataList.setAdapter(adapter);
        // The one-argument decoration keeps edge spacing on, so dialog_list_item_length goes above
        // the first row and below the last row as well as between rows.
        dialogDataList.addItemDecoration(new DialogListSpaceItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.dialog_list_item_length)));
        return this;
    }

    /**
     * 文字内容
     * @param charSequence
     * @return
     */
    public Alo7Dialog withContent(@NonNull CharSequence charSequence) {
        // The defaults are chained: this overload supplies the color, and the next one supplies
        // the dialog_alo7_medium size.
        return withContent(charSequence, ContextCompat.getColor(getContext(), R.color.dialog_black_alpha_65));
    }

    public Alo7Dialog withContent(@NonNull CharSequence charSequence, @ColorInt int colorRes) {
        return withContent(charSequence, colorRes, getContext().getResources().getDimensionPixelSize(R.dimen.dialog_alo7_medium));
    }

    /**
     * Despite its name, colorRes is a resolved color int that goes straight to setTextColor, not a
     * resource id.
     */
    public Alo7Dialog withContent(@NonNull CharSequence charSequence, @ColorInt int colorRes, int textSizeInPix) {
        dialogContent.setVisibility(View.VISIBLE);
        customAllContentContainer.setVisibility(View.GONE);
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(charSequence);
        contentText.setTextColor(colorRes);
        // COMPLEX_UNIT_PX keeps a pixel value from getDimensionPixelSize from being scaled by
        // density a second time.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPix);
        return this;
    }

    /**
     * 中间的按钮
     * @param text
     * @param listener  默认点击关闭弹窗
     * @return
     */
    public Alo7Dialog withNeutral(@NonNull String text, final DialogInterface.OnClickListener listener) {
        dialogContent.setVisibility(View.VISIBLE);
        customAllContentContainer.setVisibility(View.GONE);

        // The neutral button gives a single-button row by hiding the left button, the divider and
        // the right button. A later withLeft or withRight hides the middle button again, so the
        // last call wins.
        btnLeft.setVisibility(View.GONE);
        lineVertical.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        btnMiddle.setVisibility(View.VISIBLE);
        btnMiddle.setText(text);
        // A null listener makes the click dismiss the dialog. Otherwise the listener receives
        // BUTTON_NEUTRAL, and the dialog stays open unless the listener dismisses it.
        btnMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    dismiss();
                } else {
                    listener.onClick(Alo7Dialog.this, AlertDialog.BUTTON_NEUTRAL);
                }
            }
        });
        return this;
    }

    public Alo7Dialog withNeutral(@NonNull String text) {
        return this.withNeutral(text, null);
    }

    /**
     * 隐藏按钮
     * @return
     */
    public Alo7Dialog hideButtons() {
        // Hides the whole button row no matter which buttons were set up before.
        buttonContainer.setVisibility(View.GONE);
        return this;
    }


    /**
     * A later disableNeutral or enableNeutral call replaces this color with its own fixed color.
     */
    public Alo7Dialog neutralTextColor(@ColorInt int textColor) {
        btnMiddle.setTextColor(textColor);
        return this;
    }

    /**
     * Both deprecated names only forward to withClose with the same listener.
     */
    @Deprecated
    public Alo7Dialog withCloseButton() {
        return withClose(null);
    }

    @Deprecated
    public Alo7Dialog withCloseButton(DialogInterface.OnDismissListener listener) {
        return withClose(listener);
    }

    public Alo7Dialog withClose() {
        return withClose(null);
    }

    /**
     * 显示关闭按钮
     * @param closeListener 点击监听，默认点击关闭
     * @return
     */
    public Alo7Dialog withClose(final DialogInterface.OnDismissListener closeListener) {
        // When a listener is given, the click only calls its onDismiss with this dialog. The
        // dialog itself is not dismissed unless the listener does it.
        topContainerGroup.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener == null) {
                    dismiss();
                } else {
                    closeListener.onDismiss(Alo7Dialog.this);
                }
            }
        });
        return this;
    }

    /**
     * 点击其他位置关闭 默认为false
     * @param canBeCanceled
     * @return
     */
    public Alo7Dialog withCancelable(boolean canBeCanceled) {
        setCancelable(canBeCanceled);
        return this;
    }


    /**
     * 设置自定义布局内容view
     *
     * @param view
     * @return
     */
    public Alo7Dialog withContentView(@NonNull View view) {
        dialogContent.setVisibility(View.VISIBLE);
        customAllContentContainer.setVisibility(View.GONE);
        // Clearing the container first means a repeated call replaces the custom view instead of
        // stacking a second one.
        defaultTopContentContainer.removeAllViews();
        defaultTopContentContainer.addView(view);
        return this;
    }

    /**
     * 在内容区域展示自定义view，按钮区域等保持展示
     *
     * @param layoutId layout
     * @return
     */
    public Alo7Dialog withContentView(@LayoutRes int layoutId) {
        // The container is passed so the inflated root gets matching layout params. attachToRoot
        // is false because the View overload adds the view itself.
        return withContentView(getLayoutInflater().inflate(layoutId, defaultTopContentContainer, false));
    }

    /**
     * default content view
     * @return view
     */
    public FrameLayout getDefaultTopContentContainer() {
        return defaultTopContentContainer;
    }

    /**
     * get custom all content Container
     * @return view
     */
    public FrameLayout getCustomContainer() {
        // Views added straight to this container stay hidden unless withAllCustomContentView has
        // made the container visible.
        return customAllContentContainer;
    }

    /**
     * 处理bad token 异常
     */
    @Override
    public void show() {
        // When no live Activity can be found, show does nothing at all. Exceptions such as a bad
        // window token during show are caught and dropped.
        Activity activity = getActivityContext();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                super.show();
            } catch (Exception ignored) {}
        }
    }

    /**
     * 处理 View not attached to window manager 异常
     */
    @Override
    public void dismiss() {
        // When the Activity is finishing or destroyed, the dismiss is skipped rather than
        // attempted.
        Activity activity = getActivityContext();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                super.dismiss();
            } catch (Exception ignored) {}
        }
    }

    /**
     * Only one level of wrapping is undone: either the context is an Activity, or it is a
     * ContextThemeWrapper whose base is an Activity. Deeper wrapping returns null. Dialog wraps
     * its context when given a theme id, so the second branch is the one that usually matches.
     */
    public Activity getActivityContext() {
        Activity activity = null;

        Context context = getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getBaseContext() instanceof Activity) {
            activity = (Activity) ((ContextThemeWrapper) context).getBaseContext();
        }
        return activity;
    }



    /**
     * 设置包括了标题内容等部分自定义的内容
     */
    public Alo7Dialog withAllCustomContentView(@NonNull View view) {
        // Hides the standard content area, including its title, text and list, and shows only the
        // given view. A later standard builder call switches the two back.
        dialogContent.setVisibility(View.GONE);
        customAllContentContainer.setVisibility(View.VISIBLE);
        customAllContentContainer.removeAllViews();
        customAllContentContainer.addView(view);
        return this;
    }

    public Alo7Dialog withAllCustomContentView(@LayoutRes int layout) {
        return withAllCustomContentView(getLayoutInflater().inflate(layout, customAllContentContainer, false));
    }




    /**
     * 右侧的按钮
     * @param text
     * @param rightBtnListener  按钮监听  默认点击关闭弹窗
     * @return
     */
    public Alo7Dialog withRight(String text, final DialogInterface.OnClickListener rightBtnListener) {
        // Any neutral button set earlier is hidden in favor of the left and right pair.
        dialogContent.setVisibility(View.VISIBLE);
        customAllContentContainer.setVisibility(View.GONE);
        btnMiddle.setVisibility(View.GONE);
        // The divider and the right button are shown here and the middle button is hidden.
        lineVertical.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(text);
        // A null listener makes the click dismiss the dialog. Otherwise the listener receives
        // BUTTON_POSITIVE and decides whether to close.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightBtnListener == null) {
                    dismiss();
                } else {
                    rightBtnListener.onClick(Alo7Dialog.this, AlertDialog.BUTTON_POSITIVE);
                }
            }
        });
        return this;
    }

    public Alo7Dialog withRight(@NonNull String text) {
        return this.withRight(text, null);
    }


    /**
     * 左侧的按钮
     * @param text
     * @param leftBtnListener   按钮监听  默认点击关闭弹窗
     * @return
     */
    public Alo7Dialog withLeft(String text, final DialogInterface.OnClickListener leftBtnListener) {
        dialogContent.setVisibility(View.VISIBLE);
        customAllContentContainer.setVisibility(View.GONE);
        btnMiddle.setVisibility(View.GONE);
        btnLeft.setVisibility(View.VISIBLE);
        lineVertical.setVisibility(View.VISIBLE);
        btnLeft.setText(text);
        // A null listener makes the click dismiss the dialog. Otherwise the listener receives
        // BUTTON_NEGATIVE and decides whether to close.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftBtnListener == null) {
                    dismiss();
                } else {
                    leftBtnListener.onClick(Alo7Dialog.this, AlertDialog.BUTTON_NEGATIVE);
                }
            }
        });
        return this;
    }

    public Alo7Dialog withLeft(@NonNull String text) {
        return withLeft(text, null);
    }


    /**
     * These setters change only the label. They do not show the button or attach a listener, so
     * withLeft, withRight or withNeutral must have run for the button to be visible.
     */
    public Alo7Dialog setLeftText(String text) {
        btnLeft.setText(text);
        return this;
    }

    public Alo7Dialog setRightText(String text) {
        btnRight.setText(text);
        return this;
    }

    public Alo7Dialog setNeutralText(String text) {
        btnMiddle.setText(text);
        return this;
    }

    /**
     * With clickable false the middle button stops handling clicks but keeps its listener, and
     * enableNeutral can restore both. The grey color replaces any neutralTextColor value.
     */
    public Alo7Dialog disableNeutral(String text) {
        setNeutralText(text);
        btnMiddle.setClickable(false);
        btnMiddle.setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_divider_gray));
        return this;
    }

    /**
     * A null listener keeps whatever click listener the middle button already has. A non-null
     * listener is called without a default dismiss. The color is always reset to dialog_blue.
     */
    public Alo7Dialog enableNeutral(String text, final OnClickListener listener) {
        setNeutralText(text);
        btnMiddle.setClickable(true);
        if (listener != null) {
            btnMiddle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(Alo7Dialog.this, AlertDialog.BUTTON_NEUTRAL);
                }
            });
        }
        btnMiddle.setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_blue));
        return this;
    }

    public Alo7Dialog leftTextColor(@ColorInt int textColor) {
        btnLeft.setTextColor(textColor);
        return this;
    }

    public Alo7Dialog rightTextColor(@ColorInt int textColor) {
        btnRight.setTextColor(textColor);
        return this;
    }

}
