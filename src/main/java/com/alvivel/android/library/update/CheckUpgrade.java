/*
 * Checks for app upgrades: fetches an UpgradeConfig from the server, compares its version names
 * with the installed one, and reports RECOMMEND, FORCE or NO upgrade to a CheckUpgradeListener. It
 * also downloads the APK through the system DownloadManager and starts the package installer.
 * State is kept in one private SharedPreferences file: the version the user chose to ignore, plus
 * the path and version of the last finished download, which later calls reuse instead of
 * downloading again. The network fetch and the download both finish asynchronously through
 * callbacks.
 */
package com.alvivel.android.library.update;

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

import com.alvivel.android.library.R;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.common.AppUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Contains checkUpdate api method
 */
public class CheckUpgrade {

    /**
     * Name of the SharedPreferences file that holds all three keys below.
     */
    public static final String SHARED_PREFERENCES_NAME = "update";

    /**
     * Path of the last successfully downloaded APK; it is read only together with
     * DOWNLOADED_VERSION.
     */
    private static final String DOWNLOADED_APK_PATH = "downloaded_apk_path";
    private static final String DOWNLOADED_VERSION = "downloaded_version_name";
    /**
     * Latest version the user dismissed, so background checks can skip recommending it.
     */
    private static final String IGNORE_VERSION = "ignoreVersion";

    /**
     * While true, RECOMMEND_UPGRADE results are dropped; FORCE_UPGRADE results are still reported.
     */
    private static boolean hasShownUpdateDialog = false;

    /**
     * checkIgnoredVersion true reports a recommended version even if it was ignored;
     * notifyNoUpdate true also reports NO_UPGRADE, including when the fetch failed and config is
     * null.
     */
    static void checkUpdateWithCustomerListener(Context context, boolean checkIgnoredVersion, boolean notifyNoUpdate, CheckUpgradeListener checkUpgradeListener) {
        updateOnlineConfig(context, (config) -> {
            // A null listener makes the whole check a no-op, though the request is still sent.
            if (checkUpgradeListener == null) {
                return;
            }
            if (config == null) {
                // A null config means the fetch failed or the INTERNET permission is missing; it
                // is reported as NO_UPGRADE with a null config.
                if (notifyNoUpdate) {
                    checkUpgradeListener.onUpdateReturned(UpgradeStatus.NO_UPGRADE, context, null);
                }
                return;
            }

            switch (getUpdateState(config)) {
                case UpgradeStatus.RECOMMEND_UPGRADE:
                    if (!hasShownUpdateDialog) {
                        // The ignore check is skipped when checkIgnoredVersion is true; otherwise
                        // a version equal to the stored ignored one is not reported.
                        if (checkIgnoredVersion || !isIgnoreVersion(context, config.getLatestVersion())) {
                            checkUpgradeListener.onUpdateReturned(UpgradeStatus.RECOMMEND_UPGRADE, context, config);
                        }
                    }
                    break;
                // Forced upgrades ignore both hasShownUpdateDialog and the ignored version, so
                // they are reported every time.
                case UpgradeStatus.FORCE_UPGRADE:
                    checkUpgradeListener.onUpdateReturned(UpgradeStatus.FORCE_UPGRADE, context, config);
                    break;
                case UpgradeStatus.NO_UPGRADE:
                // Any unexpected status falls through to the NO_UPGRADE handling.
                default:
                    if (notifyNoUpdate) {
                        checkUpgradeListener.onUpdateReturned(UpgradeStatus.NO_UPGRADE, context, config);
                    }
                    break;
            }
        });
    }

