/*
 * Converts between epoch milliseconds and text in a caller-given SimpleDateFormat pattern, using
 * the default locale and time zone. A new formatter is made on each call, so none is shared.
 */
package com.mitemex.meiyin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String formatTime(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/**
	 * Returns 0 when the text does not fit the pattern.
	 */
	public static long parseDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
