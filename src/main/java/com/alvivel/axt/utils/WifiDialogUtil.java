/*
 * Decides whether to warn the user before using a connection other than Wi-Fi, and shows the
 * warning dialog whose two buttons each store a permission timestamp in Configuration.
 * isNeedWifiDialog reads the two timestamps that the buttons of showWifiDialog write.
 * showWifiDialog erases both keys first, so after a choice only the chosen key holds a time.
 * Closing the dialog without choosing leaves both keys empty, so the next check asks again.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.cache.Configuration;
import com.alvivel.axt.R;

public class WifiDialogUtil {

    private static final String KEY_ALWAYS_ALLOW_TIME = "wifi_allow_always_time";
    private static final String KEY_ALLOW_THIS_TIME = "wifi_allow_this_time";
    /**
     * Seven days in milliseconds: 1000*60*60*24*7 = 604,800,000.
     */
    private static final long ALWAYS_ALLOW_TIME = 1000L * 60 * 60 * 24 * 7;
    /**
     * Three hours in milliseconds: 1000*60*60*3 = 10,800,000.
     */
    private static final long ALLOW_THIS_TIME = 1000L * 60 * 60 * 3;

    public static boolean isNeedWifiDialog() {
        boolean flag = false;
        if (NetUtil.isNetworkAvailable() && !NetUtil.isWifiConnected()) {
            long alwaysAllowtime = Configuration.get(KEY_ALWAYS_ALLOW_TIME, 0L);
            long allowThisTime = Configuration.get(KEY_ALLOW_THIS_TIME, 0L);
            // A stored always-allow time takes priority, and the this-time key is then ignored.
            // Example: allowed at T and checked at T plus 8 days gives 691,200,000 > 604,800,000,
            // so the dialog is needed again.
            if (alwaysAllowtime > 0l) {
                if (System.currentTimeMillis() - alwaysAllowtime > ALWAYS_ALLOW_TIME) {
                    flag = true;
                }
            } else if (System.currentTimeMillis() - allowThisTime > ALLOW_THIS_TIME){
                flag = true;
            }
        }
        return flag;
    }

    public static void showWifiDialog(Context context, DialogInterface.OnClickListener onLeftListener, DialogInterface.OnClickListener onRightListener) {

        clearCache();

        final Alo7Dialog alo7Dialog = new Alo7Dialog(context);

        alo7Dialog.withIcon(R.drawable.pic_popup_wifi)
                .withCloseButton()
                .withContent(context.getString(R.string.no_wifi_hint))
                .withTitle(context.getString(R.string.network_tip))
                .withLeft(context.getString(R.string.always_allow), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onLeftListener == null) {
                            alo7Dialog.dismiss();
                        } else {
                            // When a caller listener is given, the dialog is not dismissed here,
                            // so closing it is up to that listener. The timestamp is stored after
                            // the listener returns.
                            onLeftListener.onClick(alo7Dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        Configuration.put(KEY_ALWAYS_ALLOW_TIME, System.currentTimeMillis());
                    }
                })
                .withRight(context.getString(R.string.allow_this_time), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onRightListener == null) {
                            alo7Dialog.dismiss();
                        } else {
                            // The this-time choice reports BUTTON_NEGATIVE, and the left button
                            // reports BUTTON_POSITIVE.
                            onRightListener.onClick(alo7Dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        Configuration.put(KEY_ALLOW_THIS_TIME, System.currentTimeMillis());
                    }
                }).show();
    }

    private static void clearCache() {
        Configuration.remove(KEY_ALWAYS_ALLOW_TIME);
        Configuration.remove(KEY_ALLOW_THIS_TIME);
    }
}
