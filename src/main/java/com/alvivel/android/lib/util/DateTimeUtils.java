/*
 * Parses yyyy-MM-dd strings into Joda DateTime values and formats DateTime values back as dates or
 * as timestamps with milliseconds; DialogUtil uses the date methods to fill date pickers from a
 * TextView and write the choice back.
 */
package com.alvivel.android.lib.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeUtils {

  public static final String DATE_FORMAT = "yyyy-MM-dd";
  public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
  public static final String DATE_TIME_FORMAT_SSS = "yyyy-MM-dd HH:mm:ss.SSS";
 
  /**
   * A string that does not match yyyy-MM-dd throws IllegalArgumentException.
   */
  public static DateTime getDate(String dateStr) {
    DateTimeFormatter formatter = DateTimeFormat.forPattern(DATE_FORMAT);
    return formatter.parseDateTime(dateStr);
  }

  public static String getDateStr(DateTime d) {
    return d.toString(DATE_FORMAT);
  }

  public static String getDateWithTimeAndMillsStr(long time) {
    DateTime d = new DateTime();
    d = d.withMillis(time);
    return d.toString(DATE_TIME_FORMAT_SSS);
  }
}
