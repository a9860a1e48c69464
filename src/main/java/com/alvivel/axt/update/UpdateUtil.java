/*
 * Starts update checks through UpdateAgent and picks the dialog to show from the returned status.
 * Every public entry point ends in the four-argument checkUpdate and differs only in the listener
 * it passes. One shared static listener builds a dialog model from string resources and the
 * release notes. Another listener, made per call, passes no model. The business-required path
 * turns both a normal and a forced update into a forced one. A null config always leads to the
 * no-update dialog with a new, empty OnlineConfig.
 */
package com.alvivel.axt.update;

import android.content.Context;

import com.alvivel.axt.R;

public class UpdateUtil {
  /**
   * One instance is reused by every call; it uses the context handed to the callback rather than
   * one captured at creation.
   */
  private static CheckUpdateListener showConfigReleaseNoteUpdateListener =
      (updateStatus, updateInfo, context) -> {
        if (updateInfo == null) {
          UpdateAgent.showNoUpdateDialog(context, new OnlineConfig(), null);
          return;
        }

        // Built before the switch, so the release notes are read even for NO_UPDATE and TIME_OUT,
        // which pass null instead of this model.
        UpdateDialogModel model =
            new UpdateDialogModel(
                context.getString(R.string.app_update_title),
                updateInfo.getReleaseNotes(),
                context.getString(R.string.later),
                context.getString(R.string.update_now));

        switch (updateStatus) {
          case CheckUpdateListener.HAS_UPDATE:
            UpdateAgent.showUpdateDialog(context, updateInfo, model);
            break;
          case CheckUpdateListener.FORCE_UPDATE:
            UpdateAgent.showForceUpdate(context, updateInfo, model);
            break;
          case CheckUpdateListener.NO_UPDATE:
          case CheckUpdateListener.TIME_OUT:
            UpdateAgent.showNoUpdateDialog(context, updateInfo, null);
            break;
          // Any other status code shows no dialog.
          default:
            break;
        }
      };

  /**
   * 目前应用启动时的业务逻辑
   */
  public static void checkUpdateWhenAppStart(Context context) {
    // Start-up always checks with both flags false.
    checkUpdateShowConfigReleaseNote(context, false, false);
  }

  public static void checkUpdateShowConfigReleaseNote(
      Context context, boolean isWifi, boolean isLocalAppFlavor) {
    checkUpdate(context, isWifi, isLocalAppFlavor, showConfigReleaseNoteUpdateListener);
  }

  public static void checkUpdate(Context context, boolean isWifi, boolean isLocalAppFlavor) {
    CheckUpdateListener checkUpdateListener =
        (updateStatus, updateInfo, ctx) -> {
          if (updateInfo == null) {
            UpdateAgent.showNoUpdateDialog(ctx, new OnlineConfig(), null);
            return;
          }

          switch (updateStatus) {
            case CheckUpdateListener.HAS_UPDATE:
              UpdateAgent.showUpdateDialog(ctx, updateInfo, null);
              break;
            case CheckUpdateListener.FORCE_UPDATE:
              UpdateAgent.showForceUpdate(ctx, updateInfo, null);
              break;
            case CheckUpdateListener.NO_UPDATE:
            case CheckUpdateListener.TIME_OUT:
              UpdateAgent.showNoUpdateDialog(ctx, updateInfo, null);
              break;
            default:
              break;
          }
        };
    checkUpdate(context, isWifi, isLocalAppFlavor, checkUpdateListener);
  }

  public static void checkUpdate(
      Context context,
      boolean isWifi,
      boolean isLocalAppFlavor,
      CheckUpdateListener checkUpdateListener) {
    UpdateAgent.checkUpdateWithCustomerListener(
        context, isWifi, isLocalAppFlavor, checkUpdateListener);
  }

  public static void forceUpgradeByBusinessRequired(
      Context context, UpdateDialogModel updateDialogModel) {
    // Passes true for both isWifi and isLocalAppFlavor, whatever the caller's situation.
    checkUpdate(
        context,
        true,
        true,
        (updateStatus, updateInfo, ctx) -> {
          if (updateInfo == null) {
            UpdateAgent.showNoUpdateDialog(ctx, new OnlineConfig(), updateDialogModel);
            return;
          }

          switch (updateStatus) {
            case CheckUpdateListener.HAS_UPDATE:
            case CheckUpdateListener.FORCE_UPDATE:
              UpdateAgent.showForceUpdate(ctx, updateInfo, updateDialogModel);
              break;
            // NO_UPDATE, TIME_OUT and any unknown code all show the no-update dialog, still with
            // the caller's model.
            default:
              UpdateAgent.showNoUpdateDialog(ctx, updateInfo, updateDialogModel);
              break;
          }
        });
  }
}
