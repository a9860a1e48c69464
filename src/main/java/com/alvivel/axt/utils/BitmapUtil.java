/*
 * Writes bitmaps to files, creating missing folders, and decodes photo files with their pixels
 * turned to match the EXIF orientation tag. Writing reports failure as an unchecked exception,
 * while reading returns null for an undecodable file.
 */
package com.alvivel.axt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps written to files, and photos turned upright.
 */
public class BitmapUtil {

    /**
     * Writes the bitmap to the path in the given format and returns the file.
     */
    public static File bitmapToFiles(String path, Bitmap bitmap, Bitmap.CompressFormat format,
                                     int quality) {
        File file = new File(path);
        File parent = file.getParentFile();
        // FileOutputStream cannot create a file in a folder that does not exist, so the folders
        // are made first.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The stream is closed even when compressing throws. An IOException becomes an
        // IllegalStateException, so callers get either the file or an exception.
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(format, quality, output);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write bitmap to " + path, e);
        }
        return file;
    }

    /**
     * Decodes the photo turned as its EXIF orientation says.
     */
    public static Bitmap rotationImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Null when the file is missing or not an image.
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled; mirrored or missing orientations leave
            // degrees at 0.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            // If the EXIF data cannot be read, the photo is returned as decoded.
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees, width and height swap, e.g. 4000x3000 becomes 3000x4000; the true
        // flag filters pixels while rotating.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
