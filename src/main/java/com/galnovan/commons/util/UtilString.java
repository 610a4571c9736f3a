package com.galnovan.commons.util;

import java.util.Vector;

/**
 * 字符串工具：按字面（非正则）替换与拆分
 * @ClassName: UtilString
 */
public class UtilString {
	private String str;

	public UtilString(String str) {
		this.str = str;
	}

	/**
	 * 把所有的oldStr替换为newStr
	 * @param oldStr
	 * @param newStr
	 * @return 替换后的字符串
	 */
	public String replace(String oldStr, String newStr) {
		return str.replace(oldStr, newStr);
	}

	/**
	 * 按分隔符拆分字符串（分隔符按字面处理，如"|"）
	 * @param delim
	 * @return 各段字符串
	 */
	public Vector<String> split(String delim) {
		Vector<String> v = new Vector<String>();
		int start = 0;
		int pos;
		// Matching is literal and empty segments are kept, so "a||b" split on "|" gives a, "", b.
		// delim must not be empty, or start never advances.
		while ((pos = str.indexOf(delim, start)) != -1) {
			v.add(str.substring(start, pos));
			start = pos + delim.length();
		}
		v.add(str.substring(start));
		return v;
	}
}
