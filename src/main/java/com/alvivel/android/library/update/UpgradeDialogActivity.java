/*
 * Shows the upgrade dialog for one status and config taken from its intent, then drives the
 * download through CheckUpgrade. It acts as the UpgradeResultListener for that download: a failure
 * shows an error toast, and success turns the neutral button into an install action. For
 * FORCE_UPGRADE the dialog has no dismiss button and back presses are swallowed, so it stays open
 * until the user installs. On Huawei devices the app store is opened instead of downloading.
 */
package com.alvivel.android.library.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.R;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.util.DeviceUtil;
import com.alvivel.android.library.util.ToastUtil;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class UpgradeDialogActivity extends BaseCompatActivity implements UpgradeResultListener {

    private static final String CONFIG = "config";
    private static final String UPGRADE_STATUS = "upgrade_status";

    /**
     * The dialog lives as long as the activity; finish() dismisses it.
     */
    private Alo7Dialog alo7Dialog;
    private UpgradeConfig config;
    private int upgradeStatus;

    /**
     * The config goes in as a Serializable extra and is read back with getSerializableExtra; it
     * may be null when only the no-upgrade message is shown.
     */
    public static Intent getIntent(Context context, UpgradeConfig config, int upgradeStatus) {
        Intent intent = new Intent(context, UpgradeDialogActivity.class);
        intent.putExtra(UPGRADE_STATUS, upgradeStatus);
        intent.putExtra(CONFIG, config);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before the content view is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_dialog);
        hideToolbar();
        setAppbarVisibility(View.GONE);

        config = (UpgradeConfig) getIntent().getSerializableExtra(CONFIG);
        // A missing status defaults to OTHERS, which hits the switch's default branch and leaves
        // the dialog with a title but no content or buttons.
        upgradeStatus = getIntent().getIntExtra(UPGRADE_STATUS, UpgradeStatus.OTHERS);
        alo7Dialog = new Alo7Dialog(this).withIcon(R.drawable.pic_popup_newbeta);
        configUpgradeDialog();
        alo7Dialog.show();
    }

    private void configUpgradeDialog() {
        alo7Dialog.withTitle(getString(R.string.app_update_title));
        switch (upgradeStatus) {
            case UpgradeStatus.NO_UPGRADE:
                alo7Dialog.withContent(getString(R.string.preparing_new_version))
                        .withNeutral(getString(R.string.got_it), (dialog, which) -> finish());
                break;
            case UpgradeStatus.RECOMMEND_UPGRADE:
                alo7Dialog.withContent(isConfigReleaseNoteEmpty() ? getString(R.string.app_update_message) : config.getReleaseNotes())
                        .withLeft(getString(R.string.later), (dialog, which) -> {
                            if (config != null) {
                                CheckUpgrade.saveIgnoreVersion(this, config.getLatestVersion());
                            }
                            finish();
                        })
                        .withRight(getString(R.string.update_now), (dialog, which) -> {
                            if (config != null) {
                                CheckUpgrade.saveIgnoreVersion(this, config.getLatestVersion());
                                downloadOrOpenStore(this);
                            }
                            finish();
                        });
                break;
            case UpgradeStatus.FORCE_UPGRADE:
                alo7Dialog.withContent(isConfigReleaseNoteEmpty() ? getString(R.string.app_update_message) : config.getReleaseNotes())
                        .withNeutral(getString(R.string.update_now), (dialog, which) -> {
                                    downloadOrOpenStore(this);
                                }
                        );
                break;
            default:
                break;
        }
    }

    public void downloadOrOpenStore(Context context) {
        // Huawei devices open the app's page in the Huawei store; the app market package is set
        // explicitly.
        if (DeviceUtil.isHuawei()) {
            String pkname = context.getPackageName();
            Log.d("aabb", "getPackageName: " + pkname);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + pkname));
                intent.setPackage("com.huawei.appmarket");
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Without that app market installed, the store's web page is opened with a plain
                // VIEW intent.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.huawei.com/app/C100239711")));
            }
        } else {
            // Every other device downloads the APK directly.
            showDownloadingHint();
        }
    }

    /**
     * Both null config and blank notes fall back to the built-in update message.
     */
    private boolean isConfigReleaseNoteEmpty() {
        return config == null || StringUtils.isBlank(config.getReleaseNotes());
    }

    private void showDownloadingHint() {
        // The neutral button is disabled and relabelled while downloading, so repeat taps cannot
        // start a second download.
        alo7Dialog.disableNeutral(getString(R.string.downloading));
        CheckUpgrade.downloadApkAndInstall(this, config, this);
        ToastUtil.showHintToastNoImage(getString(R.string.downloading_intro));
    }

    @Override
    public void onUpdateReturned(int updateStatus, File file) {
        if (updateStatus != UpgradeResultListener.UPDATE_SUCCESS || file == null) {
            ToastUtil.showErrorToastWithImage(getString(R.string.update_failed));
            // Only forced upgrades turn the button back on for a retry, since the user has no
            // other way out of that dialog.
            if (upgradeStatus == UpgradeStatus.FORCE_UPGRADE) {
                alo7Dialog.enableNeutral(getString(R.string.update_now), (dialog, which) -> downloadOrOpenStore(this));
            }
        } else {
            // After success, the user must tap the button to start the installer; the activity
            // then closes.
            alo7Dialog.enableNeutral(getString(R.string.download_succ),
                    (dialog, which) -> {
                        CheckUpgrade.promptInstall(this, file);
                        this.finish();
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored during a forced upgrade.
        if (upgradeStatus == UpgradeStatus.FORCE_UPGRADE) {
            return;
        }
        super.onBackPressed();
    }

    public void finish() {
        // The null check covers finish() being reached before onCreate built the dialog.
        if (alo7Dialog != null) {
            alo7Dialog.dismiss();
        }
        super.finish();
    }
}
