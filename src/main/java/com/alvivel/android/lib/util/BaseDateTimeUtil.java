/*
 * Converts between Joda DateTime values and strings: the date-only pattern serves parsing and
 * formatting, and the pattern with milliseconds serves formatting only.
 */
package com.alvivel.android.lib.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class BaseDateTimeUtil {

  public static final String DATE_FORMAT = "yyyy-MM-dd";
  public static final String DATE_TIME_FORMAT_SSS = "yyyy-MM-dd HH:mm:ss.SSS";

  /**
   * Text that does not match yyyy-MM-dd makes parseDateTime throw IllegalArgumentException.
   */
  public static DateTime getDate(String dateStr) {
    DateTimeFormatter formatter = DateTimeFormat.forPattern(DATE_FORMAT);
    return formatter.parseDateTime(dateStr);
  }

  public static String getDateStr(DateTime d) {
    return d.toString(DATE_FORMAT);
  }

  public static String getDateWithTimeAndMillsStr(DateTime d) {
    return d.toString(DATE_TIME_FORMAT_SSS);
  }

  /**
   * withMillis keeps the default time zone of the new DateTime, so the text shows local time.
   */
  public static String getDateWithTimeAndMillsStr(long time) {
    DateTime d = new DateTime();
    d = d.withMillis(time);
    return d.toString(DATE_TIME_FORMAT_SSS);
  }
}
