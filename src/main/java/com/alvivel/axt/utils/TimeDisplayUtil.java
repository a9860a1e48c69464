/*
 * Turns date-time strings into display text. This covers relative labels such as minutes or days
 * ago, whole-year differences between two dates, and chat timestamps whose format depends on how
 * recent the date is. Parsing and formatting are delegated to AxtDateTimeUtils, and the labels
 * come from string resources.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.content.res.Resources;

import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;

import java.text.ParseException;

import org.joda.time.DateTime;

public class TimeDisplayUtil {

	public static String getTimeDescriptionFromNow(String timeStr) {

		Resources res = CommonApplication.getContext().getResources();

		long time = AxtDateTimeUtils.getDateWithTime(timeStr).getMillis();
		// 时间为0时原样返回
		if (time == 0L) {
			return timeStr;
		}
		// Elapsed time is measured from now, so a future time gives a negative value and falls
		// into the just-now branch.
		long nowTextMillis = System.currentTimeMillis() - time;
		//小于1分钟
		if (nowTextMillis <= 60000L) {
			return res.getString(R.string.time_description_just_now);
		}
		//1分钟到1小时
		if (nowTextMillis <= 3600000L) {
			// Counts whole minutes by integer division: 150000 ms elapsed gives 2, followed by the
			// minutes-ago text.
			return nowTextMillis / 60000L + res.getString(R.string.time_description_x_minutes_ago);
		}
		//1小时到1天
		if (nowTextMillis <= 86400000L) {
			return nowTextMillis / 3600000L + res.getString(R.string.time_description_x_hours_ago);
		}
		//1天到2天
		if (nowTextMillis <= 172800000L) {
			return res.getString(R.string.time_description_yesterday);
		}
		//2天到3天
		if (nowTextMillis <= 259200000L) {
			return res.getString(R.string.time_description_the_day_before_yesterday);
		}
		//三天到90天
		if (nowTextMillis <= 7776000000L) {
			// Counts whole days: 4 days and 23 hours elapsed gives 4. Each bound is inclusive, so
			// exactly 90 days still shows a day count.
			return nowTextMillis / 86400000L + res.getString(R.string.time_description_x_days_ago);
		}
		//大于90天
		else {
			return res.getString(R.string.time_description_greater_than_90_days);
		}
	}

	/**
	 * 返回两个日期的年份差
	 *
	 * @param startDateStr 2022-11-11
	 * @param endDateStr   2022-11-15
	 */
	public static long getBetween(String startDateStr, String endDateStr) throws ParseException {
		DateTime startDate = AxtDateTimeUtils.getDate(startDateStr);
		DateTime endDate = AxtDateTimeUtils.getDate(endDateStr);
		// Only the year fields are compared, so 2022-12-31 to 2023-01-01 gives 1, and 2022-01-01
		// to 2022-12-31 gives 0.
		return endDate.getYear() - startDate.getYear();
	}

	/**
	 * 根据需要 返回时间： 年
	 *
	 * @param startDateStr 2014-01-02
	 * @param endDateStr   1990-10-18
	 */
	public static long getBetweenByDays(String startDateStr, String endDateStr) throws ParseException {

		DateTime startDate = AxtDateTimeUtils.getDate(startDateStr);
		DateTime endDate = AxtDateTimeUtils.getDate(endDateStr);

		// Divides whole days by 365 with truncation. When the end date precedes the start, as in
		// the documented example, both the day count and the result are negative.
		long days = daysOfTwo(startDate, endDate);
		long year = days / 365;
		return year;
	}

	public static long daysOfTwo(DateTime fDate, DateTime oDate) {
		long startDate = fDate.getMillis();
		long endDate = oDate.getMillis();
		// Integer division truncates toward zero, so 36 hours gives 1 and -36 hours gives -1.
		return (endDate - startDate) / 86400000L;
	}

	// 中文日期字符串 yyyy年MM月dd日
	public static String changeDateWithTimeFormatToCNDate(String dateTimeCN) {
		dateTimeCN = AxtDateTimeUtils.changeDateTimeStrFormatter(dateTimeCN);
		dateTimeCN = dateTimeCN.substring(0, 11);
		return dateTimeCN;
	}

	// 聊天时间
	public static String getDiffFormatChatTime(Context context, String dateStr) {
		String displayDate;
		// The checks run in order, so a date that is both yesterday and in this week shows the
		// yesterday format.
		if (AxtDateTimeUtils.isToday(dateStr)) {
			displayDate = AxtDateTimeUtils.getHM(dateStr);  // 今天显示时分
		} else if (AxtDateTimeUtils.isYesterday(dateStr)) {
			displayDate = AxtDateTimeUtils.getYesterdayHM(context, dateStr);  // 昨天显示
		} else if (AxtDateTimeUtils.isThisWeek(dateStr)) {
			displayDate = AxtDateTimeUtils.getThisWeekHM(context, dateStr);   // 本周显示
		} else {
			displayDate = AxtDateTimeUtils.changeDateTimeNoSecondStrFormatter(dateStr); // 超过一周的日期格式化显示
		}
		return displayDate;
	}

	// 聊天列表时间
	public static String getDiffFormatChatListTime(Context context, String dateStr) {
		String displayDate;
		if (AxtDateTimeUtils.isToday(dateStr)) {
			displayDate = AxtDateTimeUtils.getHM(dateStr);  // 今天显示：时分
		} else if (AxtDateTimeUtils.isYesterday(dateStr)) {
			displayDate = context.getString(R.string.time_description_yesterday);  // 昨天显示：昨天
		} else if (AxtDateTimeUtils.isThisWeek(dateStr)) {
			displayDate = context.getString(R.string.this_week);   // 本周显示：某天
		} else {
			// Older dates show a two-digit year, then month and day, separated by slashes.
			displayDate = AxtDateTimeUtils.changeDateTimeFormatter(dateStr).toString("yy/MM/dd"); // 超过一周的日期格式化显示：年月日 后两位
		}
		return displayDate;
	}

}
