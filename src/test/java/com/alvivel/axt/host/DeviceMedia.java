package com.alvivel.axt.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import localserver.MediaRoutes;

/**
 * Host part: the device's media store ("content://media/..."), holding the pictures and files the
 * device's gallery hands to the app. Each file is answered as MediaStore answers: its row
 * (_id, _data, _display_name, _size, mime_type...), its type and its bytes. And what the device's
 * display does for a video or camera view (TextureView) on the screen: its surface is made. And
 * the device's recorder (Recorder).
 */
public class DeviceMedia extends ContentProvider {

    private static final List<File> FILES = new ArrayList<>();

    /** Puts a file into the store; returns its content uri, as the gallery hands it out. */
    public static synchronized Uri add(File file) {
        FILES.add(file);
        String mime = mimeOf(file);
        String kind = mime.startsWith("image/") ? "images/media" : mime.startsWith("video/") ? "video/media" : "file";
        return Uri.parse("content://" + MediaStore.AUTHORITY + "/external/" + kind + "/" + FILES.size());
    }

    public static String mimeOf(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".webp")) return "image/webp";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        String mime = URLConnection.guessContentTypeFromName(name);
        return mime != null ? mime : "application/octet-stream";
    }

    private static File fileOf(Uri uri) {
        return fileOf(uri.getLastPathSegment());
    }

    private static synchronized File fileOf(String id) {
        try {
            int n = Integer.parseInt(id);
            return n >= 1 && n <= FILES.size() ? FILES.get(n - 1) : null;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * What a drawn frame does for each TextureView shown (Robolectric draws none in hardware): its
     * surface is made and its listener told that it is available, as on a device; with no frame yet
     * it shows what lies behind it (Robolectric's opaque software copy would leave a hole).
     */
    public static void drawTextures(View view) {
        if (!view.isShown() || view.getWidth() == 0) return;
        if (view instanceof TextureView && !((TextureView) view).isAvailable()) {
            SurfaceTexture surface = new SurfaceTexture(0);
            ((TextureView) view).setOpaque(false);
            ReflectionHelpers.setField(TextureView.class, view, "mSurface", surface);
            TextureView.SurfaceTextureListener listener = ((TextureView) view).getSurfaceTextureListener();
            if (listener != null) listener.onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) drawTextures(((ViewGroup) view).getChildAt(i));
        }
    }

    /** How long the device's player finds a source: an MP4 file's movie header (mvhd) tells; others one minute. */
    public static int lengthOf(org.robolectric.shadows.util.DataSource source) {
        try {
            byte[] b = java.nio.file.Files.readAllBytes(new File((String) ReflectionHelpers.getField(source, "dataSource")).toPath());
            for (int i = 4; i + 36 < b.length; i++) {
                if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                    java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(b, i + (b[i + 4] == 0 ? 16 : 24), 16);
                    long scale = header.getInt();
                    return (int) ((b[i + 4] == 0 ? header.getInt() & 0xFFFFFFFFL : header.getLong()) * 1000 / scale);
                }
            }
        } catch (Exception e) {
            // not a file this device reads: a stream, a picked file descriptor...
        }
        return 60_000;
    }

    /**
     * The device's recorder: what it records from start to stop is in the file the app named
     * (setOutputFile) once it stops, an MP4 movie as long as the recording (the camera gives the
     * host no frames, so the movie holds its header alone). Registered with @Config(shadows).
     */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        private long startedAt;

        @Implementation
        @Override
        protected void start() {
            super.start();
            startedAt = SystemClock.elapsedRealtime();
        }

        @Implementation
        @Override
        protected void stop() {
            if (getState() == STATE_RECORDING && getOutputPath() != null) {
                try {
                    Files.write(new File(getOutputPath()).toPath(),
                            MediaRoutes.movie((int) (SystemClock.elapsedRealtime() - startedAt)));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            super.stop();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        File file = fileOf(uri);
        return file == null ? null : mimeOf(file);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(uri);
        if (file == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{
                MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT};
        MatrixCursor cursor = new MatrixCursor(columns);
        List<Integer> ids = new ArrayList<>();
        File one = fileOf(uri);
        if (one != null) {
            ids.add(FILES.indexOf(one) + 1);
        } else if (selection != null && selection.replace(" ", "").startsWith("_id=") && selectionArgs != null) {
            if (fileOf(selectionArgs[0]) != null) ids.add(Integer.parseInt(selectionArgs[0]));
        } else {
            for (int i = 1; i <= FILES.size(); i++) ids.add(i);
        }
        for (int id : ids) {
            File file = FILES.get(id - 1);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case MediaStore.MediaColumns._ID: row[c] = id; break;
                    case MediaStore.MediaColumns.DATA: row[c] = file.getAbsolutePath(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME:
                    case MediaStore.MediaColumns.TITLE: row[c] = file.getName(); break;
                    case MediaStore.MediaColumns.SIZE: row[c] = file.length(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[c] = mimeOf(file); break;
                    case MediaStore.MediaColumns.WIDTH: row[c] = Math.max(0, bounds.outWidth); break;
                    case MediaStore.MediaColumns.HEIGHT: row[c] = Math.max(0, bounds.outHeight); break;
                    case MediaStore.MediaColumns.DATE_ADDED:
                    case MediaStore.MediaColumns.DATE_MODIFIED: row[c] = file.lastModified() / 1000; break;
                    case MediaStore.MediaColumns.DATE_TAKEN: row[c] = file.lastModified(); break;
                    case MediaStore.MediaColumns.ORIENTATION:
                    case MediaStore.MediaColumns.DURATION: row[c] = 0; break;
                    default: row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
