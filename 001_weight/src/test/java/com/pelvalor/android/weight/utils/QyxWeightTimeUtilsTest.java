/*
 * Checks that QyxWeightTimeUtils reports how long ago a time was in its largest whole unit,
 * whether the time comes as a formatted string or as epoch seconds. It also checks that empty or
 * unparsable input gives JUST with 0.
 */
package com.pelvalor.android.weight.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.pelvalor.android.weight.utils.QWeightTime.TIMETYPE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.LongFunction;

@RunWith(RobolectricTestRunner.class)
public class QyxWeightTimeUtilsTest {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private final Context context = RuntimeEnvironment.getApplication();

	private static void assertTime(TIMETYPE type, long result, QWeightTime time) {
		assertEquals(type, time.type);
		assertEquals(result, time.result);
	}

	/**
	 * The time is formatted with the class's own standard pattern and the default locale, so
	 * parsing it back must agree with both.
	 */
	private QWeightTime byMillis(long agoMillis) {
		SimpleDateFormat format = new SimpleDateFormat(QyxWeightTimeUtils._standardFormat, Locale.getDefault());
		String date = format.format(new Date(System.currentTimeMillis() - agoMillis));
		return QyxWeightTimeUtils.compareDateByMillis(context, date, QyxWeightTimeUtils._standardFormat);
	}

	private QWeightTime bySeconds(long agoMillis) {
		return QyxWeightTimeUtils.compareDateBySeconds(context, QyxWeightTimeUtils.getNowSeconds() - agoMillis / 1000);
	}

	/**
	 * Each case drops the remainder below its unit: 2 days 3 hours gives DAY 2, and 20 seconds,
	 * too short for a minute, gives JUST 0.
	 */
	private static void assertLargestUnit(LongFunction<QWeightTime> agoMillis) {
		assertTime(TIMETYPE.DAY, 2, agoMillis.apply(2 * DAY + 3 * HOUR));
		assertTime(TIMETYPE.HOUR, 3, agoMillis.apply(3 * HOUR + 5 * MINUTE));
		assertTime(TIMETYPE.MINUTE, 5, agoMillis.apply(5 * MINUTE + 20 * 1000));
		assertTime(TIMETYPE.JUST, 0, agoMillis.apply(20 * 1000));
	}

	@Test
	public void compareDateByMillisGivesTheLargestUnit() {
		assertLargestUnit(this::byMillis);
		// A string that does not match the pattern is expected to give JUST with 0.
		assertTime(TIMETYPE.JUST, 0,
				QyxWeightTimeUtils.compareDateByMillis(context, "yesterday", QyxWeightTimeUtils._standardFormat));
	}

	@Test
	public void emptyTimesGiveTheFailureResult() {
		assertTime(TIMETYPE.JUST, 0,
				QyxWeightTimeUtils.compareDateByMillis(context, "", QyxWeightTimeUtils._standardFormat));
		assertEquals(0, QyxWeightTimeUtils.stringToSecond("", QyxWeightTimeUtils._standardFormat));
	}

	@Test
	public void compareDateBySecondsGivesTheLargestUnit() {
		assertLargestUnit(this::bySeconds);
	}
}
