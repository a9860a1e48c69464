/*
 * Keeps one shared instance, created lazily on the first getInstance call, whose loadPhoto hands
 * the Uri to Glide to load into the view with a cross-fade.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Loads the photos picked from the album into their thumbnails with Glide.
 */
public class GlideEngine {

    /**
     * Marked volatile so that a thread which sees a non-null reference, outside the lock in
     * getInstance, also sees a fully built object.
     */
    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
