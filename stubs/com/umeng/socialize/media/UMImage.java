// Stand-in for Umeng share (com.umeng.socialize, share-core), which no registry serves: an image
// to share, holding the bitmap it was made from.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
