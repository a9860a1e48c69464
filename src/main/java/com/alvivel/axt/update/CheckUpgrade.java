/*
 * Decides whether the installed app needs an upgrade and fetches and installs the new APK.
 * updateOnlineConfig fetches the server's UpgradeConfig, or passes null on a missing INTERNET
 * permission or a request error. checkUpdateWithCustomerListener sorts that config with
 * getUpdateState into forced, recommended or no upgrade and reports the result to a caller's
 * listener. downloadApkAndInstall reuses an APK already recorded for the same version or queues a
 * DownloadManager download, then opens the system installer. The "upgrade" SharedPreferences file
 * is shared state: it holds the ignored version and the last downloaded APK's path and version.
 */
package com.alvivel.axt.update;

import com.alvivel.android.library.update.UpgradeConfig;
import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.common.AppUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class CheckUpgrade {

    /**
     * Receives the fetched config, or null when the permission check or the request fails.
     */
    interface ConfigListener {
        void config(UpgradeConfig onlineConfig);
    }

    /**
     * Name of the preferences file that holds all three keys below.
     */
    private static final String SHARED_PREFERENCES_VERSION = "upgrade";
    private static final String IGNORE_UPGRADE_VERSION = "ignoreVersion";
    /**
     * The stored value is the version string given to saveDownloadedApkPathAndVersionCode,
     * compared later by exact string equality.
     */
    private static final String DOWNLOADED_UPGRADE_VERSION_CODE = "downloaded_upgrade_version_name";
    private static final String DOWNLOADED_APK_PATH = "downloaded_apk_path";

    /**
     * Read before each recommended-upgrade report; while true, those reports are withheld.
     */
    private static boolean hasShownUpdateDialog = false;

    /**
     * The fetch runs even when customerListener is null, but its result is then dropped.
     * ignoreIgnored skips the check against the saved ignored version, and notifyNoUpdate makes
     * the listener hear about null configs and up-to-date versions too.
     */
    public static void checkUpdateWithCustomerListener(final Context context, final boolean ignoreIgnored, final boolean notifyNoUpdate,
            final CheckUpgradeListener customerListener) {
        updateOnlineConfig(context, onlineConfig -> {
            if (customerListener == null) {
                return;
            }
            // A null config here means the fetch failed or the permission was missing; it is
            // reported as NO_UPGRADE with a null config, and only when notifyNoUpdate is set.
            if (onlineConfig == null) {
                if (notifyNoUpdate) {
                    customerListener.onUpdateReturned(UpgradeStatus.NO_UPGRADE, context, null);
                }
                return;
            }
            // retrieve latest version info and show correct dialog
            final int updateState = getUpdateState(onlineConfig);

            switch (updateState) {
                // A forced upgrade is reported whatever the ignore flags say.
                case UpgradeStatus.FORCE_UPGRADE:
                    // Force update dialog
                    customerListener.onUpdateReturned(UpgradeStatus.FORCE_UPGRADE, context, onlineConfig);
                    break;
                case UpgradeStatus.RECOMMEND_UPGRADE:
                    // For example, if the latest version is "2.4.0" and the user once chose
                    // "later" for "2.4.0", nothing is reported unless ignoreIgnored is true.
                    if (!hasShownUpdateDialog && (ignoreIgnored || !isIgnoreVersion(context, onlineConfig.getLatestVersion()))) {
                        customerListener.onUpdateReturned(UpgradeStatus.RECOMMEND_UPGRADE, context, onlineConfig);
                    }
                    break;
                case UpgradeStatus.NO_UPGRADE:
                default:
                    if (notifyNoUpdate) {
                        customerListener.onUpdateReturned(UpgradeStatus.NO_UPGRADE, context, onlineConfig);
                    }
                    break;
            }
        });
    }

    /**
     * The minimum version is tested before the latest one, so an app below both counts as forced.
     * For example, installed "2.3.0" gives 203000, minimum "2.4" gives 204000, so the result is
     * FORCE_UPGRADE. An empty installed version name gives NO_UPGRADE.
     */
    private static int getUpdateState(final UpgradeConfig onlineConfig) {
        if (onlineConfig == null) {
            return UpgradeStatus.NO_UPGRADE;
        }

        final String packageVersionName = AppUtil.getAppVersionName(Utils.getApp());

        if (StringUtils.isNotEmpty(packageVersionName)) {
            int packageVersionCode = getVersionCodeFromVersionName(packageVersionName);
            int upgradeCode = getVersionCodeFromVersionName(onlineConfig.getMinimumRequiredVersion());
            int latestCode = getVersionCodeFromVersionName(onlineConfig.getLatestVersion());

            if (packageVersionCode < upgradeCode)
                return UpgradeStatus.FORCE_UPGRADE;
            if (packageVersionCode < latestCode)
                return UpgradeStatus.RECOMMEND_UPGRADE;
        }
        return UpgradeStatus.NO_UPGRADE;
    }


    /**
     * Encodes major*100000 + minor*1000 + patch; for example "3.12.5" gives 300000 + 12000 + 5 =
     * 312005. Null or empty input gives 0, parts after the third are ignored, and a non-numeric
     * part such as "3-beta" makes parseInt throw NumberFormatException.
     */
    private static int getVersionCodeFromVersionName(final String versionName) {
        int code = 0;
        if (StringUtils.isNotEmpty(versionName)) {
            String[] parts = versionName.split("\\.");

            if (parts.length > 0) {
                code += 100000 * Integer.parseInt(parts[0]);

                if (parts.length > 1) {
                    code += 1000 * Integer.parseInt(parts[1]);

                    if (parts.length > 2) {
                        code += Integer.parseInt(parts[2]);
                    }
                }
            }
        }
        return code;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the context may be an application context rather
     * than an activity.
     */
    public static void showDialog(final Context context, final UpgradeConfig result, final int updateState) {
        Intent intent = UpgradeDialogActivity.getIntent(context, result, updateState);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only one ignored version is kept; each call overwrites the previous one. apply() writes
     * asynchronously.
     */
    public static void saveIgnoreVersion(final Context context, final String version) {
        final SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_VERSION, Context.MODE_PRIVATE).edit();
        editor.putString(IGNORE_UPGRADE_VERSION, version);
        editor.apply();
    }

    /**
     * Compares by exact string equality, with an empty string as the default, so "2.4" does not
     * match "2.4.0".
     */
    public static boolean isIgnoreVersion(final Context context, final String version) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_VERSION, Context.MODE_PRIVATE);
        final String ignoreVersion = prefs.getString(IGNORE_UPGRADE_VERSION, StringUtils.EMPTY);
        return ignoreVersion.equals(version);
    }

    /**
     * The path and the version are written together so getDownloadApkFile only reuses a file
     * recorded for the version it asks about.
     */
    private static void saveDownloadedApkPathAndVersionCode(final Context context, final String downloadApkPath, final String versionName) {
        final SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_VERSION, Context.MODE_PRIVATE).edit();
        editor.putString(DOWNLOADED_APK_PATH, downloadApkPath);
        editor.putString(DOWNLOADED_UPGRADE_VERSION_CODE, versionName);
        editor.apply();
    }

    /**
     * Returns the cached APK only when the stored version equals versionName and the stored path
     * is an existing regular file; otherwise, or on any exception, it returns null.
     */
    private static File getDownloadApkFile(final Context context, final String versionName) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_VERSION, Context.MODE_PRIVATE);
            final String downloadedUpgradeVersionName = prefs.getString(DOWNLOADED_UPGRADE_VERSION_CODE, StringUtils.EMPTY);
            final boolean downloadedSameVersionApk = downloadedUpgradeVersionName.equals(versionName);

            if (downloadedSameVersionApk) {
                final String downloadedApkPath = prefs.getString(DOWNLOADED_APK_PATH, StringUtils.EMPTY);
                File apkFile = new File(downloadedApkPath);

                if (apkFile.isFile()) {
                    return apkFile;
                }
            }
        } catch (Exception e) {
            // no sp
        }
        return null;
    }

    /**
     * Reports through resultListener in three ways: success with a cached file at once, success or
     * failure later from the completion broadcast, or failure right away when the setup throws.
     */
    public static void downloadApkAndInstall(final Context context, final UpgradeConfig config, final UpgradeResultListener resultListener) {

        try {
            String appURL = config.getDownloadUrl();
            // get from sharedpreference
            File downloadedFile = getDownloadApkFile(context, config.getLatestVersion());
            if (downloadedFile != null) {
                promptInstall(context, downloadedFile);
                if (resultListener != null) {
                    resultListener.onUpdateReturned(UpgradeResultListener.UPDATE_SUCCESS, downloadedFile);
                }
                return;
            }
            // The application context is used so the receiver and the download survive the calling
            // activity finishing.
            final Context tempContext = context.getApplicationContext();
            DownloadManager downloadManager = (DownloadManager) tempContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appURL));
            // For example, version "2.4.0" is saved as "<package name>-2.4.0.apk" in the app's
            // external files "apk" directory.
            final String destination = AxtApplication.getInstance().getPackageName() + "-" + config.getLatestVersion() + ".apk";
            request.setDestinationInExternalFilesDir(AxtApplication.getInstance(), "apk", destination);
            final long enqueue = downloadManager.enqueue(request);

            // Every download-complete broadcast reaches this receiver; it is exported because the
            // completion broadcast comes from the system download provider, not from this app.
            ContextCompat.registerReceiver(tempContext, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    // Broadcasts for other downloads are skipped and the receiver stays registered
                    // until its own id arrives.
                    if (enqueue != downloadId) {
                        return;
                    }

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(enqueue);
                    Cursor c = downloadManager.query(query);
                    // If no row matches the id, the listener gets no callback, but the cursor is
                    // still closed and the receiver removed.
                    if (c.moveToFirst()) {
                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (DownloadManager.STATUS_SUCCESSFUL == status) {
                            int fileUriIdx = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                            // A successful download with no local URI column ends without any
                            // listener callback.
                            if (fileUriIdx >= 0) {
                                String fileUri = c.getString(fileUriIdx);

                                File apkFile = new File(Uri.parse(fileUri).getPath());
                                // The path is recorded before installing so a later call for the
                                // same version finds the file and skips the download.
                                saveDownloadedApkPathAndVersionCode(tempContext, apkFile.getPath(), config.getLatestVersion());

                                promptInstall(tempContext, apkFile);

                                if (resultListener != null) {
                                    resultListener.onUpdateReturned(UpgradeResultListener.UPDATE_SUCCESS, apkFile);
                                }
                            }
                        } else if (resultListener != null) {
                            // Every status other than successful, including paused or pending, is
                            // reported as a failure.
                            resultListener.onUpdateReturned(UpgradeResultListener.UPDATE_FAILED, null);
                        }
                    }
                    c.close();
                    // The receiver removes itself, so it handles exactly one completion.
                    tempContext.unregisterReceiver(this);
                }
            },new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),ContextCompat.RECEIVER_EXPORTED);
        } catch (final Exception e) {
            // Covers setup failures, such as a bad URL or a failed enqueue, before any broadcast
            // is awaited.
            e.printStackTrace();

            if (resultListener != null) {
                resultListener.onUpdateReturned(UpgradeResultListener.UPDATE_FAILED, null);
            }
        }
    }

    /**
     * The FileProvider authority is the package name plus ".provider", so a provider with that
     * authority must be declared. The read-URI grant lets the installer open the content URI, and
     * any failure shows an error toast instead of throwing.
     */
    public static void promptInstall(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showErrorToast(context.getString(R.string.fail_to_install_apk));
        }
    }

    /**
     * Without INTERNET permission, a toast is shown and the listener gets null without any request
     * being made. Otherwise TeacherHelper2's request runs on RxHelper's schedulers, and an error
     * also gives null.
     */
    private static void updateOnlineConfig(final Context context, final ConfigListener configListener) {
        if (context.checkPermission(Manifest.permission.INTERNET, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "Please add Permission in AndroidManifest!", Toast.LENGTH_SHORT).show();
            if (configListener != null) {
                configListener.config(null);
            }
            return;
        }

        TeacherHelper2.getInstance().checkUpgrade().compose(RxHelper.rxSchedulerHelper()).subscribe(new Consumer<UpgradeConfig>() {
            @Override
            public void accept(UpgradeConfig appUpgradeConfig) throws Exception {
                if (configListener != null) {
                    configListener.config(appUpgradeConfig);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (configListener != null) {
                    configListener.config(null);
                }
            }
        });
    }
}
