/*
 * Joda-Time helpers that parse "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" strings, format DateTime
 * values with fixed patterns or with localized patterns and labels from app resources, and compare
 * times with now. The relative-day checks measure from getNow().withTimeAtStartOfDay() in the
 * default zone, while isToday goes through isSameDay's fixed UTC+8 shift. The duration formatters
 * split seconds or milliseconds into minutes and seconds and pad them through setTimeToStr. The
 * string-splitting getters expect a space between date and time and hyphens inside the date.
 */
package com.alvivel.android.utils.date;

import android.content.Context;

import com.alvivel.android.utils.R;
import com.alvivel.android.utils.Utils;
import com.google.common.base.Strings;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

public class DateTimeUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_FORMAT_SSS = DATE_TIME_FORMAT + ".SSS";
    public static final String DATE_TIME_FORMAT_YYYYMMDD = "yyyyMMdd";
	public static final String HH_mm = "HH:mm";
	public static final String hh_mm = "hh:mm";
	public static final String YY_MM_DD = "yy/MM/dd";

	public static final int MILLIS_PER_SECOND = 1000;
	public static final long MILLIS_PER_HOUR = 1000 * 60 * 60;
	public static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
	public static final int SECONDS_PER_MINUTE = 60;
	public static final int MINUTES_PER_HOUR = 60;
	public static final int HOURS_PER_DAY = 24;
	/**
	 * A 30-second tolerance in milliseconds, used by isStartTimeAfterNow.
	 */
	public static final int TIME_LATE_THAN_SERVER = 30 * 1000;
	public static final String Double_QUOTATION = "\"";
	public static final String SINGLE_QUOTATION = "'";
	public static final String COLON = ":";
	public static final String TWO_ZERO = "00";
	public static final String ZERO = "0";

	public static boolean isNowBetween(DateTime start, DateTime end) {
		if(start == null || end == null){
			return false;
		}
		// Joda's Interval throws IllegalArgumentException when end is before start. containsNow
		// includes start and excludes end.
		return new Interval(start, end).containsNow();
	}

	/**
	 * Joda's parseDateTime throws IllegalArgumentException if the string does not match
	 * DATE_TIME_FORMAT exactly, and so do the other string-parsing methods here.
	 */
	public static boolean isBeforeNow(String date) {
		return isBeforeNow(DateTimeFormat.forPattern(DATE_TIME_FORMAT).parseDateTime(date));
	}

	public static boolean isBeforeNow(DateTime date) {
		return date.isBefore(getNow());
	}

	public static boolean isAfterNow(String date) {
		return isAfterNow(DateTimeFormat.forPattern(DATE_TIME_FORMAT).parseDateTime(date));
	}

	public static boolean isAfterNow(DateTime date) {
		return date.isAfter(getNow());
	}

	public static DateTime getDateWithTime(String dateStr) {
		return DateTimeFormat.forPattern(DATE_TIME_FORMAT).parseDateTime(dateStr);
	}

	public static DateTime getDate(String dateStr) {
		return DateTimeFormat.forPattern(DateTimeUtil.DATE_FORMAT).parseDateTime(dateStr);
	}

	public static DateTime getDate(String dateStr, String format) {
		return DateTimeFormat.forPattern(format).parseDateTime(dateStr);
	}

	public static DateTime getDateByISO8601Format(String dateTimeStr) {
		return ISODateTimeFormat.dateTimeParser().parseDateTime(dateTimeStr);
	}

	public static String changeFormat(String dateTimeStr, String outputPattern) {
		// The input must be in DATE_TIME_FORMAT, and only the output pattern varies.
		return changeDateTimeFormatter(dateTimeStr).toString(outputPattern);
	}

	public static String changeFormat(String dateTimeStr) {
		return changeDateTimeFormatter(dateTimeStr)
				.toString(Utils.getApp().getString(R.string.format_cn_date));
	}

	public static String getDateWithTimeStr(DateTime date, String format) {
		return date.toString(format);
	}

	public static String getDateWithTimeStr(DateTime date) {
		return getDateWithTimeStr(date, DATE_TIME_FORMAT);
	}

    public static String getDateWithTimeAndMillsStr(DateTime date){
        return date.toString(DATE_TIME_FORMAT_SSS);
    }

    public static String getDateWithTimeAndMillsStr(long dateMillis){
        DateTime date = new DateTime();
        // Starts from a default-zone DateTime and swaps in the given millis, so the timestamp
        // prints in the default zone.
        date = date.withMillis(dateMillis);
        return date.toString(DATE_TIME_FORMAT_SSS);
    }

	public static String getDateStr(DateTime date) {
		return getDateOrTimeStr(date, DATE_FORMAT);
	}

	public static String getDateOrTimeStr(DateTime date, String format) {
		return date.toString(format);
	}

	public static String getTimeStr(DateTime date) {
		return getDateOrTimeStr(date, HH_mm);
	}

	public static DateTime getNow() {
		return DateTime.now();
	}

	public static String getNowStr() {
		return getDateStr(getNow());
	}

	public static String getNowWithTimeStr() {
		return getDateWithTimeStr(getNow());
	}

	public static boolean isBefore(String beforeDate, String afterDate) {
		return getDateWithTime(beforeDate).isBefore(getDateWithTime(afterDate));
	}

	public static boolean isAfter(String beforeDate, String afterDate) {
		return getDateWithTime(beforeDate).isAfter(getDateWithTime(afterDate));
	}

	public static String addDaysToDateNow(int days) {
		return getDateStr(getNow().plusDays(days));
	}

	public static String addDaysToDate(String dateTimeStr, int days) {
		return getDateWithTimeStr(getDateWithTime(dateTimeStr).plusDays(days));
	}

	public static String setWeek(String date) {
		return setWeek(DateTimeFormat.forPattern(DATE_FORMAT).parseDateTime(date));
	}

	public static String setWeek(DateTime day) {
		// getDayOfWeek runs from 1 for Monday to 7 for Sunday, so week_days index 0 must be Monday
		// and the array needs seven entries.
		return Utils.getApp().getResources().getStringArray(R.array.week_days)[day.getDayOfWeek() - 1];

	}

	/**
	 * 从给定时间开始每次加一周，返回第一个晚于当前时间的日期
	 */
	public static DateTime getDateAfterSeveralWeeksLatestAfterNow(String dateStr) {
		// If the parsed time is already after now, it is returned unchanged. If it lies 10 days in
		// the past, adding 7 days gives 3 days ago and adding 14 gives 4 days ahead, which is
		// returned.
		DateTime cal = DateTimeFormat.forPattern(DATE_TIME_FORMAT).parseDateTime(dateStr);
		while (cal.isAfterNow() == false) {
			cal = cal.plusDays(7);
		}
		return cal;
	}

	/**
	 * 取当前系统时间的整点时间
	 *
	 * 格式为24小时，例如10:00
	 */
	public static String getCurrentSystemTime() {
		int hour = getNow().getHourOfDay();
		// Minutes are dropped, so 9:45 gives "09:00" and 14:10 gives "14:00".
		String HourString = hour >= 10 ? String.valueOf(hour) : ZERO + hour;
		return HourString + ":" + TWO_ZERO;
	}

	public static String changeDateTimeStrFormatter(String dateTimeStr) {
		return changeDateTimeFormatter(dateTimeStr).toString(Utils.getApp().getString(R.string.date_time_format_chinese));
	}

	public static DateTime changeDateTimeFormatter(String dateTimeStr) {
		return DateTimeFormat.forPattern(DATE_TIME_FORMAT).parseDateTime(dateTimeStr);
	}

	public static String changeDateTimeNoSecondStrFormatter(String dateTimeStr) {
		return changeDateTimeFormatter(dateTimeStr).toString(Utils.getApp().getString(R.string.format_cn_yy_mm_dd_hh_mm));
	}

    //将时间去掉年和秒返回
    public static String changeFormatterAndCutYearAndSecond(String dateTimeStr){
        return changeDateTimeFormatter(dateTimeStr).toString(Utils.getApp().getString(R.string.format_cn_mm_dd_hh_mm));
    }

	//将去掉年增添星期显示
	public static String changeFormatterAndCutYearAndAddWeek(String dateTimeStr){
		return changeDateTimeFormatter(dateTimeStr).toString(Utils.getApp().getString(R.string.format_cn_mm_dd_e_hh_mm));
	}

	public static String changeDateStrFormatter(String dateStr) {
		return DateTimeFormat.forPattern(DATE_FORMAT).parseDateTime(dateStr).toString(Utils.getApp().getString(R.string.format_cn_date));
	}

	public static String convertFormatToMonthAndDay(String dateTimeStr) {
		return changeDateTimeFormatter(dateTimeStr).toString(Utils.getApp().getString(R.string.format_cn_mm_dd));
	}

    public static String getDateByDateTime(String datetime) {
        DateTime dateTime = getDateWithTime(datetime);
        return getDateStr(dateTime);
    }

	public static String convertVoiceDuration(String duration) {
		// "0" and empty input short-circuit. Anything else must parse as an integer of seconds, or
		// parseInt throws NumberFormatException, so "75" gives 01'15".
		if (Strings.isNullOrEmpty(duration) || duration.equals("0")) {
			return "00'00\"";
		}
		return setSecondToMiniteSecond(Integer.parseInt(duration));
	}

	/**
	 *
	 * 以中国为时区
	 *
	 */

	public static boolean isSameDay(long mills1, long mills2) {
		// UTC+8
		return ((mills1 + 1000 * 60 * 60 * 8) / (MILLIS_PER_DAY)) == ((mills2 + 1000 * 60 * 60 * 8) / (MILLIS_PER_DAY));
	}

	/**
	 * Uses isSameDay's fixed UTC+8 shift, not the device zone: adding 8 hours before dividing by a
	 * day moves each day boundary to 16:00 UTC.
	 */
	public static boolean isToday(long mills) {
		return isSameDay(System.currentTimeMillis(), mills);
	}

	public static boolean isStartTimeAfterNow(DateTime startTime) {
		DateTime nowInUTC = new DateTime(System.currentTimeMillis());
		// Counts as after now unless the start is 30 s or more in the past. A start 10 s ago gives
		// diff=30000-10000=20000>0, which is true.
		long diff = startTime.getMillis() - (nowInUTC.getMillis() - DateTimeUtil.TIME_LATE_THAN_SERVER);
		return diff > 0;
	}

	/**
	 * index 0, 1 and 2 select year, month and day from the part before the first space. One
	 * leading zero is stripped, so month "05" gives "5".
	 */
	public static String getPartOfDateValue(String time, int index) {
		String dateTime = time.split(" ")[0];
		String year = dateTime.split("-")[index];
		if (year.startsWith("0")) {
			year = (String) year.subSequence(1, year.length());
		}
		return year;
	}

	public static String setMillisecondToMiniteSecond(long duration) {
		// 125000 ms gives minute 2 and second 5, formatted as 02'05".
		int minute = (int) duration / 60000;
		int second = (int) (duration - minute * 60 * 1000) / 1000;
		return setTimeToStr(minute) + SINGLE_QUOTATION + setTimeToStr(second) + Double_QUOTATION;
	}

	public static String setSecondToMiniteSecond(int duration) {
		int minute = duration / 60;
		int second = duration % 60;
		return setTimeToStr(minute) + SINGLE_QUOTATION + setTimeToStr(second) + Double_QUOTATION;
	}

	public static String setSecondToMiniteSecondToCommonFormat(int value) {
		int minute = value / 60;
		int second = value % 60;
		return setTimeToStr(minute) +COLON + setTimeToStr(second);
	}

	public static String getVideoTimeFormat(int duration) {
		// Input is in milliseconds, and the minute is not padded: 65000 gives "1:05".
		int second = duration / 1000;
		int minute = second / 60;
		int second1 = second % 60;
		return minute + COLON + setTimeToStr(second1);
	}

	public static String getTimeFormatFromSecond(int second) {
		// 605 seconds gives minute 10 and second 5, formatted as "10:05".
		int minute = second / 60;
		int second1 = second % 60;
		return minute + COLON + setTimeToStr(second1);
	}

	/**
	 * 将分或秒转为两位数字符串
	 */
	private static String setTimeToStr(int time) {
		// 0 gives "00" and 1–9 are zero-padded. 10 and above and negative values are returned
		// unchanged, so 123 gives "123".
		if (time == 0) {
			return TWO_ZERO;
		}
		if (time > 0 && time < 10) {
			return ZERO + time + "";
		}
		return time + "";
	}

	public static boolean afterWeekFromToday(DateTime endTime) {
		DateTime todayDate = new DateTime();
		// Measures from today at 00:01:01. Whole days are truncated, so true needs at least 7 full
		// days: an end 7 days ahead at noon gives 7, which is greater than 6.
		todayDate = todayDate.withTime(0, 1, 1, 0);
		long duration = (endTime.getMillis() - todayDate.getMillis()) / MILLIS_PER_DAY;
		return duration > 6;
	}

	/**
	 * Text older than the start of the day before yesterday shows only the date description from
	 * getDayDesc. Today shows the am/pm label plus 12-hour time. Yesterday and the day before show
	 * their label plus 24-hour time.
	 */
	public static String getDisplayDateTime(Context context, String serverTime) {
		if (StringUtils.isEmpty(serverTime))
			return "";
		DateTime dateTime = getDateTime(serverTime);
		String amOrPm = getAmOrPm(context, dateTime);
		String tvDay = getDayDesc(context, dateTime);
		if (isThreeDaysAgo(dateTime)) {
			return tvDay;
		} else {
			if (isToday(dateTime.getMillis())) {
				return StringUtils.join(new String[] { amOrPm, " ", dateTime.toString(hh_mm) });
			}
			return StringUtils.join(new String[] { tvDay, " ", dateTime.toString(HH_mm) });
		}
	}

	public static String getMonthAndDay(DateTime dateTime) {
		return dateTime.toString(Utils.getApp().getString(R.string.format_cn_mm_dd));
	}

	public static String getMonthAndDay(String dateTimeStr) {
		return getMonthAndDay(getDate(dateTimeStr));
	}

	public static String getMonthAndDayByDateTime(String dateTimeStr) {
		return getMonthAndDay(getDateTime(dateTimeStr));
	}

	public static String getDisplayMonth(Context context, DateTime dateTime) {
		int year = dateTime.getYear();
		int month = dateTime.getMonthOfYear();
		DateTime localTime = getNow();
		// Same year and month gives the this_month label, and same year gives the months array
		// entry at index month-1. Any other year uses the y_m_month pattern.
		if (year == localTime.getYear()) {
			if (month == localTime.getMonthOfYear()) {
				return context.getString(R.string.this_month);
			} else {
				return Utils.getApp().getResources().getStringArray(R.array.months)[dateTime.getMonthOfYear() - 1];
			}
		} else {
			return dateTime.toString(context.getString(R.string.y_m_month));
		}
	}

	private static boolean isAm(DateTime date) {
		return date.getHourOfDay() < 12;
	}

	private static String getAmOrPm(Context context, DateTime dateTime) {
		if (isToday(dateTime.getMillis())) {
			return context.getString(isAm(dateTime) ? R.string.am : R.string.pm);
		}
		return "";
	}

	public static String getDayDesc(Context context, DateTime dateTime) {
		// Order matters here: today, then yesterday, then the day before. Older dates get the full
		// date pattern when the year differs from now, and month-day otherwise.
		if (isToday(dateTime.getMillis())) {
			return context.getString(R.string.today);
		} else if (isYesterday(dateTime)) {
			return context.getString(R.string.time_description_yesterday);
		} else if (isTheDayBeforeYesterday(dateTime)) {
			return context.getString(R.string.time_description_the_day_before_yesterday);
		} else if (isShowYear(dateTime)) {
			return dateTime.toString(context.getString(R.string.format_cn_date));
		}
		return dateTime.toString(context.getString(R.string.format_cn_mm_dd));
	}

	private static boolean isThreeDaysAgo(long time) {
		// The cutoff is the start of the day before yesterday, so anything earlier than that day
		// returns true.
		return time < getNow().withTimeAtStartOfDay().minusDays(2).getMillis();
	}

	public static String getTwoWeeksAgo() {
		return getDateWithTimeStr(getNow().minusDays(14));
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

	private static boolean isYesterday(long time) {
		// True when the time falls in [start of yesterday, start of yesterday + 24h).
		long delta = time - getNow().withTimeAtStartOfDay().minusDays(1).getMillis();
		return delta >= 0 && delta < MILLIS_PER_DAY;
	}

	private static boolean isTheDayBeforeYesterday(DateTime dateTime) {
		return isTheDayBeforeYesterday(dateTime.getMillis());
	}

	private static boolean isTheDayBeforeYesterday(long time) {
		long delta = time - getNow().withTimeAtStartOfDay().minusDays(2).getMillis();
		// The upper bound is inclusive, so the exact start of yesterday also matches here.
		// getDayDesc tests isYesterday first, so that instant is labelled yesterday.
		return delta >= 0 && delta <= MILLIS_PER_DAY;
	}

	private static boolean isShowYear(DateTime dateTime) {
		return getNow().getYear() != dateTime.getYear();
	}

	public static String getYMD(String date) {
		// Returns the part before the first space. getHMS below needs a space, or indexing [1]
		// throws ArrayIndexOutOfBoundsException.
		return date.split(" ")[0];
	}

	public static String getHMS(String date) {
		return date.split(" ")[1];
	}

	public static String getYear(String dateTime) {
		String date = dateTime.split(" ")[0];
		return date.split("-")[0];
	}

	public static String getMonth(String dateTime) {
		String date = dateTime.split(" ")[0];
		return date.split("-")[1];
	}

	public static String getDaY(String dateTime) {
		String date = dateTime.split(" ")[0];
		return date.split("-")[2];
	}

	public static DateTime getDateTime(String dateStr) {
		return DateTimeFormat.forPattern(DATE_TIME_FORMAT).parseDateTime(dateStr);
	}

	public static int getDifferenceDayFromNow(long start) {
		long now = getNow().getMillis();
		// Future times give whole days, truncated, so 36 hours ahead gives 1. Past times give 0.
		return start >= now ? Long.valueOf((start - now) / MILLIS_PER_DAY).intValue() : 0;
	}

	public static long getDifferenceFromNow(DateTime start, DateTime now) {
		// The absolute gap plus one extra minute (1000*60 ms), whichever argument is later.
		return Math.abs(start.getMillis() - now.getMillis()) + MILLIS_PER_SECOND * SECONDS_PER_MINUTE;
	}

	public static String getDateTimeString(DateTime dateTime) {
		return dateTime.toString(Utils.getApp().getString(R.string.year_mon_day));
	}

	public static int changeTimeToMinute(int time) {
		int result = time / 60;
		// Rounds seconds up to whole minutes: 61 gives 2, 120 gives 2, and 0 gives 0.
		if (result * 60 < time) {
			result = result + 1;
		}
		return result;
	}

	public static String toIso8601FormatStr(DateTime date) {
		// Joda's DateTime.toString() prints ISO8601 with milliseconds and the zone offset.
		return date.toString();
	}
}
