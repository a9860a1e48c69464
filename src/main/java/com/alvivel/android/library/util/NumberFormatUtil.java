/*
 * Turns counts into display strings: grouped digits, a short ten-thousand form with one decimal
 * followed by the app's ten_thousand string resource, and capped forms such as "100+". Every
 * capped and ten-thousand form returns "0" for zero or negative input.
 */
package com.alvivel.android.library.util;

import com.alvivel.android.library.R;
import com.alvivel.android.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatUtil {

    public static String decimalFormat(int number, String format) {
		DecimalFormat decimalFormat = new DecimalFormat(format);
		return decimalFormat.format(number);
    }

    public static String formatSplitThousand(int number) {
		// Grouping uses the default locale's separator, e.g. 1234567 becomes "1,234,567" in an
		// English locale.
		DecimalFormat decimalFormat = new DecimalFormat("###,###");
		return decimalFormat.format(number);
    }

    public static String formatEndTenThousand(long number) {
        if(number <=0) {
            return String.valueOf(0);
        }

        String formatEndTenThousand;
        // Divides by 10,000 exactly and rounds half up: 12345 gives 1.2, 15550 gives 1.6, and
        // 99960 gives 10.0.
        if(number > 9999) {
            // 保留一位小数
            formatEndTenThousand = BigDecimal.valueOf(number).movePointLeft(4).setScale(1, BigDecimal.ROUND_HALF_UP)
                                                                         + Utils.getApp().getString(R.string.ten_thousand);
        } else {
        	formatEndTenThousand = String.valueOf(number);
        }

    	return formatEndTenThousand;
    }

    public static String formatEndTenThousandCareless(long number) {
        if(number <=0) {
            return String.valueOf(0);
        }
        String formatEndTenThousandCareless;
        // Divides through float and truncates: 19999 gives 1.9 here, where the half-up form gives
        // 2.0.
        if(number > 9999) {
            // 粗心保留
            formatEndTenThousandCareless = new BigDecimal((float) number / 10000).setScale(1, BigDecimal.ROUND_DOWN)
                                                                         + Utils.getApp().getString(R.string.ten_thousand);
        } else {
            formatEndTenThousandCareless = String.valueOf(number);
        }

        return formatEndTenThousandCareless;
    }

    public static String formatEndHundred(int number) {
        if(number <=0) {
            return String.valueOf(0);
        }

        String formatWithHundredAdded;
        // The cap is exclusive: 100 stays "100", and 101 becomes "100+".
        if(number > 100) {
            formatWithHundredAdded = String.format(Locale.getDefault(), "%1$d+", 100);
        } else {
            formatWithHundredAdded = String.valueOf(number);
        }

        return formatWithHundredAdded;
	}

    public static String formatEndThousand(int number) {
        if(number <=0) {
            return String.valueOf(0);
        }

        String formatWithThousandAdded;
        // Here the cap is 999: 999 stays "999", and 1000 becomes "999+".
        if(number > 999) {
            formatWithThousandAdded = String.format(Locale.getDefault(), "%1$d+", 999);
        } else {
            formatWithThousandAdded = String.valueOf(number);
        }

        return formatWithThousandAdded;
	}
}
