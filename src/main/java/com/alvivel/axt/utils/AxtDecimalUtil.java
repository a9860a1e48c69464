/*
 * Formats a double for display with at most one decimal digit and no trailing zero. For example,
 * 3.14 becomes "3.1", 5.0 becomes "5" and 0.5 becomes ".5".
 */
package com.alvivel.axt.utils;

import java.text.DecimalFormat;

public class AxtDecimalUtil {

    private static final String DEFAULT_FORMAT = "###.#";

    public static String getDisplayNumber(double number) {
        DecimalFormat df = new DecimalFormat(DEFAULT_FORMAT);
        return df.format(number);
    }
}