    /**
     * 根据应用当前版本与升级配置计算升级状态
     *
     * @return  (1) UpgradeStatus.RECOMMEND_UPGRADE，推荐升级
     * (2) UpgradeStatus.FORCE_UPGRADE，强制升级
     * (3) UpgradeStatus.NO_UPGRADE，已经是最新版本
     */
    private static int getUpdateState(UpgradeConfig config) {
        if (config == null) {
            return UpgradeStatus.NO_UPGRADE;
        }
        // Without an installed version name nothing can be compared, so the result is treated as
        // up to date.
        String appVersionName = AppUtil.getAppVersionName(Utils.getApp());
        if (appVersionName == null || appVersionName.length() <= 0) {
            return UpgradeStatus.NO_UPGRADE;
        }
        // All three names are converted to integers. Example: installed 2.3.0 gives 203000;
        // minimum 2.4.0 gives 204000, so FORCE_UPGRADE; with minimum 2.0.0 and latest 2.5.1
        // (205001), it gives RECOMMEND_UPGRADE.
        int currentVersionCode = getVersionCodeFromVersionName(appVersionName);
        int unsupportedVersionCode = getVersionCodeFromVersionName(config.getMinimumRequiredVersion());
        int latestVersionCode = getVersionCodeFromVersionName(config.getLatestVersion());
        // The minimum-version test runs first, so a version below both thresholds is forced rather
        // than recommended.
        if (currentVersionCode < unsupportedVersionCode) {
            return UpgradeStatus.FORCE_UPGRADE;
        } else if (currentVersionCode < latestVersionCode) {
            return UpgradeStatus.RECOMMEND_UPGRADE;
        } else {
            return UpgradeStatus.NO_UPGRADE;
        }
    }

    /**
     * Packs major.minor.patch into one integer as major*100000 + minor*1000 + patch, e.g. "3.12.7"
     * gives 300000+12000+7 = 312007. Ordering holds only while minor stays below 100 and patch
     * below 1000. Parts after the third are ignored, a null or empty name gives 0, and a
     * non-numeric part makes Integer.parseInt throw NumberFormatException.
     */
    private static int getVersionCodeFromVersionName(String version) {
        int versionCode = 0;
        if (version == null || version.length() <= 0) {
            return versionCode;
        }

        String[] versionList = version.split("\\.");
        if (versionList.length > 0) {
            versionCode += Integer.parseInt(versionList[0]) * 100000;
            if (versionList.length > 1) {
                versionCode += Integer.parseInt(versionList[1]) * 1000;
                if (versionList.length > 2) {
                    versionCode += Integer.parseInt(versionList[2]);
                }
            }
        }

        return versionCode;
    }

    static void showDialog(Context context, UpgradeConfig config, int upgradeStatus) {
        // The status and config travel as intent extras to UpgradeDialogActivity.
        Intent intent = UpgradeDialogActivity.getIntent(context, config, upgradeStatus);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only one ignored version is kept; each save overwrites the previous one.
     */
    static void saveIgnoreVersion(Context context, String ignoredVersion) {
        SharedPreferences.Editor sharedPreferencesEditor = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedPreferencesEditor.putString(IGNORE_VERSION, ignoredVersion);
        sharedPreferencesEditor.apply();
    }

    /**
     * True only on an exact string match with the stored version; a null version never matches.
     */
    static boolean isIgnoreVersion(Context context, String version) {
        return context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(IGNORE_VERSION, "").equals(version);
    }

    /**
     * apply() writes asynchronously; both keys are saved in the same edit so path and version stay
     * paired.
     */
    private static void saveDownloadedApkPathAndVersionCode(Context context, String apkPath, String version) {
        SharedPreferences.Editor sharedPreferencesEditor = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedPreferencesEditor.putString(DOWNLOADED_APK_PATH, apkPath);
        sharedPreferencesEditor.putString(DOWNLOADED_VERSION, version);
        sharedPreferencesEditor.apply();
    }

    /**
     * Returns the cached APK only when the stored version equals the requested one and the stored
     * path still points to an existing regular file; any other case, or an exception, gives null.
     */
    private static File getDownloadApkFile(Context context, String version) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.getString(DOWNLOADED_VERSION, "").equals(version)) {
                String filePath = sharedPreferences.getString(DOWNLOADED_APK_PATH, "");
                File file = new File(filePath);
                if (file.isFile()) {
                    return file;
                }
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    static void downloadApkAndInstall(Context context, UpgradeConfig config, UpgradeResultListener upgradeResultListener) {
        try {
            String apkUrl = config.getDownloadUrl();
            // A file already downloaded for this latest version is installed straight away, with
            // no new download.
            File file = getDownloadApkFile(context, config.getLatestVersion());
            if (file != null) {
                promptInstall(context, file);
                if (upgradeResultListener != null) {
                    upgradeResultListener.onUpdateReturned(UpgradeResultListener.UPDATE_SUCCESS, file);
                }
                return;
            }
            final Context applicationContext = context.getApplicationContext();
            DownloadManager downloadManager = (DownloadManager) applicationContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            // Saves to the app's external files directory under "apk", named
            // packageName-version.apk.
            request.setDestinationInExternalFilesDir(applicationContext, "apk",
                    Utils.getApp().getPackageName() + "-" + config.getLatestVersion() + ".apk");

            final long enqueueId = downloadManager.enqueue(request);
            // The completion broadcast is sent for every download, so the receiver ignores ids
            // other than its own.
            BroadcastReceiver onComplete = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                    if (enqueueId != id) {
                        return;
                    }

                    DownloadManager.Query downloadQuery = new DownloadManager.Query();
                    downloadQuery.setFilterById(enqueueId);
                    Cursor cursor = downloadManager.query(downloadQuery);
                    // If the query finds no row, no result is sent to the listener; the receiver
                    // is still unregistered.
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // true if download successfully
                        if (DownloadManager.STATUS_SUCCESSFUL == status) {
                            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                            // A missing local-URI column gives no listener callback even though
                            // the download succeeded.
                            if (columnIndex >= 0) {
                                String uriString = cursor.getString(columnIndex);
                                File file = new File(Uri.parse(uriString).getPath());
                                // Records the file so a later call for the same version reuses it
                                // through getDownloadApkFile.
                                saveDownloadedApkPathAndVersionCode(applicationContext, file.getPath(), config.getLatestVersion());
                                promptInstall(applicationContext, file);
                                if (upgradeResultListener != null) {
                                    upgradeResultListener.onUpdateReturned(UpgradeResultListener.UPDATE_SUCCESS, file);
                                }
                            }
                        } else if (upgradeResultListener != null) {
                            upgradeResultListener.onUpdateReturned(UpgradeResultListener.UPDATE_FAILED, null);
                        }
                    }
                    cursor.close();
                    // unregister broadcast receiver
                    applicationContext.unregisterReceiver(this);
                }
            };

