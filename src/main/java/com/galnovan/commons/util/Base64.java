package com.galnovan.commons.util;

import java.io.UnsupportedEncodingException;

/**
 * Base64编码、解码工具
 * @ClassName: Base64
 */
public class Base64 {

	/**
	 * 字节数组编码为Base64字符串
	 * @param data
	 * @return
	 */
	public static String encode(byte[] data) {
		// The basic encoder adds padding but no line breaks.
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/**
	 * 字符串（按系统默认字符集取字节）编码为Base64字符串
	 * @param str
	 * @return
	 */
	public static String encodeBase64(String str) {
		// The bytes come from the platform default charset, so output for non-ASCII text can
		// differ between machines.
		return encode(str.getBytes());
	}

	/**
	 * Base64字符串解码，忽略换行等非Base64字符
	 * @param str
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] decode(String str) throws UnsupportedEncodingException {
		// US-ASCII is available on every JVM, and a null str throws.
		return decode(str.getBytes("US-ASCII"));
	}

	/**
	 * Base64字节解码，忽略换行等非Base64字符
	 * @param data
	 * @return
	 */
	public static byte[] decode(byte[] data) {
		// The MIME decoder skips characters outside the Base64 alphabet, such as line breaks.
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
