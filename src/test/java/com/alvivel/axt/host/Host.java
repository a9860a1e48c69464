package com.alvivel.axt.host;

import android.os.Environment;
import android.os.Looper;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** What the device and the network give the app: free storage and the backend servers. */
public final class Host {

    private Host() {
    }

    public static void start() {
        // as on a device, the apps' external folders (Android/data/<package>) lie in the external storage
        ShadowEnvironment.setExternalStorageDirectory(
                RuntimeEnvironment.getApplication().getExternalFilesDir(null).toPath().getParent().getParent().getParent());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        LocalServer.start();
        registerRouteTables();
        grantInstallPermissions();
        mediaPlayerOpensAnySource();
    }

    /** What Android does at install: grants the manifest's permissions of the normal protection level. */
    private static void grantInstallPermissions() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        try {
            java.util.List<String> normal = java.util.Arrays.asList(android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE,
                    android.Manifest.permission.VIBRATE, android.Manifest.permission.WAKE_LOCK);
            String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String permission : requested == null ? new String[0] : requested) {
                if (normal.contains(permission)) org.robolectric.Shadows.shadowOf(app).grantPermissions(permission);
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What ARouter's build plugin (arouter-register) does in a Gradle build: registers the route
     * tables of the arouter-api library (ARouter.inject finds its AutowiredService there) and the
     * app's (its screens' paths and its degrade service). Under the JVM ARouter cannot find them
     * itself (it scans the APK's dex files). The plugin's tables are in before ARouter.init ends by
     * fetching its interceptor service; here the app has already started, so that step runs again.
     */
    private static void registerRouteTables() {
        try {
            java.lang.reflect.Method register = com.alibaba.android.arouter.core.LogisticsCenter.class
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
            java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What agreeing in the first start's terms dialog does (SplashActivity, PrivacyPolicyDialogUtil). */
    public static void agreeTerms() {
        AxtConfiguration.put("terms_update_in_2.21.1", true);
        ((AxtApplication) RuntimeEnvironment.getApplication()).initAfterTermsAgreed();
    }

    public static void stop() {
        LocalServer.stop();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 15_000);
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        ShadowLooper main = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            main.idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The device's media player opens any audio source (one minute long). */
    private static void mediaPlayerOpensAnySource() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }
}
