/*
 * Helpers that start update checks and show a forced-update prompt. checkUpdateWithCustomListener
 * maps each returned status to a dialog or a toast. showForceUpdate uses a static flag so that
 * only one prompt is requested at a time. Its confirm button starts a fresh check with that
 * listener, and its cancel button logs the user out.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.update.OnlineConfig;
import com.alvivel.axt.update.UpdateAgent;
import com.alvivel.axt.update.UpdateListener;

public class UpdateUtil {


    /**
     * Set when the prompt is requested and cleared by either button; while it is true, further
     * showForceUpdate calls do nothing. It is static, so it is shared across all contexts.
     */
    private static boolean isShowingForceUpdateDialog = false;

    /**
     * 检查更新
     *
     * @param context
     */
    public static void checkUpdate(Context context) {
        UpdateAgent.checkUpdate(context);
    }


    public static void checkUpdateWithCustomListener(final Context context) {
        UpdateAgent.checkUpdateWithCustomerListener(context, new UpdateListener() {

            @Override
            public void onUpdateReturned(int updateStatus, OnlineConfig onlineConfig) {
                // A status outside the four constants matches no case and gives no feedback.
                switch (updateStatus) {
                    case HAS_UPDATE:
                        UpdateAgent.showUpdateDialog(context, onlineConfig);
                        break;
                    case NO_UPDATE:
                        DialogUtil.showToast(context.getString(R.string.update_no_update));
                        break;
                    case FORCE_UPDATE:
                        UpdateAgent.showForceUpdate(context, onlineConfig);
                        break;
                    case TIME_OUT:
                        AxtDialogUtil.showErrorToastWithImage(context.getString(R.string.update_timeout));
                        break;
                }
            }
        });
    }

    public static void showForceUpdate(final Context context) {
        if (!isShowingForceUpdateDialog) {
            DialogUtil.showAlert(context.getString(R.string.upgrade_hint), context.getString(R.string.global_error_http_410_version_too_old_need_update), context.getString(R.string.confirm),
                    context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cleared before the new check, so a later forced update can show the
                            // prompt again.
                            isShowingForceUpdateDialog = false;
                            checkUpdateWithCustomListener(context);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cleared before logging out, for the same reason as the confirm
                            // button.
                            isShowingForceUpdateDialog = false;
                            AxtUtil.logout("");
                        }
                    });
            // Set after the alert is requested, which blocks repeat prompts until one of the
            // buttons is pressed.
            isShowingForceUpdateDialog = true;
        }
    }
}
