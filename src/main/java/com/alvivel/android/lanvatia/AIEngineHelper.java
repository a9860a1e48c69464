package com.alvivel.android.lanvatia;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Puts the engine's resource files from the app's assets where the engine can read them.
 */
public class AIEngineHelper {

    /** The app's external files folder, or the internal one when there is no external storage. */
    public static File getFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Copies the asset into getFilesDir once (an existing copy is reused) and returns its path;
     * with unzip, the asset is a zip that is unpacked into a folder named after it (without the
     * extension), whose path is returned. Null when the asset can't be copied.
     */
    public static String extractResourceOnce(Context context, String name, boolean unzip) {
        File dir = getFilesDir(context);
        File target = new File(dir, name);
        try {
            if (!target.exists() || target.length() == 0) {
                File tmp = new File(target.getPath() + ".tmp");
                copyAsset(context, name, tmp);
                if (!tmp.renameTo(target)) {
                    throw new IOException("Could not rename " + tmp);
                }
            }
            if (!unzip) {
                return target.getAbsolutePath();
            }
            int dot = name.lastIndexOf('.');
            File unzipDir = new File(dir, dot > 0 ? name.substring(0, dot) : name + "_files");
            if (!unzipDir.exists()) {
                File tmpDir = new File(unzipDir.getPath() + ".tmp");
                unzip(target, tmpDir);
                if (!tmpDir.renameTo(unzipDir)) {
                    throw new IOException("Could not rename " + tmpDir);
                }
            }
            return unzipDir.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copyAsset(Context context, String name, File target) throws IOException {
        InputStream in = context.getAssets().open(name);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static void unzip(File zip, File toDir) throws IOException {
        toDir.mkdirs();
        String base = toDir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(toDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    continue; // entry outside the folder
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
