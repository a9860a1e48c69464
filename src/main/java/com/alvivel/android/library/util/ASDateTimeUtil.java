/*
 * Static helpers that parse, convert and print date-time text, mostly through Joda DateTime and
 * the shared DateTimeUtil, with java.time for offset handling and SimpleDateFormat for the current
 * time. Most methods catch parse or format failures and return an empty string, so callers must
 * treat "" as "no value". standardDateFormat turns an ISO-8601 string into a relative label
 * (yesterday, today or tomorrow) or into a pattern read from string resources, and its short
 * overload gets the context from Utils.getApp(). Other helpers read state on each call: the device
 * clock, the default zone, or the server clock held by ServerTimeTracker.
 */
package com.alvivel.android.library.util;

import android.content.Context;

import com.alvivel.android.library.ServerTimeTracker;
import com.alvivel.android.utils.R;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.date.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;

public class ASDateTimeUtil {
    /**
     * The Z letter prints the offset without a colon, such as +0800, while
     * TIME_FORMAT_WITH_TIMEZONE_COLON uses XXX for the form +08:00.
     */
    public static final String FEEDBACK_SUBMIT_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    public static final String                 SIMPLE_Y_M_D = "yyyy/MM/dd";
    public static final String                 SIMPLE_Y_M_D_LINE = "yyyy-MM-dd";

    public static final String                 SIMPLE_Y_M_D_DOT = "yyyy.MM.dd";

    public static final String                 SIMPLE_HH_MM = "HH:mm";

    public static final String TIME_FORMAT_WITH_MINUTE              = "yyyy-MM-dd HH:mm";

    public static final String TIME_FORMAT_WITH_TIMEZONE_COLON = "yyyy-MM-dd'T'HH:mm:ssXXX";
    /**
     * @param date Date be formated, only its first 10 characters are used
     */
    public static String changeFormat(String date) {
        if(StringUtils.isEmpty(date)) {
            return "";
        }
        // A non-empty input shorter than 10 characters makes substring throw
        // StringIndexOutOfBoundsException; null and "" return "" before this line.
        return DateTimeUtil.changeDateStrFormatter(date.substring(0, 10));
    }

