/*
 * Describes which camera to preview and where: position and size as fractions of the container, a
 * stacking index and a camera facing. Each getter normalizes its raw field: fractions are clamped
 * to 0..1, z is floored at 0 and facing is forced to 0 or 1. The profile constants are read by
 * subclasses such as RecordingParam.
 */
package com.alvivel.android.jsvideorecording.model;

public class PreviewParam {
    protected static final int VIDEO_PROFILE_320x240 = 0;
    protected static final int VIDEO_PROFILE_640x480 = 1;
    protected static final int VIDEO_PROFILE_800x600 = 2;
    protected static final int VIDEO_PROFILE_DEVICE_SPECIFIC = -1;

    /**
     * Any value other than 0 reads back as 1 through getCamFacing.
     */
    private int camFacing = 1;// 1:front, 0:back, default 1
    // 0% start point, from left to right 0->1
    private float x;
    // 0% start point, from top to bottom 0->1
    private float y;
    private float width;
    private float height;
    private int z;

    /**
     * Clamps x, e.g. -0.2 gives 0 and 1.5 gives 1; NaN passes through because both comparisons are
     * false.
     */
    public float getStartPercent() {
        if(x < 0) {
            return 0;
        }
        if(x > 1) {
            return 1;
        }
        return x;
    }
    public float getTopPercent() {
        if(y < 0) {
            return 0;
        }
        if(y > 1) {
            return 1;
        }
        return y;
    }

    /**
     * A negative z such as -3 becomes 0.
     */
    public int getZPosition() {
        return Math.max(z ,0);
    }

    public float getWidth() {
        if(width < 0) {
            return 0;
        }
        if(width > 1) {
            return 1;
        }
        return width;
    }

    public float getHeight() {
        if(height < 0) {
            return 0;
        }
        if(height> 1) {
            return 1;
        }
        return height;
    }

    public int getCamFacing() {
        return getCamFacing(camFacing);
    }

    /**
     * 0 maps to 0, and every other code, e.g. -1 or 2, maps to 1.
     */
    public static int getCamFacing(int camFacing) {
        if(camFacing == 0) {
            return 0;
        }
        return 1;
    }
}
