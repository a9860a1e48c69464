/*
 * An immutable width and height pair. of is shorthand for the constructor. Neither value is
 * checked, so zero or negative sizes pass through unchanged.
 */
package com.alvivel.android.utils.common;

/**
 * A width and height in pixels.
 */
public class Dimension {

    private final int width;
    private final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static Dimension of(int width, int height) {
        return new Dimension(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** "widthxheight", e.g. "1080x1920". */
    @Override
    public String toString() {
        return width + "x" + height;
    }
}
