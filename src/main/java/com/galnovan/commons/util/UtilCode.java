/*
 * Re-decodes text whose UTF-8 bytes were read as ISO-8859-1. Text holding any character beyond
 * that charset is returned as is, and plain ASCII comes back unchanged.
 */
package com.galnovan.commons.util;

import java.nio.charset.StandardCharsets;

/**
 * 字符编码工具
 * @ClassName: UtilCode
 */
public class UtilCode {

	/**
	 * 将按ISO-8859-1解码的UTF-8字节（如GET请求参数）还原为正确的字符串；
	 * 含ISO-8859-1以外字符的字符串已是正确解码，原样返回
	 * @param str
	 * @return
	 */
	public static String convert2UTF8(String str) {
		if (!StandardCharsets.ISO_8859_1.newEncoder().canEncode(str)) {
			return str;
		}
		return new String(str.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}
}
