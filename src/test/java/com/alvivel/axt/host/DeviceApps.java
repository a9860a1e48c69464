/*
 * Sets up a simulated phone under Robolectric and plays the part of its picker and camera apps.
 * install turns on the camera features, adds a back and a front camera, and registers the picker
 * and camera components with their intent filters. It then grants the manifest's non-runtime
 * permissions, mounts DeviceMedia as the media store, and copies the chosen file into Pictures,
 * keeping the copy in the static picked. answer reads that shared state for each request sent to
 * one of these components and returns a result or null, logging a sentence into said. If install
 * was never called, or was called with null, picked stays null and every request backs out.
 */
package com.alvivel.axt.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Host part: the device's hardware and its own apps the app turns to. The device has a back and a
 * front camera; its photo picker / gallery / file picker and its camera app answer the app's
 * requests (ACTION_PICK, GET_CONTENT, OPEN_DOCUMENT, PICK_IMAGES, IMAGE_CAPTURE, VIDEO_CAPTURE)
 * with the one file the person picks (given on the command line), as those apps do: the file
 * comes from the device's media store, or is written where the app asked the camera to save.
 */
public final class DeviceApps {

    /**
     * Answers all four pick actions, through the three filters that install adds.
     */
    public static final ComponentName PICKER =
            new ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity");
    public static final ComponentName CAMERA =
            new ComponentName("com.android.camera2", "com.android.camera.CaptureActivity");

    /**
     * Each of these actions goes into every one of the three picker filters.
     */
    private static final String[] PICK_ACTIONS = {Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT,
            Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_PICK_IMAGES};
    private static final String[] CAPTURE_ACTIONS = {MediaStore.ACTION_IMAGE_CAPTURE,
            MediaStore.ACTION_VIDEO_CAPTURE};

    /**
     * Shared between install, which sets it, and answer, which reads it; it holds the gallery
     * copy, not the file given.
     */
    private static File picked;

    private DeviceApps() {
    }

    /** Installs the cameras, the picker and the camera app; the file is what the person picks (null: nothing). */
    public static void install(File file) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // These flags make the app's hasSystemFeature checks for cameras return true.
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        // Camera ids 0 and 1 are the back and front cameras; their sensor orientations are 90 and
        // 270 degrees.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);

