/*
 * Static helpers that show Android dialogs: alert dialogs with up to three buttons, list and
 * single-choice dialogs, date and time pickers, toasts, ProgressHUD loading dialogs, and
 * PopupWindow-based custom dialogs. Builder-based dialogs share one theme id that is read lazily
 * through getDefaultThemeId. The many showAlert-style overloads fill in default labels and nulls
 * and end in the eleven-argument showAlert, which posts the work to the main looper. In these
 * helpers "right" text maps to the positive button and "left" text maps to the negative button.
 * The custom-dialog path inflates a layout into a full-screen PopupWindow and lets a
 * DialogEventListener wire up the views before the window is shown.
 */
package com.alvivel.android.utils.widget;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.R;
import com.alvivel.android.utils.SafeToastContext;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.date.DateTimeUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.android.utils.view.ProgressHUD;

import org.joda.time.DateTime;

@SuppressWarnings({"unused", "deprecation"})
public class DialogUtil {
    // The value -1 marks "not chosen yet"; any other value is used as is by every Builder and
    // picker created here.
    private static int defaultThemeId = -1;

    // On the first read while the id is still -1, it falls back to the platform Material light
    // alert-dialog theme and caches that value.
    public static int getDefaultThemeId() {
        if (defaultThemeId != -1) return defaultThemeId;
        defaultThemeId = android.R.style.Theme_Material_Light_Dialog_Alert;
        return defaultThemeId;
    }

    // Passing -1 makes the next getDefaultThemeId call restore the Material default.
    public static void setDefaultThemeId(int defaultThemeId) {
        DialogUtil.defaultThemeId = defaultThemeId;
    }

    /**
     * 显示无标题的对话框
     *
     * @param context   上下文
     * @param content   对话框内容
     */
    public static void showAlertWithoutTitle(Context context,
                                             String content) {
        // A null title gives a dialog with only the message and a single positive confirm button.
        showAlert(context, null, content, context.getString(R.string.confirm), null, null, null, null, null);
    }


    public static void showAlertWithoutTitle(Context context, String content, OnClickListener rightListener) {
        showAlert(context, null, content, context.getString(R.string.confirm), null, null, rightListener, null, null);
    }

    public static void showAlert(Context context, String title, String content) {
        showAlert(context, title, content, context.getString(R.string.confirm), null, null, null, null, null);
    }


    public static void showAlert(Context context, String title, String content, OnClickListener rightListener) {
        showAlert(context, title, content, context.getString(R.string.confirm), null, null, rightListener, null, null);
    }

    public static void showAlert(Context context, String title, String content,
                                 String rightText) {
        showAlert(context, title, content, rightText, null, null, null, null, null);
    }

    public static void showAlert(Context context, String title, String content,
                                 String rightText, OnClickListener rightListener) {
        showAlert(context, title, content, rightText, null, null, rightListener, null, null);
    }

    public static void showAlert(Context context, String title, String content,
                                 String rightText, String leftText, OnClickListener rightListener, OnClickListener leftListener) {
        showAlert(context, title, content, rightText, null, leftText, rightListener, null, leftListener);
    }

    public static void showAlertCommon(Context context, String content, String leftText, OnClickListener leftListener, String rightText, OnClickListener rightListener) {
        showAlert(context, null, content, rightText, null, leftText, rightListener, null, leftListener);
    }

    public static void showAlertCommonWithTitle(Context context, String title, String content, String leftText, OnClickListener leftListener, String rightText, OnClickListener rightListener) {
        showAlert(context, title, content, rightText, null, leftText, rightListener, null, leftListener);

    }

    // Cancel goes on the negative button with no listener; an AlertDialog button still dismisses
    // the dialog when clicked. Confirm goes on the positive button with rightListener.
    public static void showAlertWithCancelAndConfirm(Context context, String content, OnClickListener rightListener) {
        showAlertCommon(context, content, context.getString(R.string.cancel), null, context.getString(R.string.confirm), rightListener);
    }

    public static void showAlertWithCancelAndConfirmWithTitle(Context context, String title, String content, OnClickListener rightListener) {
        showAlertCommonWithTitle(context, title, content, context.getString(R.string.cancel), null, context.getString(R.string.confirm), rightListener);
    }

