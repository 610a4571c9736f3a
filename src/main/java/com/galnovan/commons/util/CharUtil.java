/*
 * Tells whether a string holds any character from the CJK ideograph, CJK punctuation, fullwidth
 * form or general punctuation Unicode blocks.
 */
package com.galnovan.commons.util;

/**
 * 字符工具
 * @ClassName: CharUtil
 */
public class CharUtil {

	/**
	 * 字符串中是否含有中文字符（汉字及中文标点）
	 * @param str
	 * @return
	 */
	public static boolean isChinese(String str) {
		// GENERAL_PUNCTUATION counts too, so "a–b" with an en dash also returns true, while ""
		// returns false.
		for (char c : str.toCharArray()) {
			Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
			if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
					|| ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
					|| ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
					|| ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
					|| ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
				return true;
			}
		}
		return false;
	}
}
