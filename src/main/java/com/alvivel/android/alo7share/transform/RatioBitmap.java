/*
 * A Glide BitmapTransformation that pads a bitmap to a width:height ratio without scaling it. The
 * source stays at full size and is centred on a larger bitmap filled with the background color,
 * with the padding added along one axis only. updateDiskCacheKey, equals and hashCode all use the
 * same three fields, so instances with the same settings are treated as the same transformation.
 */
package com.alvivel.android.alo7share.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Pads an image with a background color to the given width/height ratio.
 *
 */
public class RatioBitmap extends BitmapTransformation {

    /**
     * Opaque white in ARGB, the default background.
     */
    private static final int WHITE = 0xFFFFFFFF;

    private static final String ID = "com.alvivel.android.alo7share.transform.RatioBitmap";
    /**
     * Bytes of the class name, written first into the disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private int heightRatio;
    private int widthRatio;
    private int backgroundColor;

    public RatioBitmap(int widthRatio, int heightRatio) {
        this(widthRatio, heightRatio, WHITE);
    }

    public RatioBitmap(int widthRatio, int heightRatio, int backgroundColor) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.backgroundColor = backgroundColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
            int outHeight) {
        // The output size comes only from the source size and the ratio; the outWidth and
        // outHeight Glide requests are overwritten below.
        final int outputWidth = toTransform.getWidth();
        final int outputHeight = toTransform.getHeight();
        float outputRatio = (float)outputWidth / 1.0F / (float)outputHeight;
        float widthRatioF = (float)this.widthRatio / 1.0F;
        float heightRatioF = (float)this.heightRatio;
        float targetRatio = widthRatioF / heightRatioF;
        // Exact float equality only; a source whose ratio differs even slightly from the target
        // still goes through the padding path.
        if (outputRatio == targetRatio) {
            return toTransform;
        }

        // A bitmap with no readable config falls back to ARGB_8888.
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap finalBitmap;
        int dx = 0;
        int dy = 0;

        // The source is too wide, so height is added. For 200x100 padded to 1:1, outputRatio is
        // 2.0 and targetRatio is 1.0, giving a 200x200 bitmap with dy = 50.
        if (targetRatio < outputRatio) {
            // 宽度不变，高度需要增大
            outHeight = (int)((float)outputWidth / widthRatioF * heightRatioF);
            finalBitmap = pool.get(outputWidth, outHeight, config);
            dy = Math.round((float)(outHeight - outputHeight) / 2.0F);
        } else {
            // 高度不变，宽度需要增大
            outWidth = (int)((float)outputHeight / 1.0F / heightRatioF * widthRatioF);
            finalBitmap = pool.get(outWidth, outputHeight, config);
            dx = Math.round((float)(outWidth - outputWidth) / 2.0F);
        }

        final Canvas finalBitmapCanvas = new Canvas(finalBitmap);
        // Filling first makes the padding strips the background color; the source is then drawn at
        // its centred offset.
        finalBitmapCanvas.drawColor(this.backgroundColor);
        finalBitmapCanvas.drawBitmap(toTransform, (float)dx, (float)dy, null);
        return finalBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Twelve bytes hold the three 4-byte ints, so different ratios or colors produce different
        // cache keys.
        messageDigest.update(ByteBuffer.allocate(12).putInt(this.widthRatio)
                .putInt(this.heightRatio).putInt(this.backgroundColor).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RatioBitmap)) {
            return false;
        }
        RatioBitmap other = (RatioBitmap) o;
        return this.widthRatio == other.widthRatio && this.heightRatio == other.heightRatio
                && this.backgroundColor == other.backgroundColor;
    }

    @Override
    public int hashCode() {
        // Combines the class name with the same three fields that equals compares, so equal
        // instances give equal hashes.
        int result = ID.hashCode();
        result = 31 * result + this.widthRatio;
        result = 31 * result + this.heightRatio;
        result = 31 * result + this.backgroundColor;
        return result;
    }
}
