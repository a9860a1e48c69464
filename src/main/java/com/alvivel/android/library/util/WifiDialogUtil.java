/*
 * Decides whether to warn that the device is on a non-Wi-Fi network, and shows that warning as a
 * dialog. isNeedWifiDialog reads two persisted Configuration entries: a permanent opt-out flag and
 * the time of the last "allow this time" choice. showWifiDialog writes those same entries from its
 * button handlers, so the two methods form a loop. The dialog's result changes what
 * isNeedWifiDialog returns on later calls. Every button press and the dialog display are also
 * logged to LogCollector under "WifiDialogUtil.wifi_box".
 */
package com.alvivel.android.library.util;

import android.content.Context;
import android.content.DialogInterface;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.R;
import com.alvivel.android.utils.cache.Configuration;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

public class WifiDialogUtil {
    private static final String DISABLE_WIFI_NOTICE = "disable_wifi_notice";
    private static final String NO_WIFI_HINT = "no_wifi_hint";
    private static final String WIFI_DIALOG_UTIL_NAME = "WifiDialogUtil";
    /**
     * Minimum quiet period after a one-time allow: 3 × 60 × 60 × 1000 = 10,800,000 ms, or three
     * hours.
     */
    private static final long NO_WIFI_HINT_TIME = 3 * 60 * 60 * 1000;

    /**
     * Returns true only if all four conditions hold: a network is available, it is not Wi-Fi, the
     * permanent opt-out is unset, and at least three hours have passed since the last one-time
     * allow.
     */
    public static boolean isNeedWifiDialog() {
        boolean isNeed = false;
        if (NetUtil.isNetworkAvailable() && !NetUtil.isWifiConnected()) {
            boolean disable = Configuration.get(DISABLE_WIFI_NOTICE, false);
            if (!disable) {
                // The default of 0 means the quiet period counts as long over when no one-time
                // allow was ever stored, so the first check after installation passes.
                long lastHintTime = Configuration.get(NO_WIFI_HINT, 0L);
                // For example, a last hint at time T checked at T + 2 h gives 7,200,000 <
                // 10,800,000, so no dialog; checked at T + 3 h it qualifies.
                boolean isAge = System.currentTimeMillis() - lastHintTime >= NO_WIFI_HINT_TIME;
                if (isAge) {
                    isNeed = true;
                }
            }
        }
        return isNeed;
    }

    public static void showWifiDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        showWifiDialog(context, onClickListener, null);
    }

    /**
     * A caller-supplied listener takes over closing the dialog; with a null listener each handler
     * dismisses the dialog itself. The dialog is passed to listeners as the DialogInterface
     * argument.
     */
    public static void showWifiDialog(Context context, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener cancelListener) {
        final Alo7Dialog alo7Dialog = new Alo7Dialog(context);

        alo7Dialog.withIcon(R.drawable.pic_popup_wifi)
                .withCloseButton()
                .withContent(context.getString(R.string.no_wifi_hint))
                .withTitle(context.getString(R.string.network_tip))
                .withLeft(context.getString(R.string.always_allow), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onClickListener == null) {
                            alo7Dialog.dismiss();
                        } else {
                            onClickListener.onClick(alo7Dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        // Once stored, this flag makes isNeedWifiDialog return false from then on,
                        // whatever the elapsed time.
                        Configuration.put(DISABLE_WIFI_NOTICE, true);
                    }
                })
                .withRight(context.getString(R.string.allow_this_time), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postLog("once");
                        if (onClickListener == null) {
                            alo7Dialog.dismiss();
                        } else {
                            onClickListener.onClick(alo7Dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        // Storing the current time restarts the three-hour window checked by
                        // isNeedWifiDialog.
                        Configuration.put(NO_WIFI_HINT, System.currentTimeMillis());
                    }
                })
                .withCloseButton(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs from the close button's dismiss listener and stores nothing, so
                        // closing the dialog leaves the dialog free to appear again on the next
                        // check.
                        postLog("all");
                        if (cancelListener == null) {
                            alo7Dialog.dismiss();
                        } else {
                            cancelListener.onClick(alo7Dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    }
                })
                .show();
        // Logged once per call, after show(), with no extra data.
        LogCollector.event("begin", "WifiDialogUtil.wifi_box", null);
    }

    /**
     * Wraps the pressed button's label in a LogDataMap under "button_name" and sends it as a
     * "click" event.
     */
    private static void postLog(String event) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("button_name", event);
        LogCollector.event("click", "WifiDialogUtil.wifi_box", logDataMap);
    }
}
