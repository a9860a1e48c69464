/*
 * Shows alerts, list and picker dialogs, toasts, progress HUDs and popup windows. Alert and toast
 * requests are posted to CommonApplication's handler, and alerts attach to the activity from
 * BaseFrameActivity.getCurrentActivityInstance at the time the post runs. Every alert overload
 * funnels into the eight-argument showAlert, which turns up to three non-empty labels into
 * positive, neutral and negative buttons. One static Toast is created on first use and reused
 * afterwards. Popups are built by makeCustomDialog, handed to a DialogEventListener to bind their
 * views, then shown full screen or at a size in dp.
 */
package com.alvivel.android.lib.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.alvivel.android.lib.R;
import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.app.activity.BaseFrameActivity;
import com.alvivel.android.lib.view.PopupWindow;
import com.alvivel.android.lib.view.ProgressHUD;

import org.joda.time.DateTime;

public class DialogUtil {
    private static Context context = CommonApplication.getContext();

    /**
     * Created lazily by makeToast; later messages replace its text, so a new toast takes the place
     * of the current one instead of queuing behind it.
     */
    private static Toast toast;

    /**
     * The title is null and the confirm button has no listener, so a click only closes the alert.
     */
    public static void showAlertWithoutTitle(String str) {
        showAlert(null, str, context.getString(R.string.confirm), null, null, null, null, null);
    }

    public static void showAlertWithoutTitle(String str, DialogInterface.OnClickListener l) {
        showAlert(null, str, context.getString(R.string.confirm), null, null, l, null, null);
    }

    public static void showAlert(String title, String str) {
        showAlert(title, str, context.getString(R.string.confirm), null, null, null, null, null);
    }

    public static void showAlert(String title, String str, DialogInterface.OnClickListener l) {
        showAlert(title, str, context.getString(R.string.confirm), null, null, l, null, null);
    }

    public static void showAlert(String title, String str, String text) {
        showAlert(title, str, text, null, null, null, null, null);
    }

    public static void showAlert(String title, String str, String text, DialogInterface.OnClickListener l) {
        showAlert(title, str, text, null, null, l, null, null);
    }

    /**
     * text becomes the positive button with l, text2 the negative button with l2; no neutral
     * button is added.
     */
    public static void showAlert(String title, String str, String text, String text2,
                                 DialogInterface.OnClickListener l, DialogInterface.OnClickListener l2) {
        showAlert(title, str, text, null, text2, l, null, l2);
    }

    /**
     * The arguments come in swapped order: text2 and l2 make the negative button, text and l the
     * positive one.
     */
    public static void showAlertCommon(String str, String text2, DialogInterface.OnClickListener l2, String text, DialogInterface.OnClickListener l) {
        showAlert(null, str, text, null, text2, l, null, l2);
    }

    public static void showAlertCommonWithTitle(String title, String str, String text2, DialogInterface.OnClickListener l2, String text, DialogInterface.OnClickListener l) {
        showAlert(title, str, text, null, text2, l, null, l2);
    }

    /**
     * Cancel is the negative button with no listener; Confirm is the positive button and runs l2.
     */
    public static void showAlertWithCancelAndConfirm(String str, DialogInterface.OnClickListener l2) {
        showAlertCommon(str, context.getString(R.string.cancel), null, context.getString(R.string.confirm), l2);
    }

    public static void showAlertWithCancelAndConfirmWithTitle(String title, String str, DialogInterface.OnClickListener l2) {
        showAlertCommonWithTitle(title, str, context.getString(R.string.cancel), null, context.getString(R.string.confirm), l2);
    }

    /**
     * Confirm goes into the negative slot with l and Cancel into the positive slot, the reverse of
     * showAlertWithCancelAndConfirm.
     */
    public static void showAlertWithConfirmAndCancel(String str, DialogInterface.OnClickListener l) {
        showAlertCommon(str, context.getString(R.string.confirm), l, context.getString(R.string.cancel), null);
    }

    /**
     * l1 runs on Confirm in the negative slot and l2 on Cancel in the positive slot.
     */
    public static void showAlertWithConfirmAndCancel(String str, DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
        showAlertCommon(str, context.getString(R.string.confirm), l1, context.getString(R.string.cancel), l2);
    }

