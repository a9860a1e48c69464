/*
 * Turns hex strings into Android color ints and builds GradientDrawable backgrounds with rounded
 * corners, an optional stroke and either a solid fill or a left-to-right gradient. The public
 * overloads delegate to package-private ones, passing 0 for the fill or the stroke.
 */
package com.alvivel.axt.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.apache.commons.lang3.StringUtils;

public class AxtColorUtil {

    /**
     * Prepends '#', so "FF0000" becomes "#FF0000"; Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public static int getColorCode(String colorStr) {
        String formatedColorStr = StringUtils.join(new String[] { "#", colorStr });
        return Color.parseColor(formatedColorStr);
    }

    static GradientDrawable createDrawable(int solidColor, int strokeColor, int strokeWidth, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        // A width of 0 or less means no stroke, which is how the gradient overload leaves it out.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // 0 means no fill, so the stroke-only overload gets an unfilled shape.
        if (solidColor != 0) {
            drawable.setColor(solidColor);
        }
        return drawable;
    }

    /**
     * 描边
     *
     * @param strokeColor
     * @param strokeWidth
     * @param cornerRadius
     * @return
     */
    public static GradientDrawable createDrawable(int strokeColor, int strokeWidth, float cornerRadius) {
        return createDrawable(0, strokeColor, strokeWidth, cornerRadius);
    }

    static GradientDrawable createDrawable(int[] bgColors, int strokeColor, int strokeWidth, float cornerRadius) {
        // The colors are laid out from left to right in array order.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, bgColors);
        drawable.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * 渐变填充
     *
     * @param colors
     * @param cornerRadius
     * @return
     */
    public static GradientDrawable createDrawable(int[] colors, float cornerRadius) {
        return createDrawable(colors, 0, 0, cornerRadius);
    }

}