    // The slots are reversed here: the confirm label and rightListener take the negative button,
    // and the cancel label takes the positive button with no listener, so the on-screen order
    // differs from showAlertWithCancelAndConfirm.
    public static void showAlertWithConfirmAndCancel(Context context, String content, OnClickListener rightListener) {
        showAlertCommon(context, content, context.getString(R.string.confirm), rightListener, context.getString(R.string.cancel), null);
    }

    public static void showAlertWithConfirmAndCancel(Context context, String content, OnClickListener rightListener, OnClickListener leftListener) {
        showAlertCommon(context, content, context.getString(R.string.confirm), rightListener, context.getString(R.string.cancel), leftListener);
    }

    /**
     * 显示自定义对话框
     *
     * @param context            上下文
     * @param title              对话框标题
     * @param content            对话框内容
     * @param rightText          右侧按钮文字
     * @param neutralButtonText  中间按钮文字
     * @param leftText           左侧按钮文字
     * @param rightListener      右侧按钮响应事件
     * @param neutralListener    中间按钮响应事件
     * @param leftListener       左侧按钮响应事件
     */
    public static void showAlert(Context context, String title, String content,
                                 String rightText, String neutralButtonText, String leftText, final OnClickListener rightListener, OnClickListener neutralListener, OnClickListener leftListener) {
        // Every shorter showAlert overload reaches this one, which fixes cancelable to false: back
        // presses and outside touches do not close the dialog, so only its buttons do.
        showAlert(getDefaultThemeId(), context, title, content, rightText, neutralButtonText, leftText, rightListener, neutralListener, leftListener, false);
    }