            // DownloadManager.ACTION_DOWNLOAD_COMPLETE is sent by the system download service,
            // which is why the receiver is registered as exported.
            ContextCompat.registerReceiver(applicationContext, onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
            if (upgradeResultListener != null) {
                upgradeResultListener.onUpdateReturned(UpgradeResultListener.UPDATE_FAILED, null);
            }
        }

    }

    static void promptInstall(final Context context, final File file) {
        try {
            // The authority packageName + ".provider" must match a FileProvider declared in the
            // manifest whose paths cover the download directory, or getUriForFile throws and the
            // error toast is shown.
            Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", file);
            Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            install.setData(uri);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The installer reads the APK through the content URI, so it needs this temporary read
            // grant.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, context.getPackageName());
            install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            context.startActivity(install);
        } catch (Exception exception) {
            exception.printStackTrace();
            ToastUtil.showErrorToastWithImage(context.getString(R.string.fail_to_install_apk));
        }
    }

    // request config from server using Alo7ApiCreator
    static void updateOnlineConfig(Context context, ConfigListener configListener) {
        // Without INTERNET permission, a toast is shown and the listener gets null, the same as a
        // failed request.
        if (context.checkPermission(Manifest.permission.INTERNET, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "Please add Permission in AndroidManifest!", Toast.LENGTH_SHORT).show();
            if (configListener != null) {
                configListener.config(null);
            }
            return;
        }

        UpgradeApiService upgradeApiService = UpgradeRetrofitManager.getUpgradeApiService();
        Observable<UpgradeConfig> upgradeConfigObservable = upgradeApiService.checkUpgrade();
        // Success passes the parsed config through; any error in the stream is turned into a null
        // config.
        upgradeConfigObservable.compose(RxHelper.rxSchedulerHelper()).subscribe(new Consumer<UpgradeConfig>() {
            @Override
            public void accept(UpgradeConfig config) throws Exception {
                if (configListener != null) {
                    configListener.config(config);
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

    /**
     * Receives the fetched config, or null when the permission check or the request fails.
     */
    interface ConfigListener {

        void config(UpgradeConfig config);
    }
}
