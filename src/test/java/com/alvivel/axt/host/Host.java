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
        downloadServiceAnswersTheApp();
        wifiIfAsked();
    }

    /** -Dnetwork=wifi: the device is on Wi-Fi (its active network), not on mobile data as by default. */
    private static void wifiIfAsked() {
        if (!"wifi".equals(System.getProperty("network"))) return;
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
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

    /** Whether a toast with this text was shown: a plain one, or one in the app's own toast view (its toast_text). */
    public static boolean toastShown(String text) {
        if (org.robolectric.shadows.ShadowToast.showedToast(text)) return true;
        for (android.widget.Toast toast : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            android.view.View view = toast.getView();
            android.widget.TextView shown = view == null ? null : view.findViewById(com.alvivel.axt.R.id.toast_text);
            if (shown != null && text.contentEquals(shown.getText())) return true;
        }
        return false;
    }

    /**
     * The device's media player opens any source (an MP4 file as long as it is, others one minute);
     * a video (MP4) tells its listener when its first frame is drawn, as a device does.
     */
    private static void mediaPlayerOpensAnySource() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(DeviceMedia.lengthOf(source), 0);
            if (String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(source, "dataSource")).endsWith(".mp4")) {
                info.scheduleInfoAtOffset(40, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
            return info;
        });
    }

    /**
     * FileDownloader runs its download service in a process of its own (":filedownloader") on a
     * device; the host runs it in the app's process, where the service's end of its message flow
     * takes the flow's one receiver from the app's end, and no download is reported done. Once the
     * service is connected, the app's end has the flow back.
     */
    private static void downloadServiceAnswersTheApp() {
        com.liulishuo.filedownloader.FileDownloader.getImpl().addServiceConnectListener(
                new com.liulishuo.filedownloader.FileDownloadConnectListener() {
                    @Override
                    public void connected() {
                        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                                .setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
                    }

                    @Override
                    public void disconnected() {
                    }
                });
    }
}
