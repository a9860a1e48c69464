/*
 * Parses date-time text into Joda DateTime values, formats DateTime values and millisecond or
 * second counts back into text, and builds relative labels such as today, yesterday, this week or
 * this month for display. Most string parsers expect the "yyyy-MM-dd HH:mm:ss" pattern, the ISO
 * 8601 pattern, or one of them with the other as a fallback. Labels and localized patterns come
 * from Android string resources, read through a passed Context or the application context.
 * Relative checks compare against the current clock on every call, so the same input can give
 * different answers at different moments.
 */
package com.alvivel.axt.utils;

import android.content.Context;

import com.alvivel.android.utils.date.DateTimeUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.google.common.base.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * All members are static, so the class is used without creating instances.
 */
public class AxtDateTimeUtils {

  public static final String DATE_FORMAT = "yyyy-MM-dd";
  public static final String YYYY_MM_DD = "yyyy.MM.dd";
  public static final String YY_MM_DD = "yy/MM/dd";
  public static final String COLON = ":";
  public static final String ZERO = "0";
  public static final String TWO_ZERO = "00";
  public static final String SINGLE_QUOTATION = "'";
  public static final String Double_QUOTATION = "\"";
  public static final String SIMPLE_HH_MM = "HH:mm";
  public static final String HH_mm = "HH:mm";
  public static final String hh_mm = "hh:mm";
  public static final String DATE_TIME_FORMAT_SSS = "yyyy-MM-dd HH:mm:ss.SSS";
  public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
  public static final String DATE_TIME_FORMAT_Z = "yyyy-MM-dd'T'HH:mm:ssZ";
  public static final String DATE_TIME_FORMAT_ZZ = "yyyy-MM-dd'T'HH:mm:ssZZ";
  public static final String DATE_TIME_FORMAT_YYYYMMDD = "yyyyMMdd";
  /**
   * Thirty seconds in milliseconds, the grace window isStartTimeAfterNow subtracts from the
   * current clock.
   */
  public static final int TIME_LATE_THAN_SERVER = 30 * 1000;
  /**
   * A fixed 86,400,000 ms day, used to turn millisecond spans into day counts and day windows.
   */
  public static final long MILLIS_PER_DAY = 86400000L;
  public static String FORMAT_CN_MM_DD_HH_MM = "MM月dd日 HH:mm";
  public static final int HOURS_PER_DAY = 24;
  public static final int MINUTES_PER_HOUR = 60;
  public static final int SECONDS_PER_MINUTE = 60;
  /**
   * Derived values: 60 × 60 = 3600 seconds per hour, then × 24 = 86,400 seconds per day.
   */
  public static final long SECONDS_PER_HOUR = SECONDS_PER_MINUTE * MINUTES_PER_HOUR;
  public static final long SECONDS_PER_DAY = SECONDS_PER_HOUR * HOURS_PER_DAY;
  public static final int MILLIS_PER_SECOND = 1000;
  /**
   * 3600 × 1000 = 3,600,000 ms, used by isSameDay to build its eight-hour shift.
   */
  public static final long MILLIS_PER_HOUR = SECONDS_PER_HOUR * MILLIS_PER_SECOND;

  /*******************************
   * ******** parse Date functions **********
   ******************************/

  public static boolean isNowBetween(DateTime startTime, DateTime endTime) {
    // A missing bound counts as "not now" and returns false, rather than letting Interval build an
    // open range.
    if (startTime == null || endTime == null) {
      return false;
    }
    // Interval throws IllegalArgumentException when endTime is before startTime. containsNow
    // treats the start as inclusive and the end as exclusive.
    Interval interval = new Interval(startTime, endTime);
    return interval.containsNow();
  }

  public static boolean isBeforeNow(String datetime) {
    // The Joda parser must consume the whole text in exactly this pattern, otherwise it throws
    // IllegalArgumentException. The same applies to isAfterNow.
    DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(DATE_TIME_FORMAT);
    DateTime dateTime = dateTimeFormatter.parseDateTime(datetime);
    return isBeforeNow(dateTime);
  }

  public static boolean isBeforeNow(DateTime datetime) {
    // An instant equal to the current time is neither before nor after it, so both checks return
    // false for it.
    return datetime.isBefore(getNow());
  }

  public static boolean isAfterNow(String datetime) {
    DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(DATE_TIME_FORMAT);
    DateTime dateTime = dateTimeFormatter.parseDateTime(datetime);
    return isAfterNow(dateTime);
  }

  public static boolean isAfterNow(DateTime datetime) {
    return datetime.isAfter(getNow());
  }

  public static DateTime getDateWithTime(String datetime) {
    // The fixed pattern is tried first and the ISO 8601 parser second. For example, "yyyy-MM-dd
    // HH:mm:ss" text succeeds at once, while text with a 'T' and an offset falls through to the
    // ISO attempt.
    DateTimeFormatter defaultFormatter = DateTimeFormat.forPattern(DATE_TIME_FORMAT);
    try {
      return defaultFormatter.parseDateTime(datetime);
    } catch (IllegalArgumentException ignored) {
    }
    try {
      DateTimeFormatter formatter = ISODateTimeFormat.dateTimeParser();
      return formatter.parseDateTime(datetime);
    } catch (IllegalArgumentException e) {
      // Only the ISO failure is kept as the cause, because the first exception is discarded.
      throw new IllegalArgumentException("Unsupported date format: " + datetime, e);
    }
  }

