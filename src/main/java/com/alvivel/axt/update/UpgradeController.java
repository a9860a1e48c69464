/*
 * Entry points that run CheckUpgrade's check with different flag sets and turn its result into an
 * UpgradeDialogActivity. They differ in whether ignored versions and up-to-date results are
 * reported, and in how the release notes and status are changed before the dialog opens.
 */
package com.alvivel.axt.update;

import android.content.Context;

import com.alvivel.axt.R;

import org.apache.commons.lang3.StringUtils;

public class UpgradeController {

    /**
     * Silent check: ignored versions are respected and up-to-date or failed results are not
     * reported, so a dialog opens only for a forced or a fresh recommended upgrade.
     */
    public static void checkUpgradeInBackground(Context context) {
        checkUpdateShowConfigReleaseNote(context, false, false, false);
    }

    /**
     * User-initiated check: every outcome opens a dialog, even a failed fetch, which shows as
     * NO_UPGRADE.
     */
    public static void checkUpgradeByUserInteract(Context context) {
        checkUpdateShowConfigReleaseNote(context, true, true, true);
    }

    private static void checkUpdateShowConfigReleaseNote(Context context, boolean ignoreIgnored, boolean notifyNoUpdate, boolean showErrorDialog) {
        CheckUpgrade.checkUpdateWithCustomerListener(context, ignoreIgnored, notifyNoUpdate, (updateState, updateContext, config) -> {
            // config is null only when the fetch failed or the permission was missing.
            if (config == null) {
                if (showErrorDialog) {
                    CheckUpgrade.showDialog(context, null, UpgradeStatus.NO_UPGRADE);
                }
                return;
            }

            CheckUpgrade.showDialog(context, config, updateState);
        });
    }

    /**
     * Always opens a dialog, and the server's release notes are replaced with the standard update
     * message.
     */
    public static void checkUpdateWhenUsingUnsupportedFeature(Context context) {
        CheckUpgrade.checkUpdateWithCustomerListener(context, true, true, (updateState, updateContext, config) -> {
            if (config == null) {
                CheckUpgrade.showDialog(context, null, UpgradeStatus.NO_UPGRADE);
                return;

            }

            config.setReleaseNotes(context.getString(R.string.app_update_message));
            CheckUpgrade.showDialog(context, config, updateState);
        });
    }

    /**
     * Any available upgrade, recommended or forced, is shown as forced; otherwise a NO_UPGRADE
     * dialog opens. A blank updateMessage keeps the server's release notes.
     */
    public static void forceUpgradeByBusinessRequired(Context context, String updateMessage) {
        CheckUpgrade.checkUpdateWithCustomerListener(context, true, true, (updateState, updateContext, config) -> {
            if (config == null) {
                CheckUpgrade.showDialog(context, null, UpgradeStatus.NO_UPGRADE);
                return;
            }

            if (StringUtils.isNotBlank(updateMessage)) {
                config.setReleaseNotes(updateMessage);
            }
            if (updateState != UpgradeStatus.RECOMMEND_UPGRADE && updateState != UpgradeStatus.FORCE_UPGRADE) {
                CheckUpgrade.showDialog(context, config, UpgradeStatus.NO_UPGRADE);
            }else {
                CheckUpgrade.showDialog(context, config, UpgradeStatus.FORCE_UPGRADE);
            }
        });
    }
}
