package com.galnovan.commons.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具
 * @ClassName: UtilDate
 */
public class UtilDate {
	public static final String DATE_PATTERN = "yyyy-MM-dd";
	public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 当前日期，格式yyyy-MM-dd
	 * @return
	 */
	public static String getNowdate() {
		return dateFormat(new Date());
	}

	/**
	 * 当前日期时间，格式yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getNowDatetime() {
		return datetimeFormat(new Date());
	}

	/**
	 * 按指定格式取得当前时间
	 * @param pattern 如yyyy_MM_dd_HH_mm_ss
	 * @return
	 */
	public static String getNowFormatTime(String pattern) {
		return datetimeFormat(new Date(), pattern);
	}

	/**
	 * 日期格式化为yyyy-MM-dd
	 * @param date
	 * @return
	 */
	public static String dateFormat(Date date) {
		return datetimeFormat(date, DATE_PATTERN);
	}

	/**
	 * 日期格式化为yyyy-MM-dd HH:mm:ss
	 * @param date
	 * @return
	 */
	public static String datetimeFormat(Date date) {
		return datetimeFormat(date, DATETIME_PATTERN);
	}

	/**
	 * 日期按指定格式格式化
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static String datetimeFormat(Date date, String pattern) {
		// A new SimpleDateFormat is made per call because instances are not thread-safe. It uses
		// the default time zone and locale. A null date throws, and so does a bad pattern
		// (IllegalArgumentException).
		return new SimpleDateFormat(pattern).format(date);
	}
}
