package com.alvivel.axt.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Host part: the device's download service. What the app enqueued with DownloadManager (which
 * Robolectric only records) is fetched into the request's destination, marked successful in the
 * records the app queries, and ACTION_DOWNLOAD_COMPLETE is announced with its id, as Android does.
 */
public final class DeviceDownloads {

    private static long next;

    private DeviceDownloads() {
    }

    /** Runs the downloads enqueued since the last look. */
    public static void run() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        long last = ReflectionHelpers.getStaticField(ShadowDownloadManager.class, "queueCounter");
        if (last < next - 1) next = 0; // a new device: its ids start at 0 again
        while (next <= last) {
            long id = next++;
            DownloadManager.Request request = manager.getRequest(id);
            if (request == null) continue;
            ShadowDownloadManager.ShadowRequest record = shadowOf(request);
            File file = new File(record.getDestination().getPath());
            int status = DownloadManager.STATUS_FAILED;
            try (InputStream in = new URL(record.getUri().toString()).openStream()) {
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                record.setTotalSize(file.length());
                record.setBytesSoFar(file.length());
                status = DownloadManager.STATUS_SUCCESSFUL;
            } catch (Exception e) {
                System.out.println("  [download] " + e);
            }
            record.setStatus(status);
            System.out.println("  [download] " + record.getUri() + (status == DownloadManager.STATUS_SUCCESSFUL
                    ? " saved to " + file + " (" + file.length() + " bytes)" : " failed"));
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .setPackage(app.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }
}
