/*
 * Public entry points for upgrade checks. Each one runs
 * CheckUpgrade.checkUpdateWithCustomerListener with its own flags and a listener that opens
 * UpgradeDialogActivity, sometimes after replacing the release notes or raising the status. A null
 * config only reaches these listeners when notifyNoUpdate is true and the fetch failed; it then
 * shows the NO_UPGRADE dialog.
 */
package com.alvivel.android.library.update;

import android.content.Context;

import com.alvivel.android.library.R;

import org.apache.commons.lang3.StringUtils;

public class UpgradeController {

    /**
     * For silent checks: ignored versions are skipped, no-update and failure results are not
     * reported, so a dialog opens only for a new, non-ignored recommended version or a forced one.
     */
    public static void checkUpgradeInBackground(Context context) {
        checkUpdateShowConfigReleaseNote(context, false, false, false);
    }

    /**
     * For a check the user asked for: every result opens a dialog, including "no upgrade" and a
     * failed fetch.
     */
    public static void checkUpgradeByUserInteract(Context context) {
        checkUpdateShowConfigReleaseNote(context, true, true, true);
    }

    private static void checkUpdateShowConfigReleaseNote(Context context,
                                                         boolean checkIgnoredVersion,
                                                         boolean notifyNoUpdate,
                                                         boolean showOnError) {
        CheckUpgrade.checkUpdateWithCustomerListener(context, checkIgnoredVersion, notifyNoUpdate, (updateStatus, ctx, config) -> {
            // A null config here means the fetch failed; showOnError decides whether the user
            // still sees the no-upgrade dialog.
            if (config == null) {
                if (showOnError) {
                    CheckUpgrade.showDialog(context, null, UpgradeStatus.NO_UPGRADE);
                }
                return;
            }
            CheckUpgrade.showDialog(ctx, config, updateStatus);
        });
    }

    /**
     * upgrade notify user when use unsupported function, ANY update with the app update message as release note.
     *
     * @param context The context
     */
    public static void checkUpdateWhenUsingUnsupportedFeature(Context context) {
        // Ignored versions and no-update results are both reported, so the user always gets a
        // dialog, with the generic update message as the release note.
        CheckUpgrade.checkUpdateWithCustomerListener(context, true, true, (updateStatus, ctx, config) -> {
            if (config == null) {
                CheckUpgrade.showDialog(context, null, UpgradeStatus.NO_UPGRADE);
                return;
            }
            config.setReleaseNotes(context.getString(R.string.app_update_message));
            CheckUpgrade.showDialog(ctx, config, updateStatus);
        });
    }

    /**
     * will force upgrade when pop dialog, customer release note
     *
     * @param context     The context
     * @param releaseNote The release note will popup, if releaseNote is blank, will use the releaseNote from server
     */
    public static void forceUpgradeByBusinessRequired(Context context, String releaseNote) {
        // The status is raised to FORCE_UPGRADE whenever any newer version exists, so the dialog
        // cannot be dismissed. A blank releaseNote keeps the server's notes.
        CheckUpgrade.checkUpdateWithCustomerListener(context, true, true, (updateStatus, ctx, config) -> {
            if (config == null) {
                CheckUpgrade.showDialog(context, null, UpgradeStatus.NO_UPGRADE);
                return;
            }
            if (StringUtils.isNotBlank(releaseNote)) {
                config.setReleaseNotes(releaseNote);
            }
            if (updateStatus == UpgradeStatus.RECOMMEND_UPGRADE || updateStatus == UpgradeStatus.FORCE_UPGRADE) {
                CheckUpgrade.showDialog(ctx, config, UpgradeStatus.FORCE_UPGRADE);
            } else {
                CheckUpgrade.showDialog(ctx, config, UpgradeStatus.NO_UPGRADE);
            }

        });
    }
}