        // Three filters are needed because intent matching depends on data. An intent with a MIME
        // type matches only pickTyped. One with just a content uri matches only pickFromUri. One
        // with neither matches only pickPlain.
        IntentFilter pickTyped = new IntentFilter();
        IntentFilter pickPlain = new IntentFilter();
        IntentFilter pickFromUri = new IntentFilter();
        for (IntentFilter filter : new IntentFilter[]{pickTyped, pickPlain, pickFromUri}) {
            for (String action : PICK_ACTIONS) filter.addAction(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addCategory(Intent.CATEGORY_OPENABLE);
        }
        pickFromUri.addDataScheme("content");
        try {
            // addDataType declares a checked exception, so it is rethrown unchecked.
            pickTyped.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        // This filter has no data or type, so it matches capture intents that carry only extras
        // such as EXTRA_OUTPUT.
        IntentFilter capture = new IntentFilter();
        for (String action : CAPTURE_ACTIONS) capture.addAction(action);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        installApp(pm, PICKER, pickTyped, pickPlain, pickFromUri);
        installApp(pm, CAMERA, capture);

        grantInstallTimePermissions(app);
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        // An unreadable file fails here with IllegalArgumentException, not later in answer.
        picked = file == null ? null : copyToGallery(file);
    }

    private static void installApp(ShadowPackageManager pm, ComponentName component, IntentFilter... filters) {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = component.getPackageName();
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        // Marked as a preinstalled system app.
        pkg.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_INSTALLED;
        pm.installPackage(pkg);
        // Exported so the app under test may start it from its own package.
        pm.addActivityIfNotPresent(component).exported = true;
        for (IntentFilter filter : filters) pm.addIntentFilterForActivity(component, filter);
    }

    /** The installer grants what the manifest asks for, except the runtime (dangerous) permissions the person is asked about. */
    private static void grantInstallTimePermissions(Application app) {
        String[] requested;
        try {
            requested = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // requestedPermissions is null when the manifest requests nothing.
        if (requested == null) return;
        for (String permission : requested) {
            // The prefix is stripped to compare short names. For example,
            // android.permission.CAMERA becomes CAMERA and is left ungranted, while
            // android.permission.INTERNET is granted. Names outside that prefix keep their full
            // form and so are granted.
            if (!RUNTIME_PERMISSIONS.contains(permission.replace("android.permission.", ""))) {
                shadowOf(app).grantPermissions(permission);
            }
        }
    }

    /** Android's runtime ("dangerous") permissions, which only the person grants. */
    private static final java.util.Set<String> RUNTIME_PERMISSIONS = new java.util.HashSet<>(java.util.Arrays.asList(
            "READ_CALENDAR", "WRITE_CALENDAR", "CAMERA", "READ_CONTACTS", "WRITE_CONTACTS", "GET_ACCOUNTS",
            "ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION", "ACCESS_BACKGROUND_LOCATION", "RECORD_AUDIO",
            "READ_PHONE_STATE", "READ_PHONE_NUMBERS", "CALL_PHONE", "ANSWER_PHONE_CALLS", "READ_CALL_LOG",
            "WRITE_CALL_LOG", "ADD_VOICEMAIL", "USE_SIP", "PROCESS_OUTGOING_CALLS", "BODY_SENSORS", "SEND_SMS",
            "RECEIVE_SMS", "READ_SMS", "RECEIVE_WAP_PUSH", "RECEIVE_MMS", "READ_EXTERNAL_STORAGE",
            "WRITE_EXTERNAL_STORAGE", "ACCESS_MEDIA_LOCATION", "ACTIVITY_RECOGNITION", "READ_MEDIA_IMAGES",
            "READ_MEDIA_VIDEO", "READ_MEDIA_AUDIO", "READ_MEDIA_VISUAL_USER_SELECTED", "POST_NOTIFICATIONS",
            "NEARBY_WIFI_DEVICES", "BLUETOOTH_SCAN", "BLUETOOTH_CONNECT", "BLUETOOTH_ADVERTISE", "UWB_RANGING",
            "SYSTEM_ALERT_WINDOW", "WRITE_SETTINGS", "REQUEST_INSTALL_PACKAGES", "MANAGE_EXTERNAL_STORAGE"));

    /** The picked file lies in the device's Pictures folder, as photos on a phone do. */
    private static File copyToGallery(File file) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored; a missing folder surfaces as the copy's IOException.
        dir.mkdirs();
        File copy = new File(dir, file.getName());
        try {
            // Replacing lets a second install with a file of the same name overwrite the earlier
            // copy.
            Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read the picked file " + file, e);
        }
        return copy;
    }

    public static boolean isDeviceApp(ComponentName component) {
        return PICKER.equals(component) || CAMERA.equals(component);
    }

    /** What the picker or camera app answers: RESULT_OK with this intent, or null when the person backs out. */
    public static Intent answer(Intent request, StringBuilder said) {
        // valueOf turns a null action into "null", so the equals checks below cannot throw.
        String action = String.valueOf(request.getAction());
        if (picked == null) {
            said.append("nothing to pick (no -Dpick=file): the person goes back");
            return null;
        }
        String mime = DeviceMedia.mimeOf(picked);
        String wanted = request.getType();
        if (wanted == null && request.getData() != null) {
            String from = request.getData().toString();
            wanted = from.contains("/images/") || from.endsWith("/images") ? "image/*"
                    : from.contains("/video/") ? "video/*" : null;
        }
        // Capture actions always want their own kind, whatever type or data the request carries.
        if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) wanted = "image/*";
        if (action.equals(MediaStore.ACTION_VIDEO_CAPTURE)) wanted = "video/*";
        if (wanted != null && !matches(wanted, mime)
                && !matchesAny(request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES), mime)) {
            said.append(picked.getName()).append(" (").append(mime).append(") is not a ").append(wanted)
                    .append(": nothing to pick, the person goes back");
            return null;
        }
        if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals(MediaStore.ACTION_VIDEO_CAPTURE)) {
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
            Intent result = new Intent();
            // With no EXTRA_OUTPUT, the camera returns a thumbnail in the data extra, 160 wide
            // with its height scaled. For example, 4000x3000 gives 160x120. A file that does not
            // decode as a bitmap, such as a video, gives a result with no extra.
            if (output == null) {
                Bitmap photo = BitmapFactory.decodeFile(picked.getPath());
                if (photo != null) result.putExtra("data", Bitmap.createScaledBitmap(photo, 160,
                        Math.max(1, 160 * photo.getHeight() / Math.max(1, photo.getWidth())), true));
                said.append("camera takes ").append(picked.getName());
                return result;
            }
            // The picked bytes go into the app's output uri through its content resolver. Any IO
            // or runtime failure, such as no provider for that uri, is logged and answered with
            // null.
            try (InputStream in = new FileInputStream(picked);
                 OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                in.transferTo(out);
            } catch (IOException | RuntimeException e) {
                said.append("camera cannot write to ").append(output).append(": ").append(e);
                return null;
            }
            said.append("camera takes ").append(picked.getName()).append(", saved to ").append(output);
            return result;
        }
        // Each pick adds the file again, so repeated picks get new ids: /1, then /2.
        Uri uri = DeviceMedia.add(picked);
        Intent result = new Intent().setDataAndType(uri, mime);
        // Pickers hand back the uri as clip data too, with a read grant, so the app can open it.
        result.setClipData(ClipData.newRawUri(picked.getName(), uri));
        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        said.append("picks ").append(picked.getName()).append(" -> ").append(uri);
        return result;
    }

    private static boolean matches(String wanted, String mime) {
        if (wanted.equals("*/*") || wanted.equals(mime)) return true;
        return wanted.endsWith("/*") && mime.startsWith(wanted.substring(0, wanted.length() - 1));
    }

    private static boolean matchesAny(String[] wanted, String mime) {
        // No extra MIME types means no match.
        if (wanted == null) return false;
        for (String w : wanted) if (matches(w, mime)) return true;
        return false;
    }
}
