/*
 * Builds and shows the app's dialogs and toasts: Holo date and time pickers, list choosers, a
 * one-time agreement dialog, a full-screen login guide, generic alerts, and bottom-anchored
 * dialogs for member selection and voice playback. Most methods create a fresh dialog on each call
 * and keep no state. The agreement dialog alone records its outcome in AxtConfiguration, so it
 * keeps appearing until the user agrees. showSelectMemberDialog builds on showListDialog, and the
 * audio player builds on showCustomDialogFromBottom.
 */
package com.alvivel.axt.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.DatePicker;

import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.common.ScreenUtil;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;

import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.util.IMCreateConversationAndJump;
import com.alvivel.axt.im.view.RecordPlayView;
import java.util.List;
import org.apache.commons.lang3.math.NumberUtils;
import org.joda.time.DateTime;

public class AxtDialogUtil {

    /**
     * Joda months run 1 to 12 while DatePickerDialog months run 0 to 11, so the month is shifted
     * down here and back up in the callback. For example, March 15 opens the picker at month 2,
     * and picking month 2 gives withDate(year, 3, day). withDate keeps the time of day of the
     * original dateTime.
     */
    public static void showDateChooserDialog(Activity activity, final DateTime dateTime, final DateProcessor dateProcessor) {
        showAxtDateChooserDialog(activity, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The processor is called only while the picker view is on screen, so a callback
                // that arrives after the view has gone does nothing.
                if (view.isShown()) {
                    DateTime newDate = dateTime.withDate(year, monthOfYear + 1, dayOfMonth);
                    dateProcessor.processDate(newDate);
                }
            }
        });
    }

    public static void showAxtDateChooserDialog(Activity activity, int year, int month, int day, final DatePickerDialog.OnDateSetListener onDateSetListener) {
        Dialog dialog = makeAxtDateChooserDialog(activity, year, month, day, onDateSetListener);
        dialog.show();
    }

    /**
     * Same picker as makeDateChooserDialog, but its window background is made transparent in
     * onCreate, after the superclass has built the dialog.
     */
    public static Dialog makeAxtDateChooserDialog(Activity activity, int year, int month, int day, final DatePickerDialog.OnDateSetListener onDateSetListener) {
        return new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog, onDateSetListener, year, month, day) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        };
    }

    public static void showListDialog(Activity activity, String title, String[] items,
                                      DialogInterface.OnClickListener itemSelectListener) {
        AlertDialog.Builder builder = getShowListBuilder(activity, title);

        // The cancel button only dismisses, and picking an item calls itemSelectListener with that
        // item's index.
        builder.setNegativeButton(Utils.getApp().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

        builder.setItems(items, itemSelectListener);

        builder.show();
    }

    private static AlertDialog.Builder getShowListBuilder(Activity activity, String title) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);

        builder.setTitle(title);

        return builder;
    }

    /**
     * Month here follows DatePickerDialog, 0 to 11.
     */
    public static Dialog makeDateChooserDialog(Activity activity, int year, int month, int day, final DatePickerDialog.OnDateSetListener onDateSetListener) {
        return new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog, onDateSetListener, year, month, day);
    }

    public static Dialog makeTimeChooserDialog(Activity activity, int hourOfDay, int minute, final TimePickerDialog.OnTimeSetListener onTimeSetListener) {
        // The final true gives a 24-hour clock.
        return new TimePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog, onTimeSetListener, hourOfDay, minute, true);
    }

    /**
     * Receives the date picked in showDateChooserDialog, with the time of day of the passed
     * DateTime kept.
     */
    public interface DateProcessor {

        void processDate(DateTime date);
    }

    /**
     * Set to true once the user taps agree; while it is true the agreement dialog is skipped.
     */
    private static final String KEY_SHOW_AGREEMENT = "KEY_SHOW_AGREEMENT";
    public static void showAgreementDialog(Context context, final DialogInterface.OnDismissListener onDismissListener) {
        // Already agreed: the listener runs at once with a null dialog, and the agree button also
        // passes null, so listeners must not use the argument.
        if (AxtConfiguration.get(KEY_SHOW_AGREEMENT, false)) {
            onDismissListener.onDismiss(null);
        } else {
            View view = View.inflate(context, R.layout.window_agreement, null);

            final AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogTheme)
                                               .setView(view)
                                               .create();

            View agreeBtn = view.findViewById(R.id.agree_view);

            // Closing dismisses without storing agreement or calling the listener, so the dialog
            // appears again on the next call.
            view.findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ((WebView)view.findViewById(R.id.web_view)).loadUrl(context.getString(R.string.eula_url));

            agreeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreement is stored before the listener runs, so code it triggers already
                    // sees the flag set.
                    dialog.dismiss();
                    AxtConfiguration.put(KEY_SHOW_AGREEMENT, true);
                    onDismissListener.onDismiss(null);
                }
            });
            // Back presses and outside taps cannot dismiss it; only the close and agree views can.
            dialog.setCancelable(false);
            dialog.show();

            // Size is set after show(): full width and 80% of the screen height, e.g. 1600 px on a
            // 2000 px screen, with the int cast dropping any fraction.
            Window window = dialog.getWindow();
            if (window!=null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int)(ScreenUtil.getScreenHeight()*0.8));
            }
        }
    }

    public static boolean showScanLoginGuide(Activity activity, DialogInterface.OnDismissListener onDismissListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View mainView = layoutInflater.inflate(R.layout.dialog_login_guide, null);

        View okView = mainView.findViewById(R.id.guide_ok);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();

        okView.setOnClickListener(v -> dialog.dismiss());

        dialog.setView(mainView);

        // Window type and transparent background are set before show, and the full-screen size
        // after it.
        Window window = dialog.getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setBackgroundDrawable(activity.getDrawable(R.color.transparent));
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The listener is attached after show and still runs when the ok view later dismisses the
        // dialog.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        // Always returns true.
        return true;
    }

    /**
     * The toast methods below pass their arguments straight to ToastUtil.
     */
    public static void showToast(String message) {
        ToastUtil.showToast(message);
    }

    public static void showErrorToastWithImage(String message) {
        ToastUtil.showErrorToast(message);
    }

    public static void showSuccToastWithImage(String message) {
        ToastUtil.showSuccessToast(message);
    }

    public static void showCustomToastWithImage(String message, int imageRes) {
        ToastUtil.showToastWithImage(message, imageRes);
    }

    public static void showToastWithImage(int imageRes) {
        ToastUtil.showImageToast(imageRes);
    }

    /**
     * An alert over the top activity; a button shows only when its text is given.
     */
    public static void showAlert(String title, String message,
                                 String positiveText, DialogInterface.OnClickListener positiveListener,
                                 String negativeText, DialogInterface.OnClickListener negativeListener,
                                 String neutralText, DialogInterface.OnClickListener neutralListener) {
        // With no top activity, or one that is finishing, the alert is dropped silently, since
        // nothing can host it.
        Activity activity = com.alvivel.axt.AxtApplication.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, neutralListener);
        }
        builder.show();
    }

    /**
     * A confirm/cancel alert; the listener runs on confirm only.
     */
    public static void showAlertWithConfirmAndCancel(String message,
                                                     DialogInterface.OnClickListener confirmListener) {
        // The application context only supplies the button strings; the alert itself uses the top
        // activity. Cancel has no listener, so it just closes the dialog.
        Context context = Utils.getApp();
        showAlert(null, message, context.getString(R.string.confirm), confirmListener,
                context.getString(R.string.cancel), null, null, null);
    }

    /**
     * Shows the view in a dialog along the bottom of the screen, full width.
     */
    public static Dialog showCustomDialogFromBottom(View view, Context context) {
        Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background lets the view's own shape show. BOTTOM gravity with full
            // width and wrap-content height pins the dialog to the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(android.view.Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Lists the members by name; picking one opens a single chat with them in the group's name.
     */
    public static void showSelectMemberDialog(Activity activity, final List<IMMember> members, final IMGroup imGroup,
                                              final ActivityJumper activityJumper) {
        // names keeps the order of members, so the index the list dialog reports picks the same
        // member.
        String[] names = new String[members.size()];
        for (int i = 0; i < members.size(); i++) {
            names[i] = members.get(i).getDisplayName();
        }
        showListDialog(activity, activity.getString(R.string.select_contact), names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IMCreateConversationAndJump.createSingleConversationAndJump(members.get(which), imGroup, activityJumper);
            }
        });
    }

    /**
     * Plays a recorded voice file in a player along the bottom of the screen. The player starts in
     * the given RecordPlayView state, so a voice paused elsewhere (PAUSE) resumes where it was;
     * closing the dialog stops the voice and tells the listener, if any.
     */
    public static void showCustomDialogAudioPlay(String filePath, String durationSeconds, Context context, int playState,
                                                 final RecordPlayView.LongVoicePlayOnClickListener listener) {
        final RecordPlayView playView = new RecordPlayView(context);
        playView.setAudioFilePath(filePath);
        // The duration arrives as a string of seconds, and NumberUtils.toInt gives 0 when it
        // cannot parse. So "12" becomes 12000 ms and "abc" becomes 0.
        playView.initTimePress(NumberUtils.toInt(durationSeconds) * 1000);
        playView.setState(playState);
        playView.setLongVoicePlayOnClickListener(listener);
        Dialog dialog = showCustomDialogFromBottom(playView, context);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                playView.resetState();
                if (listener != null) {
                    listener.isStop(true);
                }
            }
        });
    }
}
