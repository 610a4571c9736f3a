package com.galnovan.commons.util;

import java.util.UUID;

/**
 * UUID工具
 * @ClassName: UUIDUtil
 */
public class UUIDUtil {

	/**
	 * 取得32位（不含横线）的随机UUID
	 * @return
	 */
	public static String getUUID() {
		// The 36-character form minus its four hyphens leaves 32 lowercase hex digits.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
