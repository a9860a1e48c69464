/*
 * Looks up system services and starts system actions. Each accessor without a Context, and
 * dial(String), goes through the application returned by Utils.getApp. The dial intent always
 * carries FLAG_ACTIVITY_NEW_TASK, so it works from the application as well as from an activity.
 * getSystemProperty reads a hidden platform class by reflection and turns any failure into an
 * empty string.
 */
package com.alvivel.android.utils.system;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.alvivel.android.utils.Utils;

import java.lang.reflect.Method;

/**
 * System services and system actions. The forms without a Context use the application.
 */
public class Os {

    public static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static Vibrator getVibrator() {
        return (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static WifiManager getWifiManager() {
        return (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void dial(Context context, String phoneNumber) {
        // The number is appended to a tel: URI without encoding. ACTION_DIAL only opens the dialer
        // and places no call, so it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Starting an activity from a context that is not an activity, as dial(String) does with
        // the application, throws unless this flag is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void dial(String phoneNumber) {
        dial(Utils.getApp(), phoneNumber);
    }

    /** A system property through android.os.SystemProperties; "" when it can't be read. */
    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is not public API, so the class and its get(String) method are
            // found by name; get is static, hence the null receiver in invoke.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            // A missing class or method, denied access or an exception inside get all end here as
            // "", which callers cannot tell apart from an empty property.
            return "";
        }
    }
}
