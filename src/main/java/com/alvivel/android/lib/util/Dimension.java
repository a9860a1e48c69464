package com.alvivel.android.lib.util;

/**
 * A width and height in pixels, as com.alvivel.android.utils.common.Dimension.
 */
public class Dimension extends com.alvivel.android.utils.common.Dimension {

    public Dimension(int width, int height) {
        super(width, height);
    }

    public static Dimension of(int width, int height) {
        return new Dimension(width, height);
    }
}
