/*
 * Turns any value into display text: null becomes "", a String[] such as {"a","b"} becomes "a,b",
 * and anything else uses toString.
 */
package com.galnovan.commons.util;

/**
 * 对象工具
 * @ClassName: ObjectUtil
 */
public class ObjectUtil {

	/**
	 * 对象转为字符串：null为空串，字符串数组（如请求参数值）以逗号连接，其余取toString
	 * @param obj
	 * @return
	 */
	public static String getString(Object obj) {
		if (obj == null) {
			return "";
		}
		if (obj instanceof String[]) {
			return String.join(",", (String[]) obj);
		}
		return obj.toString();
	}
}