  public static DateTime getDate(String date) {
    DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(DATE_FORMAT);
    // The date must be the whole string, so text that also carries a time part throws.
    return dateTimeFormatter.parseDateTime(date);
  }

  public static DateTime getDate(String date, String format) {
    DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(format);
    return dateTimeFormatter.parseDateTime(date);
  }

  /*******************************
   * ******** format Date functions **********
   ******************************/
  public static String getDateWithTimeStr(DateTime datetime, String dateTimeFormat) {
    // The pattern is applied in the DateTime's own zone, so two values for the same instant in
    // different zones print differently.
    return datetime.toString(dateTimeFormat);
  }

  public static String getDateWithTimeStr(DateTime datetime) {
    return datetime.toString(DATE_TIME_FORMAT);
  }

  public static String getDateWithTimeAndMillsStr(DateTime datetime) {
    return datetime.toString(DATE_TIME_FORMAT_SSS);
  }

  public static String getDateWithTimeAndMillsStr(long millis) {
    // withMillis keeps the zone of new DateTime(), the device default, so the millisecond count is
    // shown as local wall time.
    DateTime datetime = new DateTime();
    datetime = datetime.withMillis(millis);
    return datetime.toString(DATE_TIME_FORMAT_SSS);
  }

  public static String getDateWithTimeAndMillsStr(long millis, String format) {
    DateTime datetime = new DateTime();
    datetime = datetime.withMillis(millis);
    return datetime.toString(format);
  }

  /**
   * 将服务端返回的yyyy-MM-dd格式的日期字符串转为pattern指定的格式
   *
   * @param date yyyy-MM-dd格式的日期
   * @param pattern 目标格式
   * @return 按pattern格式化后的日期
   */
  public static String formatDate(String date, String pattern) {
    String newpattern = pattern;
    // SimpleDateFormat.parse(String) reads from the start of the text and may leave trailing text
    // unread, so ISO text that begins with a date also parses here. The parse is lenient by
    // default.
    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
    Date date2 = null;
    try {
      date2 = dateFormat.parse(date);
    } catch (ParseException | NullPointerException e) {
      e.printStackTrace();
      return "";
    }
    // 这里字符串转Date类型
    SimpleDateFormat sdf = new SimpleDateFormat(newpattern, Locale.getDefault());
    // 将Date按照目标格式转换为字符串形式
    date = sdf.format(date2);
    return date;
  }

