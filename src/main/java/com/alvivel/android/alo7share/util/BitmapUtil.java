package com.alvivel.android.alo7share.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for the share size checks.
 */
public class BitmapUtil {

    /**
     * Compresses the bitmap losslessly (PNG) and returns the encoded bytes, so the length can be
     * measured against the platforms' thumbnail limits. A null bitmap gives an empty array.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
