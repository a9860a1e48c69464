package com.alvivel.android.alo7share.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Puts an image on an opaque white background, so transparent parts show white. The size is
 * kept.
 */
public class WhiteBitmap extends BitmapTransformation {

    /**
     * Opaque white in ARGB.
     */
    private static final int WHITE = 0xFFFFFFFF;

    private static final String ID = "com.alvivel.android.alo7share.transform.WhiteBitmap";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Glide's outWidth and outHeight are ignored; the source keeps its own size. An image without
     * alpha is returned as is.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (!toTransform.hasAlpha()) {
            return toTransform;
        }
        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap finalBitmap = pool.get(width, height, config);

        final Canvas canvas = new Canvas(finalBitmap);
        // A pooled bitmap may hold old pixels, so it is filled before the source is drawn over it.
        canvas.drawColor(WHITE);
        canvas.drawBitmap(toTransform, 0f, 0f, null);
        return finalBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WhiteBitmap;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