    public static void showAlert(final String title, final String msg, final String tagText_0,
                                 final String tagText_1, final String tagText_2, final DialogInterface.OnClickListener l_0,
                                 final DialogInterface.OnClickListener l_1, final DialogInterface.OnClickListener l_2) {
        // Posting lets any thread call this; the top activity is looked up when the runnable runs,
        // not when showAlert is called.
        CommonApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Activity topActivity = BaseFrameActivity.getCurrentActivityInstance();
                // With no current activity, the title and message are shown as a toast instead.
                if (topActivity == null) {
                    showToast("无法显示对话框![" + title + ":" + msg + "]");
                    return;
                }

                // A finishing activity gets neither an alert nor a toast.
                if (!topActivity.isFinishing()) {
                    AlertDialog.Builder builder;
                    // The themed Builder constructor is used only from Honeycomb on; older
                    // versions get the plain one.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        builder = new AlertDialog.Builder(topActivity);
                    } else {
                        builder = new AlertDialog.Builder(topActivity, AlertDialog.THEME_HOLO_LIGHT);
                    }
                    // Back and outside touches do not close the alert, so only a button does; if
                    // all three labels are empty the alert has no button.
                    builder.setCancelable(false);

                    builder.setMessage(msg);
                    builder.setTitle(title);

                    // A label that Validator.isEmpty reports as empty adds no button; a null
                    // listener leaves a button whose click only closes the dialog.
                    if (!Validator.isEmpty(tagText_0)) {
                        builder.setPositiveButton(tagText_0,
                                l_0);
                    }

                    if (!Validator.isEmpty(tagText_1)) {
                        builder.setNeutralButton(tagText_1,
                                l_1);
                    }

                    if (!Validator.isEmpty(tagText_2)) {
                        builder.setNegativeButton(tagText_2,
                                l_2);
                    }

                    builder.show();
                }
            }
        });
    }

    /**
     * A tap on an item calls l with the item's index; the Cancel button dismisses without calling
     * l.
     */
    public static void showListDialog(final Activity activity, String title, String[] items, DialogInterface.OnClickListener l) {
        AlertDialog.Builder builder = getShowListBuilder(activity, title);
        builder.setNegativeButton(context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setItems(items, l);
        builder.show();

    }

    public static void showSelectedListDialog(final Activity activity, String title, String[] items, int selectedItem, DialogInterface.OnClickListener l) {
        showSelectedListDialog(activity, title, null, items, selectedItem, l);
    }

    public static void showSelectedListDialog(final Activity activity, String title, String buttonText, String[] items, int selectedItem, DialogInterface.OnClickListener l) {
        AlertDialog.Builder builder = getShowListBuilder(activity, title);
        builder.setNegativeButton(buttonText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // An index at or past the end falls back to the first item; with 5 items, a selectedItem
        // of 7 preselects index 0, while a negative index passes through unchanged.
        builder.setSingleChoiceItems(items, selectedItem >= items.length ? 0 : selectedItem, l);
        builder.show();
    }

    /**
     * Applies the same SDK check as showAlert, so list dialogs match the alert theme.
     */
    private static AlertDialog.Builder getShowListBuilder(Activity activity, String title) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(activity);
        } else {
            builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
        }
        builder.setTitle(title);
        return builder;
    }

    /**
     * @param activity
     * @param year
     * @param month
     * @param day
     * @param listener
     * @return DatePickerDialog
     */
    public static Dialog makeDateChooserDialog(Activity activity, int year, int month, int day, DatePickerDialog.OnDateSetListener listener) {
        // month is 0-based as DatePickerDialog expects, so March is passed as 2.
        return new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog, listener, year, month, day);
    }

    @SuppressLint("NewApi")
	public static Dialog makeTimeChooserDialog(Activity activity, int hour, int minute, TimePickerDialog.OnTimeSetListener listener) {
        // The clock is always in 24-hour mode.
        return new TimePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog, listener, hour, minute, true /*is24Hour*/);
    }

    public static void showDateChooserDialog(Activity activity, int year, int month, int day, DatePickerDialog.OnDateSetListener listener) {

        Dialog dialog = makeDateChooserDialog(activity, year, month, day, listener);
        dialog.show();

    }

    /**
     * Preselects the date parsed from the TextView and writes the chosen date back to it as
     * yyyy-MM-dd. Text that does not parse throws before any dialog appears.
     */
    public static void showDateChooserDialogAndSet(final Activity activity, final TextView textView) {
        DateTime dateTime = DateTimeUtils.getDate(textView.getText().toString());
        DatePickerDialog.OnDateSetListener dateSetListener =  new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // withDate keeps the current time of day, but getDateStr prints only the date, so
                // the time never reaches the TextView.
                DateTime dateTime = new DateTime();
                // DatePicker months are 0-based, Joda months are 1-based
                dateTime = dateTime.withDate(year, monthOfYear + 1, dayOfMonth);
                textView.setText(DateTimeUtils.getDateStr(dateTime));
            }
        };
        // The picker takes a 0-based month: text with month 03 gives Joda month 3, passed as 2,
        // and a pick with monthOfYear 2 is written back as month 3.
        makeDateChooserDialog(activity, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth(), dateSetListener).show();
    }

    /**
     * Only the initial date comes from the TextView; the caller's listener gets the result, and
     * the TextView is not updated here.
     */
    public static void showDateChooserDialog(Activity activity, TextView textView, DatePickerDialog.OnDateSetListener listener) {

        DateTime dateTime = DateTimeUtils.getDate(textView.getText().toString());

        Dialog dialog = makeDateChooserDialog(activity, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth(), listener);
        dialog.show();

    }

    public static void showTimeChooserDialog(Activity activity, int hour, int minute, TimePickerDialog.OnTimeSetListener listener) {
        Dialog dialog = makeTimeChooserDialog(activity, hour, minute, listener);
        dialog.show();
    }

    /**
     * Uses the shared toast built with the application context, so it can be called without an
     * activity.
     */
    public static void showToast(final String message) {
        CommonApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                makeToast(message, null);
            }
        });
    }

    private static void makeToast(String message, BaseFrameActivity activity) {
        if (toast == null) {
            // The application context is used so the shared toast holds no activity. Later calls
            // reuse this toast and its context even when an activity is passed.
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            // The cast assumes the toast's default view is a ViewGroup whose first child is a
            // TextView; that text is set to 18dp.
            ViewGroup toastLayout = (ViewGroup) toast.getView();
            TextView messageTextView = (TextView) toastLayout.getChildAt(0);
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        } else {
            // The existing toast is reused and its text replaced before show.
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * activity must be non-null; isActive is checked when the post runs, so the message is dropped
     * if the activity is no longer active by then.
     */
    public static void showToast(final String message, final BaseFrameActivity activity) {
        CommonApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(activity.isActive()){
                    makeToast(message, activity);
                }

            }
        });
    }

    /**
     * Always requests an indeterminate horizontal HUD. With a null context, getProgressDialog
     * returns null, the call to show throws NullPointerException, the catch prints it, and null is
     * returned.
     */
    public static ProgressHUD showProgressDialogCancelable(final Context context, String msg, boolean canBack, int layoutResID, DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD progressHUD = getProgressDialog(context, msg, canBack, layoutResID, true, ProgressDialog.STYLE_HORIZONTAL, cancelListener);
        try {
            progressHUD.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progressHUD;
    }

    public static ProgressHUD getProgressDialog(final Context context, String msg, boolean canBack,int layoutResID,
                                         boolean indet, int style, DialogInterface.OnCancelListener cancelListener) {
        // The fallback toast only reports that no progress box can be shown; callers must handle
        // the null result.
        if (context == null) {
            showToast("无法显示进度框!");
            return null;
        } else {
            ProgressHUD pd = ProgressHUD.getProgress(context, msg, canBack, indet, style, cancelListener);
            return pd;
        }
    }


    /**
     * Both the view and the popup are built with the application context; the activity gives only
     * the window used to measure the status bar. The popup fills the screen with a
     * semi-transparent black background, can take focus and can be closed by touching outside it.
     */
    public static PopupWindow makeCustomDialog(final Activity activity, int resourceId, final DialogEventListener listener) {
		Context context = CommonApplication.getContext();
		final Window window = activity.getWindow();
		View view = View.inflate(context, resourceId, null);
		final PopupWindow customDialog = new PopupWindow(context, null, 0);
		customDialog.setOutsideTouchable(true);
		customDialog.setFocusable(true); // 设置可以获得焦点
		customDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		customDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		customDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
		customDialog.setContentView(view);
		Rect frame = new Rect();
		// The top of the visible display frame is read as the status bar height, and the content
		// is padded by that amount so it starts below the bar.
		window.getDecorView().getRootView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		customDialog.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
					}
				});
		view.setPadding(0, statusBarHeight, 0, 0);

		// The listener runs before the popup is shown, so it can bind controls and keep the popup
		// to dismiss it later.
		if (listener != null) {
			listener.onInit(view, customDialog);
		}
		return customDialog;
	}
    
    /**
     * Called once per makeCustomDialog with the inflated view and its popup, before the popup is
     * returned.
     */
    public interface DialogEventListener {
		void onInit(View customDialogView,PopupWindow popupWindow);
	}
    
    public static void showCustomDialog(Activity activity, int resourceId,
			DialogEventListener listener) {
		PopupWindow menu = makeCustomDialog(activity, resourceId, listener);
		// Shows the popup centered over the activity's decor view at the full-screen size set by
		// makeCustomDialog.
		menu.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0,
				0);
	}
    
    public static PopupWindow showCustomDialogWithCustomSize(Activity activity, int resourceId,
            DialogEventListener listener, int widthInDP, int HeightInDP) {
        PopupWindow menu = makeCustomDialog(activity, resourceId, listener);
        final Window window = activity.getWindow();
        // The given size in dp is converted to pixels and replaces the full-screen size; the top
        // padding for the status bar is still applied.
        menu.setWidth(UnitUtil.dip2px(widthInDP));
        menu.setHeight(UnitUtil.dip2px(HeightInDP));
        menu.setBackgroundDrawable(null);
        // A fully transparent background replaces the dimmed one, so nothing around the popup is
        // darkened.
        menu.setBackgroundDrawable(new ColorDrawable(0x00000000));
        menu.showAtLocation(window.getDecorView(), Gravity.CENTER, 0,
                0);
        return menu;
    }
}
