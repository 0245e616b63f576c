/*
 * Turns date strings or epoch seconds into how long ago they were, in the largest whole unit that
 * is not zero. stringToDate parses a string with a given pattern. compareDateByMillis and
 * compareDateBySeconds pass that instant and the current time to getDateDiffInMilliSeconds, then
 * split the difference into days, hours and minutes. Anything under a minute, and any empty or
 * unparseable string, comes back as JUST with result 0.
 */
package com.pelvalor.android.weight.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.pelvalor.android.weight.utils.QWeightTime.TIMETYPE;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间差计算工具类
 */
public class QyxWeightTimeUtils {

	long time = System.currentTimeMillis();
	/**
	 * A SimpleDateFormat pattern on a 24-hour clock, usable as the format argument of the string
	 * methods.
	 */
	public final static String _standardFormat = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 字符串时间转成Date
	 * 
	 * @param time
	 * @param format
	 * @return
	 */
	public static Date stringToDate(String time, String format) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		// Null or empty input returns null instead of throwing; any other text that does not match
		// the pattern throws ParseException to the caller.
		if (TextUtils.isEmpty(time))
			return null;
		return sdf.parse(time);
	}

	/**
	 * 字符串时间取秒字段（0-59）
	 * 
	 * @param time
	 * @param format
	 * @return
	 */
	public static long stringToSecond(String time, String format) {
		// Returns the seconds field of the parsed time, not an epoch count: a time ending in :42
		// gives 42.
		long seconds = 0;
		try {
			Date date = stringToDate(time, format);
			// An empty time string yields a null Date and keeps 0, as a parse failure does.
			if (date != null)
				seconds = date.getSeconds();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return seconds;
	}

	/**
	 * 计算指定时间与当前时间的差
	 * 
	 * @param date
	 *            时间（字符串格式）
	 * @param format
	 *            时间格式
	 */
	public static QWeightTime compareDateByMillis(Context mContext, String date, String format) {
		QWeightTime mQWeightTime = new QWeightTime();
		try {
			Date d1 = stringToDate(date, format);
			if (d1 == null)
				throw new ParseException("Empty date", 0);
			Date d2 = new Date(System.currentTimeMillis());

			// The difference is positive when the date is in the past. Each unit is checked in
			// turn: 90 minutes (5,400,000 ms) gives 0 days, then 1 hour, so HOUR 1 is returned and
			// the remaining 30 minutes are dropped. A future date gives negative results, since
			// long division truncates toward zero.
			long diff = getDateDiffInMilliSeconds(d2, d1);
			long days = diff / DateUtils.DAY_IN_MILLIS;
			if (days != 0) {
				mQWeightTime.type = TIMETYPE.DAY;
				mQWeightTime.result = days;
				return mQWeightTime;
			}
			long hours = (diff % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS;
			if (hours != 0) {
				mQWeightTime.type = TIMETYPE.HOUR;
				mQWeightTime.result = hours;
				return mQWeightTime;
			}
			long minutes = (diff % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;
			if (minutes != 0) {
				mQWeightTime.type = TIMETYPE.MINUTE;
				mQWeightTime.result = minutes;
				return mQWeightTime;
			}
			mQWeightTime.type = TIMETYPE.JUST;
			mQWeightTime.result = 0;
			return mQWeightTime;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// This is reached only after a ParseException, so a failed parse looks the same as a time
		// less than a minute ago.
		mQWeightTime.type = TIMETYPE.JUST;
		mQWeightTime.result = 0;
		return mQWeightTime;
	}

	public static QWeightTime compareDateBySeconds(Context mContext, long seconds) {
		// The argument is epoch seconds.
		Date d1 = new Date(seconds * DateUtils.SECOND_IN_MILLIS);
		// The current time is truncated to whole seconds, so both instants have the same
		// granularity as the argument.
		Date d2 = new Date(getNowSeconds() * DateUtils.SECOND_IN_MILLIS);

		long diff = getDateDiffInMilliSeconds(d2, d1);
		long days = diff / DateUtils.DAY_IN_MILLIS;
		QWeightTime mQWeightTime = new QWeightTime();
		if (days != 0) {
			mQWeightTime.type = TIMETYPE.DAY;
			mQWeightTime.result = days;
			return mQWeightTime;
		}
		long hours = (diff % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS;
		if (hours != 0) {
			mQWeightTime.type = TIMETYPE.HOUR;
			mQWeightTime.result = hours;
			return mQWeightTime;
		}
		long minutes = (diff % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;
		if (minutes != 0) {
			mQWeightTime.type = TIMETYPE.MINUTE;
			mQWeightTime.result = minutes;
			return mQWeightTime;
		}
		mQWeightTime.type = TIMETYPE.JUST;
		mQWeightTime.result = 0;
		return mQWeightTime;
	}

	/**
	 * 获取当前时间（秒）
	 * 
	 * @return
	 */
	public static long getNowSeconds() {
		return System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS;
	}

	public static Calendar convertDateToCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	public static long getDateDiffInMilliSeconds(Date date1, Date date2) {
		Calendar day1 = convertDateToCalendar(date1);
		Calendar day2 = convertDateToCalendar(date2);
		// This is date1 minus date2; the Calendar round trip keeps the same millisecond instant.
		return day1.getTimeInMillis() - day2.getTimeInMillis();
	}
}