    // Accepts any calling thread because all the building happens in a posted Runnable. The dialog
    // is shown only for a live Activity context; any other context, such as an application
    // context, silently shows nothing.
    public static void showAlert(final int themeId, final Context context, final String title, final String content,
                                 final String rightText, final String neutralTxt, final String leftText, final OnClickListener rightListener, final OnClickListener neutralListener, final OnClickListener leftListener, final boolean cancelable) {
        // Posting defers the work to the main thread's queue, so even a call made on the main
        // thread returns before the dialog exists, and nothing is returned for the caller to
        // dismiss.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The null check runs at post time, so a null context gives a silent no-op instead
                // of a crash in the Builder.
                if (context == null)
                    return;
                Builder builder = new Builder(context, themeId);
                builder.setCancelable(cancelable);
                // 设置内容
                builder.setMessage(content);
                // 显示标题
                builder.setTitle(title);

                // 如果右侧按钮文字不为空,则设置右侧按钮文字及响应事件
                if (!Validator.isEmpty(rightText))
                    builder.setPositiveButton(rightText, rightListener);
                // 如果中间按钮文字不为空,则设置中间按钮文字及响应事件
                if (!Validator.isEmpty(neutralTxt))
                    builder.setNeutralButton(neutralTxt, neutralListener);
                // 如果左侧按钮文字不为空,则设置左侧按钮文字及响应事件
                if (!Validator.isEmpty(leftText))
                    builder.setNegativeButton(leftText, leftListener);
                // 仅当context为Activity且未结束时才显示Dialog
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    builder.show();
                }
            }
        });
    }


    /**
     * 显示选项对话框
     *
     * @param context  上下文
     * @param items    选项文字数组
     * @param listener 选项响应事件
     */
    public static void showListDialog(Context context, String title,
                                      String[] items, OnClickListener listener) {
        // Unlike showAlert, this is not posted to the main looper and does not check whether the
        // Activity is finishing, so callers must invoke it on the UI thread with a live Activity.
        Builder builder = getShowListBuilder(context, title);
        builder.setNegativeButton(context.getString(R.string.cancel),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setItems(items, listener);
        builder.show();
    }

    /**
     * 显示可以记录选项选择的对话框
     *
     * @param context   上下文
     * @param items     选项文字
     * @param checkItem 选项默认值
     * @param listener  选项列表点击响应事件
     */
    public static void showSelectedListDialog(Context context, String title,
                                              String[] items, int checkItem,
                                              OnClickListener listener) {
        // Passes null as the cancel label, and AlertDialog shows no button for empty text, so this
        // variant has no cancel button.
        showSelectedListDialog(context, title, null, items, checkItem, listener);
    }

    public static void showSelectedListDialog(Context context, String title, String negativeButtonTxt,
                                              String[] items, int checkItem,
                                              OnClickListener listener) {
        Builder builder = getShowListBuilder(context, title);
        builder.setNegativeButton(negativeButtonTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // An out-of-range selection falls back to the first item; for example, 3 items with
        // checkItem 5 preselects index 0. Negative values pass through unchanged, and a null items
        // array fails here on items.length.
        builder.setSingleChoiceItems(
                items,
                (checkItem >= items.length ? 0 : checkItem),
                listener);

        builder.show();
    }

    private static Builder getShowListBuilder(Context context, String title) {
        Builder builder = new Builder(context, getDefaultThemeId());
        builder.setTitle(title);
        return builder;
    }

    /**
     * 创建日期选择对话框
     *
     * @param context  上下文
     * @param listener 日期选择响应事件
     */
    public static Dialog makeDateChooserDialog(Context context, int year,
                                               int month, int day, DatePickerDialog.OnDateSetListener listener) {
        // month is zero-based, as DatePickerDialog expects, so January is 0.
        return new DatePickerDialog(context, getDefaultThemeId(), listener, year, month, day);
    }

    public static Dialog makeTimeChooserDialog(Context context, int hour,
                                               int minute, TimePickerDialog.OnTimeSetListener listener) {
        // The final true selects 24-hour mode for the time picker.
        return new TimePickerDialog(context, getDefaultThemeId(), listener, hour, minute, true);
    }

    public static void showDateChooserDialog(Context context, int year, int month,
                                     int day, DatePickerDialog.OnDateSetListener listener) {
        Dialog dialog = makeDateChooserDialog(context, year, month, day, listener);
        dialog.show();
    }

    public static void showDateChooserDialogAndSet(Context context, final TextView textView) {
        // The picker starts at the date parsed from the view's current text by
        // DateTimeUtil.getDate.
        DateTime dateTime = DateTimeUtil.getDate(textView.getText().toString());
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Starting from the current instant keeps the current time of day; only the date
                // fields are replaced before formatting.
                DateTime dateTime = new DateTime();
                // DatePicker months are 0-based, Joda months are 1-based
                dateTime = dateTime.withDate(year, monthOfYear + 1, dayOfMonth);
                String date = DateTimeUtil.getDateStr(dateTime);
                textView.setText(date);
            }
        };

        // Joda months count from 1, so a text date in March gives getMonthOfYear() 3, and 2 is
        // passed to the zero-based picker. The listener adds the 1 back.
        Dialog dialog = DialogUtil.makeDateChooserDialog(context, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth(), onDateSetListener);
        dialog.show();
    }

    public static void showDateChooserDialog(Context context, TextView textView, DatePickerDialog.OnDateSetListener onDateSetListener) {
        DateTime dateTime = DateTimeUtil.getDate(textView.getText().toString());
        Dialog dialog = DialogUtil.makeDateChooserDialog(context, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth(), onDateSetListener);
        dialog.show();
    }

    public static void showTimeChooserDialog(Context context, int hour, int minute,
                                     TimePickerDialog.OnTimeSetListener listener) {
        Dialog dialog = makeTimeChooserDialog(context, hour, minute, listener);
        dialog.show();
    }

    /**
     * 显示Toast
     *
     * @param content 提示内容
     */
    public static void showToast(String content) {
        showToast(content, null);
    }

    // A null context falls back to the application from Utils.getApp(), so toasts can be raised
    // without an Activity.
    private static void makeToast(String content, Context context) {
        if (context == null) {
            context = Utils.getApp();
        }
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.setText(content);
        SafeToastContext.hookToastContextIfNeeded(toast);
        toast.show();
    }

    public static void showToast(final String content, final Context context) {
        // Posting to the main looper lets toasts be requested from background threads; the toast
        // appears once the main queue reaches this Runnable.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                makeToast(content, context);
            }
        });
    }

    /**
     * 显示可取消的progress对话框
     */
    public static ProgressHUD showProgressDialogCancelable(
            Context context, String content, boolean interruptable,
            int imageId, DialogInterface.OnCancelListener onCancelListener, AnimationDrawable animationDrawable) {
        // This always passes cancelable true, so back presses cancel the HUD and trigger
        // onCancelListener.
        ProgressHUD progressDialog = getProgressDialog(context, content,
                interruptable, imageId, true, onCancelListener, animationDrawable);
        // Exceptions from show are printed rather than thrown, and the dialog is still returned so
        // the caller can dismiss it later. With a null context, getProgressDialog gives null; the
        // show call then throws, the exception is caught, and null is returned.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progressDialog;
    }

    public static ProgressHUD showProgressDialogCancelable(
            Context context, String content, boolean interruptable,
            int imageId, DialogInterface.OnCancelListener onCancelListener, @DrawableRes int loadingDrawableId) {
        ProgressHUD progressDialog = getProgressDialog(context, content,
                interruptable, imageId, true, onCancelListener, loadingDrawableId);
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progressDialog;
    }

    public static ProgressHUD getProgressDialog(Context context, String content, boolean interruptable, int imageId, boolean cancelable, DialogInterface.OnCancelListener onCancelListener, Drawable loadingDrawable) {
        // A null context yields null rather than a dialog, so callers must check the result before
        // using it.
        if (context == null) {
            return null;
        }
        ProgressHUD progressDialog;
        progressDialog = ProgressHUD.getProgress(context, content, interruptable, cancelable, onCancelListener, loadingDrawable);
        return progressDialog;
    }

    public static ProgressHUD getProgressDialog(Context context, String content, boolean interruptable, int imageId, boolean cancelable, DialogInterface.OnCancelListener onCancelListener, @DrawableRes int loadingId) {
        // The drawable is resolved from the resource id with the given context before delegating
        // to the Drawable overload.
        return getProgressDialog(context, content, interruptable, imageId, cancelable, onCancelListener, ContextCompat.getDrawable(context, loadingId));
    }

    /**
     * 使用popupwindow模拟对话框
     *
     * @param activity  activity
     * @param layoutId  布局资源id
     * @param dialogEventListener 对话框初始化回调
     */
    public static PopupWindow makeCustomDialog(Activity activity, int layoutId,
                                               final DialogEventListener dialogEventListener) {
        // Inflates layoutId into a full-screen, focusable PopupWindow with a translucent backdrop
        // and returns it unshown. The caller or showCustomDialog positions it later.
        Window window = activity.getWindow();
        View contentView = View.inflate(activity, layoutId, null);
        final PopupWindow popupWindow = new PopupWindow(activity, null, 0);
        // 点击空白处时，隐藏掉pop窗口
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // This ARGB value is black at alpha 0x66, which is 102 out of 255 or about 40 percent, so
        // the activity behind shows through dimmed.
        int backgroundColor = 0x66000000;
        ColorDrawable dw = new ColorDrawable(backgroundColor);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setContentView(contentView);
        Rect rect = new Rect();
        // rect.top is the top of the window's visible display area. Padding the content by it
        // keeps the layout below the status bar while the dim backdrop still fills the whole
        // screen.
        window.getDecorView().getRootView().getWindowVisibleDisplayFrame(rect);
        contentView.setPadding(0, rect.top, 0, 0);
        // onInit runs before the popup is shown, so listeners can bind views and click handlers,
        // including ones that dismiss popupWindow.
        if (dialogEventListener != null) {
            dialogEventListener.onInit(contentView, popupWindow);
        }
        return popupWindow;
    }

    public static void showCustomDialog(Activity activity, int layoutId, DialogEventListener dialogEventListener) {
        PopupWindow popupWindow = makeCustomDialog(activity, layoutId, dialogEventListener);
        Window window = activity.getWindow();
        // The popup is shown centered over the activity's decor view with zero offsets.
        popupWindow.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static PopupWindow showCustomDialogWithCustomSize(Activity activity, int layoutId, DialogEventListener dialogEventListener, int width, int height) {
        PopupWindow popupWindow = makeCustomDialog(activity, layoutId, dialogEventListener);
        Window window = activity.getWindow();
        // width and height are taken as dp and converted with UnitUtil.dip2px; they replace the
        // MATCH_PARENT size set in makeCustomDialog.
        popupWindow.setWidth(UnitUtil.dip2px(width));
        popupWindow.setHeight(UnitUtil.dip2px(height));
        popupWindow.setBackgroundDrawable(null);
        // Color.alpha(0) returns the alpha of color 0, which is 0, so the backdrop becomes fully
        // transparent and the dimming from makeCustomDialog is removed for sized dialogs.
        ColorDrawable dw = new ColorDrawable(Color.alpha(0));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    // Callback that receives the inflated root view and its PopupWindow once, during
    // makeCustomDialog and before the window is shown.
    public interface DialogEventListener {
        void onInit(View view, PopupWindow popupWindow);
    }
}
