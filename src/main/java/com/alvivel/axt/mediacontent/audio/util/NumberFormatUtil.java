/*
 * Turns counts into short display strings: grouped digits, values over 9999 in units of ten
 * thousand with a localized suffix, and caps such as 100+ and 999+.
 */
package com.alvivel.axt.mediacontent.audio.util;

import com.alvivel.android.utils.Utils;
import com.alvivel.axt.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatUtil {
    // eg :pattern = "#.00" eg: pattern = "000.00"
    public static String decimalFormat(int number, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(number);
    }

    /**
     * Groups by thousands with the default locale's separator, so 1234567 gives 1,234,567.
     */
    public static String formatSplitThousand(int number) {
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        return decimalFormat.format(number);
    }

    /**
     * Divides by 10000 exactly and rounds half up to one decimal, so 15550 gives 1.6 plus the
     * suffix. Zero and negative counts give "0".
     */
    public static String formatEndTenThousand(long readingCount) {
        if (readingCount <= 0) {
            return String.valueOf(0);
        } else if (readingCount> 9999) {
            return (BigDecimal.valueOf(readingCount).movePointLeft(4).setScale(1, BigDecimal.ROUND_HALF_UP)) + Utils.getApp().getString(R.string.ten_thousand);
        }
        return String.valueOf(readingCount);
    }

    public static String formatEndTenThousandCareless(long readingCount) {
        if (readingCount <= 0) {
            return String.valueOf(0);
        } else if (readingCount> 9999) {
            // Uses float division and rounds down, so 19999 gives 1.9 where formatEndTenThousand
            // gives 2.0.
            return (new BigDecimal(readingCount / 10000f).setScale(1, BigDecimal.ROUND_DOWN)) + Utils.getApp().getString(R.string.ten_thousand);
        }
        return String.valueOf(readingCount);
    }

    /**
     * Only values above 100 are capped, so 100 stays "100" and 101 becomes "100+".
     */
    public static String formatEndHundred(int readingCount) {
        if (readingCount <= 0) {
            return String.valueOf(0);
        } else if (readingCount > 100) {
            return String.format(Locale.getDefault(), "%1$d+", 100);
        }
        return String.valueOf(readingCount);
    }

    public static String formatEndThousand(int readingCount) {
        if (readingCount <= 0) {
            return String.valueOf(0);
        } else if (readingCount > 999) {
            return String.format(Locale.getDefault(), "%1$d+", 999);
        }
        return String.valueOf(readingCount);
    }

}