  public static String formatDateTime(
      int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, String pattern) {
    try {
      // Out-of-range fields, such as month 13, make the constructor throw, and the catch turns
      // that into an empty string. The time is built in the device default zone.
      DateTime dateTime = new DateTime(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour);
      return dateTime.toString(pattern);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /*******************************
   * ******** common use functions **********
   ******************************/
  public static String standardDateFormat(String datetime) {
    return standardDateFormat(datetime, false);
  }

  public static String standardDateFormat(String datetime, boolean showTime) {
    // Uses the application context for resource lookups and shows the date without hour and minute
    // unless asked.
    return standardDateFormat(AxtApplication.getContext(), datetime, showTime);
  }

  /**
   * Labels one ISO 8601 value relative to the device's current day. In the current year it shows
   * yesterday, today or tomorrow, optionally followed by HH:mm, and otherwise a month-day pattern.
   * Other years get a full year pattern. Because the relative labels are checked only inside the
   * same-year branch, a value in a different calendar year always gets the full pattern, even when
   * it is yesterday or tomorrow across a year boundary.
   */
  public static String standardDateFormat(
      Context context, String datetime, boolean isShowHourAndMinute) {
    DateTime now = DateTime.now();
    DateTime tomorrow = now.plusDays(1);
    DateTime yesterday = now.minusDays(1);
    if (datetime == null) {
      return "";
    }
    DateTime displayDate;
    try {
      // A null input has already returned "". Any exception from the helper's parse also turns
      // into an empty string.
      displayDate = DateTimeUtil.getDateByISO8601Format(datetime);
    } catch (Exception e) {
      return "";
    }
    // Days are compared by year plus day-of-year, not by a 24-hour distance. So 23:59 yesterday
    // and 00:01 today fall on different days.
    if (now.getYear() == displayDate.getYear()) {
      if (yesterday.getYear() == displayDate.getYear()
          && yesterday.dayOfYear().get() == displayDate.dayOfYear().get()) {
        return isShowHourAndMinute
            ? context.getString(R.string.yesterday) + " " + displayDate.toString(HH_mm)
            : context.getString(R.string.yesterday);
      } else if (now.dayOfYear().get() == displayDate.dayOfYear().get()) {
        return isShowHourAndMinute
            ? context.getString(R.string.today) + " " + displayDate.toString(HH_mm)
            : context.getString(R.string.today);
      } else if (tomorrow.getYear() == displayDate.getYear()
          && tomorrow.dayOfYear().get() == displayDate.dayOfYear().get()) {
        return isShowHourAndMinute
            ? context.getString(R.string.tomorrow) + " " + displayDate.toString(HH_mm)
            : context.getString(R.string.tomorrow);
      } else {
        return isShowHourAndMinute
            ? displayDate.toString(context.getString(R.string.MM_dd_HH_mm_format))
            : displayDate.toString(context.getString(R.string.MM_dd_format));
      }
    } else {
      return isShowHourAndMinute
          ? displayDate.toString(context.getString(R.string.yyyy_MM_dd_HH_mm_format))
          : displayDate.toString(context.getString(R.string.yyyy_MM_dd_format));
    }
  }

  /**
   * Formats a start and end range, both ISO 8601 strings. Parse exceptions are not caught here and
   * reach the caller. "Now" is read through Calendar in the device default zone, while the parsed
   * values keep whatever zone the parse gives them.
   */
  public static String standardDateFormat(
      String startTime, String endTime, boolean isShowHourAndMinute) {
    DateTime startDateTime = DateTimeUtil.getDateByISO8601Format(startTime);
    DateTime endDateTime = DateTimeUtil.getDateByISO8601Format(endTime);
    Context context = AxtApplication.getContext();
    if (isShowHourAndMinute) {
      if (startDateTime.getYear() == endDateTime.getYear()) {
        if (startDateTime.getDayOfYear() == endDateTime.getDayOfYear()) {
          int year = Calendar.getInstance().get(Calendar.YEAR);
          int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
          if (year == startDateTime.getYear()) {
            if (day == startDateTime.getDayOfYear()) {
              return context.getString(R.string.today)
                  + " "
                  + formatDateTimeToString(startDateTime, HH_mm)
                  + "-"
                  + formatDateTimeToString(endDateTime, HH_mm);
            }
            // A signed day-of-year difference, where only exactly 1 means tomorrow. For example,
            // with today at day 100 and start day 101 the label is "tomorrow". Day 99 gives −1,
            // and day 105 gives 5, which both fall through to the month-day form.
            int dayOfYear = startDateTime.getDayOfYear() - day;
            if (dayOfYear == 1) {
              return context.getString(R.string.tomorrow)
                  + " "
                  + formatDateTimeToString(startDateTime, HH_mm)
                  + "-"
                  + formatDateTimeToString(endDateTime, HH_mm);
            }
            return formatDateTimeToString(startDateTime, context.getString(R.string.MM_dd_format))
                + " "
                + formatDateTimeToString(startDateTime, HH_mm)
                + "-"
                + formatDateTimeToString(endDateTime, HH_mm);
          } else {
            // A single-day range outside the current year repeats the full date and time on both
            // sides of the dash.
            return formatDateTimeToString(
                    startDateTime, context.getString(R.string.yyyy_MM_dd_HH_mm_format))
                + "-"
                + formatDateTimeToString(
                    endDateTime, context.getString(R.string.yyyy_MM_dd_HH_mm_format));
          }
        } else {
          // Different days within one year show month, day and time at each end, with no relative
          // label.
          return formatDateTimeToString(startDateTime, context.getString(R.string.MM_dd_HH_mm_format))
              + "-"
              + formatDateTimeToString(endDateTime, context.getString(R.string.MM_dd_HH_mm_format));
        }
      } else {
        return formatDateTimeToString(
                startDateTime, context.getString(R.string.yyyy_MM_dd_HH_mm_format))
            + "-"
            + formatDateTimeToString(
                endDateTime, context.getString(R.string.yyyy_MM_dd_HH_mm_format));
      }
    } else {
      if (startDateTime.getYear() == endDateTime.getYear()) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if (year == startDateTime.getYear()) {
          // Without hours, a single-day range collapses to one label. It reads "today" only when
          // it is the current day, and otherwise shows the start's month-day.
          if (startDateTime.getDayOfYear() == endDateTime.getDayOfYear()) {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            if (day == startDateTime.getDayOfYear()) {
              return context.getString(R.string.today);
            } else {
              return formatDateTimeToString(startDateTime, context.getString(R.string.MM_dd_format));
            }
          } else {
            return formatDateTimeToString(startDateTime, context.getString(R.string.MM_dd_format))
                + "-"
                + formatDateTimeToString(endDateTime, context.getString(R.string.MM_dd_format));
          }
        } else {
          if (startDateTime.getDayOfYear() == endDateTime.getDayOfYear()) {
            // A range in a past or future year prefixes the year number and the year resource to
            // the month-day text.
            return startDateTime.getYear()
                + context.getString(R.string.year)
                + formatDateTimeToString(startDateTime, context.getString(R.string.MM_dd_format));
          } else {
            return startDateTime.getYear()
                + context.getString(R.string.year)
                + " "
                + formatDateTimeToString(startDateTime, context.getString(R.string.MM_dd_format))
                + "-"
                + formatDateTimeToString(endDateTime, context.getString(R.string.MM_dd_format));
          }
        }
      } else {
        // Different years go back to the original strings through formatDate. That method reads
        // only their leading yyyy-MM-dd and returns "" for any side it cannot parse.
        return formatDate(startTime, context.getString(R.string.yyyy_MM_dd_format))
            + "-"
            + formatDate(endTime, context.getString(R.string.yyyy_MM_dd_format));
      }
    }
  }

  public static String formatDateTimeToString(DateTime dateTime, String pattern) {
    return dateTime.toString(pattern);
  }

  public static String getDateStr(DateTime dateTime) {
    return dateTime.toString(DATE_FORMAT);
  }

  public static String getDateOrTimeStr(DateTime dateTime, String pattern) {
    DateTime d = dateTime;
    return d.toString(pattern);
  }

  public static String getTimeStr(DateTime dateTime) {
    DateTime d = dateTime;
    return getDateOrTimeStr(d, SIMPLE_HH_MM);
  }

  public static DateTime getNow() {
    // The single clock read for most "now" comparisons here. isToday(long) and isStartTimeAfterNow
    // use System.currentTimeMillis, and the range formatter uses Calendar instead.
    return DateTime.now();
  }

  public static String getNowStr() {
    return getDateStr(getNow());
  }

  public static String getNowWithTimeStr() {
    return getDateWithTimeStr(getNow());
  }

  public static boolean isBefore(String dateWithTime1, String dateWithTime2) {
    // Each side goes through getDateWithTime, so either side may use the plain or the ISO form. A
    // side that fails throws IllegalArgumentException.
    return getDateWithTime(dateWithTime1).isBefore(getDateWithTime(dateWithTime2));
  }

  public static boolean isAfter(String dateWithTime1, String dateWithTime2) {
    return getDateWithTime(dateWithTime1).isAfter(getDateWithTime(dateWithTime2));
  }

  public static String addDaysToDateNow(int days) {
    return getDateStr(getNow().plusDays(days));
  }

  public static String addDaysToDate(String dateWithTime, int days) {
    // The result is always printed as DATE_TIME_FORMAT, so an ISO input loses its offset text in
    // the output.
    return getDateWithTimeStr(getDateWithTime(dateWithTime).plusDays(days));
  }

  public static String setWeek(String date) {
    return setWeek(DateTimeFormat.forPattern(DATE_FORMAT).parseDateTime(date));
  }

  public static String setWeek(DateTime day) {
    // Joda numbers days from 1 for Monday to 7 for Sunday. The week_days array must therefore
    // start at Monday and hold at least seven entries.
    return (AxtApplication.getContext().getResources().getStringArray(R.array.week_days))[
        day.getDayOfWeek() - 1];
  }

  public static DateTime getDateAfterSeveralWeeksLatestAfterNow(String date) {
    // Steps forward whole weeks until strictly after now. For example, a time 15 days ago moves to
    // 8 days ago, then 1 day ago, then 6 days ahead, which is returned. A value already in the
    // future is returned unchanged.
    DateTime day = DateTimeFormat.forPattern(DATE_TIME_FORMAT).parseDateTime(date);
    while (!day.isAfterNow()) {
      day = day.plusDays(7);
    }
    return day;
  }

  public static String getCurrentSystemTime() {
    String currentSystemTime = "";
    String todayHour;
    int hour = getNow().getHourOfDay();
    // Pads single-digit hours and always uses ":00" for minutes. So 9:45 gives "09:00" and 14:10
    // gives "14:00".
    if (hour >= 10) {
      todayHour = String.valueOf(hour);
    } else {
      todayHour = "0" + String.valueOf(hour);
    }
    currentSystemTime = todayHour + ":00";
    return currentSystemTime;
  }

  /**
   * 将yyyy-MM-dd HH:mm:ss格式的字符串转为中文日期时间格式
   */
  public static String changeDateTimeStrFormatter(String dateTime) {
    // The input must match yyyy-MM-dd HH:mm:ss exactly. The output pattern comes from a string
    // resource.
    DateTimeFormatter formatter = DateTimeFormat.forPattern(DATE_TIME_FORMAT);
    DateTime dateTime1 = formatter.parseDateTime(dateTime);
    DateTimeFormatter finalFormatter =
        DateTimeFormat.forPattern(
            CommonApplication.getContext().getString(R.string.date_time_format_chinese));
    return dateTime1.toString(finalFormatter);
  }

  public static DateTime changeDateTimeFormatter(String dateTime) {
    // The strict parser behind most of the string helpers below. Any other layout throws
    // IllegalArgumentException, and those helpers do not catch it.
    DateTimeFormatter formatter = DateTimeFormat.forPattern(DATE_TIME_FORMAT);
    DateTime dateTime1 = formatter.parseDateTime(dateTime);
    return dateTime1;
  }

  public static String changeDateTimeNoSecondStrFormatter(String dateTime) {
    DateTimeFormatter finalFormatter =
        DateTimeFormat.forPattern(
            CommonApplication.getContext().getString(R.string.format_cn_yy_mm_dd_hh_mm));
    return changeDateTimeFormatter(dateTime).toString(finalFormatter);
  }

  /**
   * 将yyyy-MM-dd HH:mm:ss格式的字符串转为不含年份和秒的中文格式
   */
  public static String changeFormatterAndCutYearAndSecond(String dateTime) {
    DateTimeFormatter finalFormatter =
        DateTimeFormat.forPattern(CommonApplication.getContext().getString(R.string.format_cn_mm_dd_hh_mm));
    return changeDateTimeFormatter(dateTime).toString(finalFormatter);
  }

  public static String changeFormatterAndCutYearAndAddWeek(String dateTime) {
    return changeDateTimeFormatter(dateTime).toString(CommonApplication.getContext().getString(R.string.format_cn_mm_dd_e_hh_mm));
  }

  /**
   * 将yyyy-MM-dd格式的字符串转为中文日期格式
   */
  public static String changeDateStrFormatter(String date) {
    DateTime dateTime = DateTimeFormat.forPattern(DATE_FORMAT).parseDateTime(date);
    return dateTime.toString(CommonApplication.getContext().getString(R.string.format_cn_date));
  }

  /**
   * 将yyyy-MM-dd HH:mm:ss格式的字符串转为中文月日格式
   *
   * @param dateTime yyyy-MM-dd HH:mm:ss
   */
  public static String convertFormatToMonthAndDay(String dateTime) {
    return changeDateTimeFormatter(dateTime).toString(CommonApplication.getContext().getString(R.string.format_cn_mm_dd));
  }

  public static String getDateByDateTime(String dateTime) {
    // Accepts either the plain or the ISO form, and keeps only the yyyy-MM-dd part in the value's
    // own zone.
    DateTime pattern = getDateWithTime(dateTime);
    return getDateStr(pattern);
  }

  public static String convertVoiceDuration(String duration) {
    String voiceDuration;
    // Null, empty or "0" all give 00'00" without parsing. Other text must be an integer, or
    // parseInt throws NumberFormatException. For example, "75" gives 01'15".
    if (Strings.isNullOrEmpty(duration) || duration.equals(ZERO)) {
      voiceDuration = TWO_ZERO + SINGLE_QUOTATION + TWO_ZERO + Double_QUOTATION;
    } else {
      int durationIntValue = Integer.parseInt(duration);
      voiceDuration = setSecondToMiniteSecond(durationIntValue);
    }
    return voiceDuration;
  }

  // Compares calendar days in UTC+8
  public static boolean isSameDay(long baseTs, long newTs) {
    // Shifting by eight hours before the integer division moves day boundaries to midnight UTC+8.
    // For example, 15:59 UTC maps to 23:59 of one day and 16:00 UTC to 00:00 of the next, so those
    // two instants are different days.
    long tsOffset = 8 * MILLIS_PER_HOUR;
    long diffBase = (baseTs + tsOffset) / MILLIS_PER_DAY;
    long diffNew = (newTs + tsOffset) / MILLIS_PER_DAY;

    return diffBase == diffNew;
  }

  @Deprecated
  public static boolean isToday(final long ts) {
    // "Today" here is the UTC+8 calendar day, whatever the device zone is.
    long now = System.currentTimeMillis();
    return isSameDay(now, ts);
  }

  public static boolean isToday(DateTime dateTime) {
    // Compares yyyyMMdd text, each value printed in its own zone. "Today" here therefore follows
    // the device zone for now, unlike the long overload.
    String now = DateTime.now().toString("yyyyMMdd");
    String baseDateTime = dateTime.toString("yyyyMMdd");
    return now.equals(baseDateTime);
  }

  public static boolean isToday(String dateTime) {
    // Parses strictly, then uses the UTC+8 day comparison of the long overload.
    return isToday(changeDateTimeFormatter(dateTime).getMillis());
  }

  public static String getHM(String dateTime) {
    return changeDateTimeFormatter(dateTime).toString(HH_mm);
  }

  public static String getYesterdayHM(Context context, String dateTime) {
    // StringUtils.join with no separator concatenates the pieces, so the " " element supplies the
    // only space.
    return StringUtils.join(
        new String[] {
            context.getString(R.string.time_description_yesterday),
            " ",
            changeDateTimeFormatter(dateTime).toString(HH_mm)
        });
  }

  public static boolean isThisWeek(String dateTime) {
    DateTime originalDateTime = changeDateTimeFormatter(dateTime);
    // Joda weeks start on Monday. The calendar year is compared, not the week-based year, so the
    // week number and the year can come from different years near New Year.
    return getNow().getYear() == originalDateTime.getYear()
        && getNow().getWeekOfWeekyear() == originalDateTime.getWeekOfWeekyear();
  }

  public static String getThisWeekHM(Context context, String dateTime) {
    DateTime originalDateTime = changeDateTimeFormatter(dateTime);
    // The full-width colon joins the "this week" label to the weekday. The weekday index follows
    // setWeek, with Monday at 0.
    return StringUtils.join(
        new String[] {
            context.getString(R.string.this_week),
            "：",
            context.getResources().getStringArray(R.array.week_days)[
                originalDateTime.getDayOfWeek() - 1],
            " ",
            originalDateTime.toString(HH_mm)
        });
  }

  public static boolean isStartTimeAfterNow(DateTime startTime) {
    // True when the start is later than the current clock minus 30 s. For example, a start 20 s in
    // the past gives −20,000 + 30,000 = 10,000 > 0, so it still counts as after now.
    return (startTime.getMillis() - (System.currentTimeMillis()
        - AxtDateTimeUtils.TIME_LATE_THAN_SERVER))
        > 0;
  }

  public static String getPartOfDateValue(String dateWithTime, int splitIndex) {
    // Index 0, 1 and 2 pick year, month and day from the date before the first space. An index
    // outside 0–2 throws ArrayIndexOutOfBoundsException.
    String currentPartOfDateValue = dateWithTime.split(" ")[0].split("-")[splitIndex];
    // Removes only one leading zero, so "05" becomes "5".
    if (currentPartOfDateValue.startsWith(ZERO)) {
      currentPartOfDateValue =
          currentPartOfDateValue.subSequence(1, currentPartOfDateValue.length()).toString();
    }
    return currentPartOfDateValue;
  }

  public static String setMillisecondToMiniteSecond(long millisecond) {
    // Example: 125,000 ms gives minute 2, and (125,000 − 120,000) / 1000 gives second 5, so the
    // result is 02'05".
    int minute = (int) millisecond / 60000;
    int second = (int) (millisecond - minute * 60000) / 1000;
    return setTimeToStr(minute) + SINGLE_QUOTATION + setTimeToStr(second) + Double_QUOTATION;
  }

  public static String setSecondToMiniteSecond(int durationIntValue) {
    // Seconds split into minutes and remainder. For example, 125 gives 02'05", and 3725 gives
    // 62'05" because hours are not split out.
    int minute = durationIntValue / 60;
    int second = durationIntValue % 60;
    return setTimeToStr(minute) + SINGLE_QUOTATION + setTimeToStr(second) + Double_QUOTATION;
  }

  public static String setSecondToMiniteSecondToCommonFormat(int durationIntValue) {
    // Same split with a colon, so 125 gives "02:05".
    int minute = durationIntValue / 60;
    int second = durationIntValue % 60;
    return setTimeToStr(minute) + COLON + setTimeToStr(second);
  }

  public static String getVideoTimeFormat(int durationIntValue) {
    // The input is in milliseconds and the minutes are not padded. So 125,000 gives "2:05", and
    // 3,725,000 gives "62:05".
    int minute = durationIntValue / 1000 / 60;
    int second = (durationIntValue / 1000) % 60;
    return minute + COLON + setTimeToStr(second);
  }

  public static String getTimeFormatFromSecond(int durationIntValue) {
    // Same as above but with seconds as input, so 3725 gives "62:05".
    int minute = durationIntValue / 60;
    int second = durationIntValue % 60;
    return minute + ":" + setTimeToStr(second);
  }

  /**
   * Zero gives "00" and 1 to 9 get a leading zero, so 7 gives "07". Values from 10 up and
   * negatives are returned unchanged, so 123 gives "123".
   */
  private static String setTimeToStr(int timeNum) {
    String timeNumStr = String.valueOf(timeNum);
    if (timeNum == 0) {
      timeNumStr = TWO_ZERO;
    } else if (timeNum > 0 && timeNum < 10) {
      timeNumStr = ZERO + timeNum;
    }
    return timeNumStr;
  }

  public static boolean afterWeekFromToday(DateTime homeWorkDeadline) {
    DateTime currentDay = new DateTime();
    // The reference point is today at 00:01:01 in the device zone, not midnight.
    currentDay = currentDay.withTime(0, 1, 1, 0);
    long diff = homeWorkDeadline.getMillis() - currentDay.getMillis();
    // Integer division keeps only whole 24-hour days. So a deadline exactly 7 days after the
    // reference gives 7 and true, while one second earlier gives 6 and false.
    long days = diff / (1000 * 60 * 60 * 24);
    if (days > 6) {
      return true;
    }
    return false;
  }

  /**
   * Values before the start of the day before yesterday show only the date description. Today
   * shows a morning or afternoon label with the 12-hour hh:mm. Anything else shows the day
   * description with the 24-hour HH:mm. "Today" uses the UTC+8 check, while the yesterday windows
   * use device-zone midnight.
   */
  public static String getAxtDisplayDateTime(Context context, DateTime dateTime) {
    String am = getAmOrPm(context, dateTime);
    String dayDesc = getDayDesc(context, dateTime);

    if (isThreeDaysAgo(dateTime)) {
      return dayDesc;
    }

    if (isToday(dateTime.getMillis())) {
      return StringUtils.join(new String[] {am, " ", dateTime.toString(hh_mm)});
    } else {
      return StringUtils.join(new String[] {dayDesc, " ", dateTime.toString(HH_mm)});
    }
  }

  public static String getAxtDisplayDateTime(Context context, String dateTime) {
    // A null or empty input is returned unchanged instead of being parsed.
    if (StringUtils.isEmpty(dateTime)) {
      return dateTime;
    }

    DateTime dateTimeObj;
    try {
      dateTimeObj = DateTimeUtil.getDateByISO8601Format(dateTime);
    } catch (Exception e) {
      // The fallback returns null instead of throwing. In that case the raw input text is returned
      // below.
      dateTimeObj = AxtDateTimeUtils.getDateTime(dateTime);
    }
    if (dateTimeObj == null) {
      return dateTime;
    }

    return getAxtDisplayDateTime(context, dateTimeObj);
  }

  public static String getMonthAndDay(DateTime dateTime) {
    return dateTime.toString(
        CommonApplication.getContext().getString(R.string.format_cn_mm_dd));
  }

  public static String getMonthAndDay(String date) {
    // getDate needs the whole string to be yyyy-MM-dd and throws otherwise.
    return getMonthAndDay(getDate(date));
  }

  public static String getMonthAndDayFromISO8601(String dateTime) {
    // Keeps the text before the first 'T', so only the date part of an ISO value is read.
    return getMonthAndDay(dateTime.split("T")[0]);
  }

  public static DateTime getYMDFromISO8601(String dateTime) {
    return getDate(dateTime.split("T")[0]);
  }

  public static long calculateDaysIncludingFirstDay(String startDateTime, String endDateTime) {
    // OffsetDateTime.parse requires an offset in the text. Each local date is taken in that
    // value's own offset.
    OffsetDateTime start = OffsetDateTime.parse(startDateTime);
    OffsetDateTime end = OffsetDateTime.parse(endDateTime);
    // Counts date boundaries crossed. Two values on the same local date give 0, and consecutive
    // dates give 1.
    return ChronoUnit.DAYS.between(start.toLocalDate(), end.toLocalDate());
  }

  public static String getBJTime() {
    // XXX prints the offset with a colon, such as +08:00. The US locale keeps the digits ASCII,
    // and the fixed zone makes the output independent of the device zone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    return sdf.format(new Date());
  }

  public static String getMonthAndDayByDateTime(String dateTime) {
    // getDateTime accepts the plain or the ISO form and returns null when neither parses.
    return getMonthAndDay(getDateTime(dateTime));
  }

  public static String getAxtDisplayMonth(Context context, DateTime dateTime) {
    int year = dateTime.getYear();
    int month = dateTime.getMonthOfYear();

    DateTime now = getNow();
    int currentYear = now.getYear();
    int currentMonth = now.getMonthOfYear();

    // The current month gives this_month. Another month of the current year indexes the months
    // array by month − 1, so January is index 0. Other years use the y_m_month pattern.
    if (year == currentYear) {
      if (month == currentMonth) {
        return context.getString(R.string.this_month);
      }
      return AxtApplication.getContext().getResources().getStringArray(R.array.months)[
          dateTime.getMonthOfYear() - 1];
    }

    return dateTime.toString(context.getString(R.string.y_m_month));
  }

  private static boolean isAm(DateTime dateTime) {
    // Hours 0 to 11 count as morning.
    return dateTime.getHourOfDay() < 12;
  }

  private static String getAmOrPm(Context context, DateTime dateTime) {
    // The morning or afternoon label appears only for today's values. Other days get an empty
    // string, so the caller's display omits it.
    if (isToday(dateTime.getMillis())) {
      return isAm(dateTime)
          ? context.getString(R.string.am)
          : context.getString(R.string.pm);
    }
    return "";
  }

  public static String getDayDesc(Context context, DateTime dateTime) {
    // The order matters: the named relative days are tried first, and only then is the year used
    // to pick a longer or shorter date pattern.
    if (isToday(dateTime.getMillis())) {
      return context.getString(R.string.today);
    } else if (isYesterday(dateTime)) {
      return context.getString(R.string.time_description_yesterday);
    } else if (isTheDayBeforeYesterday(dateTime)) {
      return context.getString(R.string.time_description_the_day_before_yesterday);
    } else if (isShowYear(dateTime)) {
      return dateTime.toString(context.getString(R.string.format_cn_date));
    } else {
      return dateTime.toString(context.getString(R.string.format_cn_mm_dd));
    }
  }

  private static boolean isThreeDaysAgo(long millis) {
    DateTime dateTime = AxtDateTimeUtils.getNow().withTimeAtStartOfDay();
    // The cutoff is midnight two days ago. For example, at Wednesday 10:00 the cutoff is Monday
    // 00:00, and anything earlier counts.
    long threeDySagoMillis = dateTime.minusDays(2).getMillis();

    return millis < threeDySagoMillis;
  }

  public static String getTwoWeeksAgo() {
    // Goes back exactly 14 days and keeps the time of day, printed in DATE_TIME_FORMAT.
    DateTime dateTime = AxtDateTimeUtils.getNow().minusDays(14);
    return AxtDateTimeUtils.getDateWithTimeStr(dateTime);
  }

  private static boolean isThreeDaysAgo(DateTime dateTime) {
    return isThreeDaysAgo(dateTime.getMillis());
  }

  private static boolean isYesterday(DateTime dateTime) {
    return isYesterday(dateTime.getMillis());
  }

  public static boolean isYesterday(String dateTime) {
    return isYesterday(changeDateTimeFormatter(dateTime).getMillis());
  }

  private static boolean isYesterday(long millis) {
    DateTime dateTime = AxtDateTimeUtils.getNow().withTimeAtStartOfDay();
    long yesterDayMillis = dateTime.minusDays(1).getMillis();
    long offset = millis - yesterDayMillis;

    // Accepts the half-open window from yesterday's midnight up to, but not including, today's
    // midnight, in the device zone.
    return offset >= 0 && offset < MILLIS_PER_DAY;
  }

  private static boolean isTheDayBeforeYesterday(DateTime dateTime) {
    return isTheDayBeforeYesterday(dateTime.getMillis());
  }

  private static boolean isTheDayBeforeYesterday(long millis) {
    DateTime dateTime = AxtDateTimeUtils.getNow().withTimeAtStartOfDay();
    // The window starts at midnight two days ago and spans one fixed day length.
    long theDaybeforeYesterdayMillis = dateTime.minusDays(2).getMillis();
    long offset = millis - theDaybeforeYesterdayMillis;

    return offset >= 0 && offset <= MILLIS_PER_DAY;
  }

  private static boolean isShowYear(DateTime dateTime) {
    return !(AxtDateTimeUtils.getNow().getYear() == dateTime.getYear());
  }


  public static String getYMD(String dateWithTime) {
    // Splits at spaces and takes the first piece. getHMS throws ArrayIndexOutOfBoundsException
    // when the text has no space.
    return dateWithTime.split(" ")[0];
  }

  public static String getHMS(String dateWithTime) {
    return dateWithTime.split(" ")[1];
  }

  public static String getYear(String dateTime) {
    // Leading zeros are kept here, unlike getPartOfDateValue. The same holds for getMonth and
    // getDaY.
    return dateTime.split(" ")[0].split("-")[0];
  }

  public static String getMonth(String dateTime) {
    return dateTime.split(" ")[0].split("-")[1];
  }

  public static String getDaY(String date) {
    return date.split(" ")[0].split("-")[2];
  }

  /**
   * Same two-step parse as getDateWithTime, but it returns null instead of throwing when both
   * attempts fail.
   */
  public static DateTime getDateTime(String datetime) {
    try {
      DateTimeFormatter defaultFormatter = DateTimeFormat.forPattern(DATE_TIME_FORMAT);
      return defaultFormatter.parseDateTime(datetime);
    } catch (IllegalArgumentException e) {
    }

    try {
      DateTimeFormatter formatter = ISODateTimeFormat.dateTimeParser();
      return formatter.parseDateTime(datetime);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static int getDifferenceDayFromNow(long dateTime) {
    long currentTimeMillis = getNow().getMillis();
    // Only future instants give a count, truncated to whole days. For example, 36 hours ahead
    // gives 1. Any past instant gives 0.
    return dateTime >= currentTimeMillis
        ? Long.valueOf((dateTime - currentTimeMillis) / MILLIS_PER_DAY).intValue()
        : 0;
  }

  public static String getDateTimeString(DateTime dateTime) {
    return dateTime.toString(AxtApplication.getContext().getString(R.string.year_mon_day));
  }

  public static int changeTimeToMinute(int second) {
    // Rounds up to whole minutes. So 61 gives 2, 120 gives 2 and 0 gives 0.
    int minute = second / 60;
    return minute * 60 < second ? minute + 1 : minute;
  }

  public static String toIso8601FormatStr(DateTime datetime) {
    // Joda's default toString prints the full ISO 8601 form with milliseconds and a
    // colon-separated offset.
    return datetime.toString();
  }

  public static DateTime getDateByISO8601Format(String date) {
    // The ISO parser accepts date-only or date-time text. A parsed offset is applied, and the
    // result is expressed in the device default zone.
    DateTimeFormatter formatter = ISODateTimeFormat.dateTimeParser();
    return formatter.parseDateTime(date);
  }

  public static String formatISO2DateTime(String dateTime, String pattern) {
    try {
      // Any failure during the parse or the formatting is printed and yields "".
      DateTime dateTimeObj = getDateByISO8601Format(dateTime);
      return dateTimeObj.toString(pattern);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String toLocalDateTimeStr(String iso8601dateTime) {
    // The input is parsed with the Z offset pattern. The output's ZZ pattern prints the offset
    // with a colon.
    DateTime dateTime = DateTimeFormat.forPattern(DATE_TIME_FORMAT_Z).parseDateTime(iso8601dateTime);
    // Moves the instant into the device zone, so the printed wall time and offset are local.
    dateTime = dateTime.withZone(DateTimeZone.getDefault());

    return DateTimeFormat.forPattern(DATE_TIME_FORMAT_ZZ).print(dateTime);
  }

  public static String dateToLocalDateTimeStr(String date) {
    LocalDate localDate = DateTimeFormat.forPattern(DATE_FORMAT).parseLocalDate(date);
    // toDateTimeAtStartOfDay uses the first valid instant of the day, which matters where a zone
    // skips midnight.
    DateTime dateTime = localDate.toDateTimeAtStartOfDay(DateTimeZone.getDefault());
    return DateTimeFormat.forPattern(DATE_TIME_FORMAT_ZZ).print(dateTime);
  }

  public static String getVideoLessonCountDown(String endTime) {
    Context context = AxtApplication.getContext();
    // The default result, "0" followed by the minute label, is returned for past end times and any
    // failure.
    String minuteStr =  StringUtils.join(new String[]{String.valueOf(0), context.getString(R.string.minute)});;
    DateTime endDateTime = null;
    try {
      // The end must be in yyyy-MM-dd HH:mm:ss, or the catch below returns the default.
      endDateTime = AxtDateTimeUtils.changeDateTimeFormatter(endTime);
      // 结束时间已过，返回0分钟
      if (endDateTime == null || endDateTime.isBefore(AxtDateTimeUtils.getNow())) {
        return minuteStr;
      }
      if (StringUtils.isBlank(endTime) || endDateTime == null) {
        return minuteStr;
      }
      Interval interval = new Interval(AxtDateTimeUtils.getNow(), endDateTime);
      Duration duration = interval.toDuration();
      // Duration.toPeriod fills only hours, minutes, seconds and milliseconds, never days. That is
      // why the days test uses getStandardDays.
      Period period = duration.toPeriod();

      StringBuffer resultStr = new StringBuffer();
      // One or more whole days shows only the day count. For example, 2 days 5 hours gives "2" and
      // the day label.
      if (duration.getStandardDays() > 0) {
        resultStr.append(String.valueOf(duration.getStandardDays())).append(context.getString(R.string.day));
      } else {
        if (period.getHours() > 0) {
          resultStr.append(String.valueOf(period.getHours())).append(context.getString(R.string.hour));
        }
        if (period.getMinutes() > 0) {
          resultStr.append(String.valueOf(period.getMinutes())).append(context.getString(R.string.minute));
        }

        // A remainder under a minute is rounded up. For example, 45 s left gives "1" and the
        // minute label, while 2 h 30 m 20 s gives 2 hours and 30 minutes with the seconds dropped.
        if (period.getDays() == 0 && period.getHours() == 0 && period.getMinutes() == 0 && period.getSeconds() > 0) {
          resultStr.append(String.valueOf(1)).append(context.getString(R.string.minute));
        }

      }
      return resultStr.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return minuteStr;
  }

  public static boolean isXYearsAgoBeforeNow(DateTime dateTime, int numberOfYearsAgo) {
    // The Interval throws when dateTime is after now. Years are counted on the calendar, so a
    // value 17 years 11 months old does not meet 18.
    Period period = new Interval(dateTime, getNow()).toPeriod();
    return period.getYears() >= numberOfYearsAgo;
  }

  public static String secondForTime(int totalSeconds) {
    // Negative totals print "00:00" instead of negative fields.
    if (totalSeconds < 0) {
      return "00:00";
    }
    int seconds = totalSeconds % 60;
    // Examples: 3725 splits into 1 h, 2 m and 5 s and gives "1:02:05". 125 gives "02:05".
    int minutes = (totalSeconds / 60) % 60;
    int hours = totalSeconds / 3600;

    StringBuilder stringBuilder = new StringBuilder();
    Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
    stringBuilder.setLength(0);
    if (hours > 0) {
      return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
    } else {
      return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
  }

  public static DateTime setLastTimeOfDate(DateTime dateTime) {
    // Only hours, minutes and seconds are set. The millisecond field keeps the input's value.
    return dateTime.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59);
  }
}
