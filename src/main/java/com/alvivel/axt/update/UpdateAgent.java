package com.alvivel.axt.update;

import android.content.Context;

import com.alvivel.android.library.update.UpgradeConfig;

import org.apache.commons.lang3.StringUtils;

/**
 * Checks for a new app version and shows the update dialogs, on top of {@link CheckUpgrade} and
 * {@link UpgradeDialogActivity}. The status values of UpdateListener/CheckUpdateListener equal
 * those of UpgradeStatus (0 update, 1 none, 2 forced); a check that got no config back (the
 * request failed) is reported as TIME_OUT with a null config.
 */
public class UpdateAgent {

    private UpdateAgent() {
    }

    /**
     * Background check: shows the dialog for a recommended (not ignored) or forced update, nothing
     * otherwise.
     */
    public static void checkUpdate(final Context context) {
        CheckUpgrade.checkUpdateWithCustomerListener(context, false, false, (updateStatus, ctx, config) -> {
            if (config != null) {
                CheckUpgrade.showDialog(context, config, updateStatus);
            }
        });
    }

    /**
     * Check asked for by the user: an ignored version is offered again and "no update" is reported.
     */
    public static void checkUpdateWithCustomerListener(final Context context, final UpdateListener listener) {
        CheckUpgrade.checkUpdateWithCustomerListener(context, true, true, (updateStatus, ctx, config) -> {
            if (listener == null) {
                return;
            }
            if (config == null) {
                listener.onUpdateReturned(UpdateListener.TIME_OUT, null);
            } else {
                listener.onUpdateReturned(updateStatus, new OnlineConfig(config));
            }
        });
    }

    /**
     * The two flags are false for the check at app start and true for a check the business asks
     * for; either one set makes the check offer an ignored version again and report "no update".
     */
    public static void checkUpdateWithCustomerListener(final Context context, boolean isWifi, boolean isLocalAppFlavor,
                                                       final CheckUpdateListener listener) {
        final boolean asked = isWifi || isLocalAppFlavor;
        CheckUpgrade.checkUpdateWithCustomerListener(context, asked, asked, (updateStatus, ctx, config) -> {
            if (listener == null) {
                return;
            }
            if (config == null) {
                listener.onUpdateReturned(CheckUpdateListener.TIME_OUT, null, ctx);
            } else {
                listener.onUpdateReturned(updateStatus, new OnlineConfig(config), ctx);
            }
        });
    }

    public static void showUpdateDialog(Context context, OnlineConfig onlineConfig) {
        showUpdateDialog(context, onlineConfig, null);
    }

    public static void showUpdateDialog(Context context, OnlineConfig onlineConfig, UpdateDialogModel model) {
        CheckUpgrade.showDialog(context, toUpgradeConfig(onlineConfig, model), UpgradeStatus.RECOMMEND_UPGRADE);
    }

    public static void showForceUpdate(Context context, OnlineConfig onlineConfig) {
        showForceUpdate(context, onlineConfig, null);
    }

    public static void showForceUpdate(Context context, OnlineConfig onlineConfig, UpdateDialogModel model) {
        CheckUpgrade.showDialog(context, toUpgradeConfig(onlineConfig, model), UpgradeStatus.FORCE_UPGRADE);
    }

    public static void showNoUpdateDialog(Context context, OnlineConfig onlineConfig, UpdateDialogModel model) {
        CheckUpgrade.showDialog(context, toUpgradeConfig(onlineConfig, model), UpgradeStatus.NO_UPGRADE);
    }

    /**
     * The dialog shows the config's release notes; a model's message replaces them.
     */
    private static UpgradeConfig toUpgradeConfig(OnlineConfig onlineConfig, UpdateDialogModel model) {
        UpgradeConfig config = onlineConfig == null ? new UpgradeConfig() : onlineConfig.getUpgradeConfig();
        if (model != null && StringUtils.isNotBlank(model.getMessage())) {
            config.setReleaseNotes(model.getMessage());
        }
        return config;
    }
}
