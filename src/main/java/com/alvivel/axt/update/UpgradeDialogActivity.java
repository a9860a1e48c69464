/*
 * Shows one upgrade prompt in an Alo7Dialog, with the status and config passed in through the
 * intent built by getIntent. The buttons depend on the status. Choosing to update starts
 * CheckUpgrade.downloadApkAndInstall with this activity as the result listener, and
 * onUpdateReturned then turns the neutral button into an install button, or back into a retry
 * button for a forced upgrade. While the status is forced, back presses are ignored, so the dialog
 * can't be left without updating.
 */
package com.alvivel.axt.update;

import com.alvivel.android.library.update.UpgradeConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.utils.ToastUtil;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class UpgradeDialogActivity extends MainFrameActivity
        implements UpgradeResultListener {
    private static final String UPGRADE_STATUS = "upgrade_status";
    private static final String CONFIG = "config";

    /**
     * result may be null, and is read back with getSerializableExtra.
     */
    public static Intent getIntent(Context context, UpgradeConfig result, int status) {
        Intent i = new Intent(context, UpgradeDialogActivity.class);
        i.setAction("UpgradeDialogActivity.ACTION_JUMP_TO_UPGRADE_DIALOG");
        i.putExtra(UPGRADE_STATUS, status);
        i.putExtra(CONFIG, result);
        return i;
    }

    private Alo7Dialog alo7Dialog;
    private UpgradeConfig config;
    private int upgradeStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is added, so it comes ahead of super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_dialog);
        // Hides the title bar inherited from MainFrameActivity.
        titleLayout.setVisibility(View.GONE);

        config = (UpgradeConfig) getIntent().getSerializableExtra(CONFIG);
        // With no status extra the value is OTHERS, which matches no case below, so the dialog
        // shows only its title.
        upgradeStatus = getIntent().getIntExtra(UPGRADE_STATUS, UpgradeStatus.OTHERS);

        alo7Dialog = new Alo7Dialog(this).withIcon(R.drawable.pic_popup_newbeta);
        configUpgradeDialog();
        alo7Dialog.show();
    }

    private void configUpgradeDialog() {
        alo7Dialog.withTitle(getString(R.string.app_update_title));

        switch (upgradeStatus) {
            // Offers only a neutral button, and it never finishes the activity, so a forced
            // upgrade can't be dismissed.
            case UpgradeStatus.FORCE_UPGRADE:
                alo7Dialog.withContent(isConfigReleaseNoteEmpty() ?
                        getString(R.string.app_update_message) : config.getReleaseNotes())
                        .withNeutral(getString(R.string.update_now), (dialog, which) -> showDownloadingHint());
                break;
            case UpgradeStatus.NO_UPGRADE:
                alo7Dialog.withContent(getString(R.string.preparing_new_version))
                        .withNeutral(getString(R.string.got_it), (dialog, which) -> finish());
                break;
            case UpgradeStatus.RECOMMEND_UPGRADE:
                // Choosing "later" saves this version as ignored, so background checks stop
                // offering it.
                alo7Dialog.withContent(isConfigReleaseNoteEmpty() ?
                        getString(R.string.app_update_message) : config.getReleaseNotes())
                        .withLeft(getString(R.string.later),
                                (dialog, which) -> {
                                    if (config != null) {
                                        CheckUpgrade.saveIgnoreVersion(this, config.getLatestVersion());
                                    }
                                    finish();
                                })
                        .withRight(getString(R.string.update_now),
                                (dialog, which) -> {
                                    if (config != null) {
                                        CheckUpgrade.saveIgnoreVersion(this, config.getLatestVersion());
                                        showDownloadingHint();
                                    }
                                    finish();
                                });
                break;
        }
    }

    /**
     * When true, the standard update message is shown instead of the release notes.
     */
    private boolean isConfigReleaseNoteEmpty() {
        return config == null || StringUtils.isBlank(config.getReleaseNotes());
    }

    private void showDownloadingHint() {
        // The neutral button is disabled with a downloading label so the download can't be started
        // twice.
        alo7Dialog.disableNeutral(getString(R.string.downloading));
        CheckUpgrade.downloadApkAndInstall(this, config, this);
        ToastUtil.showHintToastNoImage(getString(R.string.downloading_intro));
    }

    @Override
    public void onUpdateReturned(int updateStatus, File apkFile) {
        if (updateStatus == UpgradeResultListener.UPDATE_SUCCESS && apkFile != null) {
            alo7Dialog.enableNeutral(getString(R.string.download_succ),
                    (dialog, which) -> {
                        CheckUpgrade.promptInstall(UpgradeDialogActivity.this, apkFile);
                        finish();
                    });
        } else {
            ToastUtil.showErrorToast(getString(R.string.update_failed));
            if (upgradeStatus == UpgradeStatus.FORCE_UPGRADE) {
                alo7Dialog.enableNeutral(getString(R.string.update_now), (dialog, which) -> showDownloadingHint());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed only for a forced upgrade.
        if (upgradeStatus != UpgradeStatus.FORCE_UPGRADE) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The dialog is dismissed first so its window isn't left attached to a finishing activity.
        if (alo7Dialog != null) {
            alo7Dialog.dismiss();
        }
        super.finish();
    }
}
