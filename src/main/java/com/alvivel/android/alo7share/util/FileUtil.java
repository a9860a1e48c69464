package com.alvivel.android.alo7share.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copy helpers that write into the external cache directory; a file with the same name already
 * there is overwritten.
 */
public class FileUtil {

    /**
     * copy the file from the app's private directory to external storage(cache path)
     * @param file the file need to cache. only files inside the app's private directory are copied
     * @param context context
     * @return the file in the external cache, the original file if it is not in the app's private directory,
     * or null if the copy fails
     */
    public static File copyFileToExternalStorage(File file, Context context) {

        // The parent of the files directory is the app's private data root, so any path under it
        // counts as private.
        String appDatabasePath = context.getFilesDir().getParent();

        String originalFilePath = file.getAbsolutePath();

        if(originalFilePath.startsWith(appDatabasePath)) {
            // Only the file name is kept, so two private files with the same name map to the same
            // cache file.
            File cacheFile = new File(context.getExternalCacheDir(), file.getName());
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(file);
                out = new FileOutputStream(cacheFile);

                // Copies in 1 KB chunks; a 2500-byte file takes three reads of 1024, 1024 and 452
                // bytes.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if(in != null) {
                        in.close();
                    }
                    if(out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return cacheFile;
        }

        return file;
    }

    /**
     * copy the file from assets to external storage
     *
     * @param context
     * @param fileName
     * @return the final file
     */
    public static File copyAssetDefaultIconToExternalStorage(Context context, String fileName) {

        File cachedFile = new File(context.getExternalCacheDir() + "/" + fileName);

        // A non-empty cached copy is reused without comparing it to the asset; an empty or missing
        // file is written again.
        if(cachedFile.length() > 0 && cachedFile.exists()) {
            return cachedFile;
        }

        InputStream in = null;
        OutputStream out = null;
        AssetManager assetManager = context.getApplicationContext().getAssets();

        try {

            in = assetManager.open(fileName);
            out = new FileOutputStream(cachedFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Null means the asset could not be read or the cache file not written; the finally
            // block still closes both streams.
            return null;
        } finally {
            try {

                if(in != null) {
                    in.close();
                }

                if(out != null) {
                    out.flush();
                    out.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return cachedFile;
    }

    /**
     * read the whole file into a byte array
     *
     * @param file the file to read
     * @return the file's bytes
     * @throws IOException when the file can't be read
     */
    public static byte[] readFileToByteArray(File file) throws IOException {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(file.length(), 32));
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
