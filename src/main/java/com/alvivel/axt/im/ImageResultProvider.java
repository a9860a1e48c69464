package com.alvivel.axt.im;

import com.alvivel.axt.lib.image.CustomGallery;

import java.util.List;

/**
 * Hands pictures or a recorded video picked in another screen back to the chat that asked for
 * them. The chat calls setNeedResult with its conversation id before opening the picker; the
 * picker calls setImageResult; the chat reads the result once in onResume with getImageResult.
 */
public class ImageResultProvider {
    private static String needResultKey;
    private static List<CustomGallery> imageResult;

    private ImageResultProvider() {
    }

    public static synchronized void setNeedResult(String key) {
        needResultKey = key;
        imageResult = null;
    }

    public static synchronized void setImageResult(List<CustomGallery> result) {
        imageResult = result;
    }

    /**
     * The result parked for this key, or null when another key asked for it or nothing was
     * chosen. A result is handed out once.
     */
    public static synchronized List<CustomGallery> getImageResult(String key) {
        if (key == null || !key.equals(needResultKey)) {
            return null;
        }
        List<CustomGallery> result = imageResult;
        if (result != null) {
            imageResult = null;
            needResultKey = null;
        }
        return result;
    }
}
