/*
 * Assorted app helpers: reading the installed version code, checking Wi-Fi connectivity, storing
 * and reading when the app last went to the background, and opening a package's store page. The
 * background-time pair shares one Configuration key, so getLastInBackgroundTime returns what
 * setLastInBackgroundTime last wrote.
 */
package com.alvivel.android.library.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.alvivel.android.library.R;
import com.alvivel.android.utils.cache.Configuration;
import com.alvivel.android.utils.date.DateTimeUtil;

import java.util.List;

import org.joda.time.DateTime;

public class CommonUtil {

    private static final String KEY_LAST_IN_BACKGROUND_TIME = "LAST_IN_BACKGROUND_TIME";

    // version code
    public static int getVersionCode(Context context) {

        // Any failure, such as the package not being found, yields 0.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_GIDS);
            return packageInfo.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isWifiConnect(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Uses the Wi-Fi network entry only, and a missing entry counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static DateTime getLastInBackgroundTime() {
        // Returns the epoch (0 millis) when nothing has been stored, so an unset value looks very
        // old.
        return new DateTime(Configuration.get(KEY_LAST_IN_BACKGROUND_TIME, 0L));
    }



    public static void setLastInBackgroundTime() {
        // Stores epoch milliseconds from DateTimeUtil's clock.
        Configuration.put(KEY_LAST_IN_BACKGROUND_TIME, DateTimeUtil.getNow().getMillis());
    }

    public static void tryOpenAppStore(Context context, String appPackageName) {
        if (appPackageName == null || appPackageName.length() == 0) {
            return;
        }
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            // NEW_TASK lets a context that is not an Activity start the store activity.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // On Android 14 and later, the intent is made explicit using the first matching
            // activity. When none matches, nothing starts and no toast is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                List<ResolveInfo> marketResolveInfoList = context.getPackageManager().queryIntentActivities(marketIntent, 0);
                if (!marketResolveInfoList.isEmpty()) {
                    ResolveInfo resolveInfo = marketResolveInfoList.get(0);
                    String packageName = resolveInfo.activityInfo.packageName;
                    String className = resolveInfo.activityInfo.name;
                    marketIntent.setComponent(new ComponentName(packageName, className));
                    context.startActivity(marketIntent); // 准备就绪，启动activity
                }
            } else {
                if (context != null) {
                    context.startActivity(marketIntent);
                }
            }
        } catch (ActivityNotFoundException activityNotFoundException) {
            // Shown when no app can handle the market link.
            ToastUtil.showErrorToastWithImage(context.getString(R.string.market_not_installed));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showErrorToastWithImage(context.getString(R.string.failed_to_open_app_market));
        }
    }

}