    public static String formatISO2DateTime(String dateString, String formatString){
        String date = "";
        try {
            // Any parse or pattern failure is caught and logged, and the "" set above is returned.
            date = DateTimeUtil.getDateByISO8601Format(dateString).toString(formatString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 换成本地时间
     */
    public static String localDateTime(String utc, String format) {
        try {
            // An unparseable input returns an empty string. A parsed value is printed in the
            // device zone, using the given pattern.
            ZonedDateTime zonedDateTime = ZonedDateTime.parse(utc, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
            // ofPattern throws IllegalArgumentException for a bad pattern, and the catch below
            // does not cover it; only DateTimeParseException becomes "".
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
            return zonedDateTime.withZoneSameInstant(ZoneId.systemDefault()).format(formatter);
        } catch (DateTimeParseException ex) {
            return "";
        }
    }

    public static String localTimeZoneStr() {
        // Prints the device's current offset, for example "+08:00", or "Z" when the offset is
        // zero; the value can change with daylight saving.
        return ZonedDateTime.now(ZoneId.systemDefault()).getOffset().toString();
    }

    public static String formatDateTime(String formatString) {
        Date date = new Date();
        try {
            // A bad pattern throws IllegalArgumentException here, and the method returns ""
            // instead.
            SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.getDefault());
            return sdf.format(date.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatDateTime(int year, int month, int day, int hourOfDay, int minuteOfHour, String formatString) {
        String date = "";
        try {
            // Joda months run from 1 to 12, unlike Calendar's 0-based months. An out-of-range
            // field throws, and the method returns "".
            date = new DateTime(year, month, day, hourOfDay, minuteOfHour).toString(formatString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @return 当前年份 - date 的年份
     */
    public static int getYearsUntilNow(String date) {
        if (StringUtils.isEmpty(date)) {
            return 0;
        }
        // Compares calendar years only, so a date in December with now in the following January
        // gives 1, though only weeks have passed.
        return DateTimeUtil.getNow().getYear() - DateTimeUtil.getDate(date).getYear();
    }

    private static long millsToMinutes(long mills) {
        // Integer division floors to whole minutes and then adds one, so 0 ms gives 1 and 90,000
        // ms gives 2.
        return mills / (1000 * 60) + 1;
    }

    public static String millsToMinutesStr(long mills) {
        // Keeps only the minute within the hour: 3,600,000 ms gives 61 from millsToMinutes, and 61
        // % 60 prints "1".
        return String.valueOf((int) millsToMinutes(mills) % 60);
    }

    public static String getWeekDayText(DateTime startDateTime) {
        // Joda numbers Monday 1 through Sunday 7. The week_days array must therefore hold seven
        // names starting with Monday at index 0.
        return Utils.getApp().getResources().getStringArray(R.array.week_days)[startDateTime.getDayOfWeek() - 1];
    }

    public static boolean isOverCurrentYear(DateTime dateTime) {
        // Reads the device clock in its default zone, not the server time.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        if (dateTime.getYear() < currentYear) {
            return false;
        }
        // True only for a later year, or for the current year with a day of year after today.
        // Today itself returns false.
        return dateTime.getYear() != currentYear || dateTime.getDayOfYear() > currentDayOfYear;
    }

    public static String getFeedbackSubmitTime() {
        return DateTimeUtil.getNow().toString(FEEDBACK_SUBMIT_TIME_FORMAT);
    }

    public static boolean isServerTimeBetween(DateTime start, DateTime end) {
        if (start == null || end == null) {
            return false;
        }
        // Joda Interval throws IllegalArgumentException when end is before start. contains
        // includes the start instant and excludes the end instant.
        Interval interval = new org.joda.time.Interval(start, end);
        // Checks against the server clock from ServerTimeTracker rather than the device clock.
        return interval.contains(ServerTimeTracker.getServerTime().getMillis());
    }

    public static String standardDateFormat(String dtStr, boolean includeTime) {
        Context context = Utils.getApp();
        return standardDateFormat(context, dtStr, includeTime);
    }

    public static String standardDateFormat(Context context, String dtStr, boolean includeTime) {
        // now, tomorrow and yesterday come from the device clock and default zone, not from the
        // server time.
        DateTime now = DateTime.now();
        DateTime tomorrow = now.plusDays(1);
        DateTime yesterday = now.minusDays(1);
        if (dtStr == null) {
            return "";
        }
        DateTime date;
        try {
            date = DateTimeUtil.getDateByISO8601Format(dtStr);
        } catch (Exception e) {
            return "";
        }

        // The relative labels are tried only when the date is in the current year. If now is
        // January 1 and the date is the December 31 before it, this test fails and the full-year
        // pattern is used instead of the yesterday label.
        if (now.getYear() == date.getYear()) {
            // Yesterday is checked before today and tomorrow. Each check compares year and day of
            // year, so the time of day does not affect the label.
            if (yesterday.getYear() == date.getYear() && yesterday.dayOfYear().get() == date.dayOfYear().get()) {
                if (includeTime) {
                    return context.getString(com.alvivel.android.library.R.string.yesterday) + " " + date.toString(ASDateTimeUtil.SIMPLE_HH_MM);
                } else {
                    return context.getString(com.alvivel.android.library.R.string.yesterday);
                }
            }
            if (now.dayOfYear().get() == date.dayOfYear().get()) {
                if (includeTime) {
                    return context.getString(com.alvivel.android.library.R.string.today) + " " + date.toString(ASDateTimeUtil.SIMPLE_HH_MM);
                } else {
                    return context.getString(com.alvivel.android.library.R.string.today);
                }
            }
            if (tomorrow.getYear() == date.getYear() && tomorrow.dayOfYear().get() == date.dayOfYear().get()) {
                if (includeTime) {
                    return context.getString(com.alvivel.android.library.R.string.tomorrow) + " " + date.toString(ASDateTimeUtil.SIMPLE_HH_MM);
                } else {
                    return context.getString(com.alvivel.android.library.R.string.tomorrow);
                }
            }
            if (includeTime) {
                // The pattern is read from a string resource, so the output layout is set by the
                // resource, not here.
                return date.toString(context.getString(com.alvivel.android.library.R.string.MM_dd_HH_mm_format));
            } else {
                return date.toString(context.getString(com.alvivel.android.library.R.string.MM_dd_format));
            }
        } else {
            if (includeTime) {
                return date.toString(context.getString(com.alvivel.android.library.R.string.yyyy_MM_dd_HH_mm_format));
            } else {
                return date.toString(context.getString(com.alvivel.android.library.R.string.yyyy_MM_dd_format));
            }
        }
    }

    public static String secondForTime(int totalSeconds) {
        if(totalSeconds < 0){
            // Any negative input prints "00:00".
            return "00:00";
        }
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours do not wrap at 24: 90,000 seconds gives 25 hours.
        int hours = totalSeconds / 3600;

        StringBuilder formatBuilder = new StringBuilder();
        Formatter timeFormatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);
        if (hours > 0) {
            // 3725 seconds gives 1 hour, 2 minutes and 5 seconds, printed "1:02:05"; hours are not
            // zero-padded.
            return timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            // Under one hour only minutes and seconds are printed, so 65 seconds gives "01:05".
            return timeFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * 根据生日判断是否超过 xx 年
     */
    public static boolean isXYearsAgoBeforeNow(DateTime birthDay, int years) {
        // If birthDay is after now, the Interval constructor throws IllegalArgumentException.
        Interval interval = new org.joda.time.Interval(birthDay, DateTimeUtil.getNow());
        Period period = interval.toPeriod();
        // Counts only whole years in the period, so on the day before the anniversary the count is
        // one lower than the difference in calendar years.
        return period.getYears() >= years;
    }

}
