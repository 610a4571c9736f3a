/*
 * Parses text into a json-lib JSONObject and returns null for null, blank or unparsable input
 * instead of throwing.
 */
package com.galnovan.commons.util;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

/**
 * JSON工具
 * @ClassName: JsonUtil
 */
public class JsonUtil {

	/**
	 * 字符串转为JSON对象
	 * @param str
	 * @return 字符串为空或不是JSON对象时返回null
	 */
	public static JSONObject strToJson(String str) {
		if (str == null || str.trim().equals("")) {
			return null;
		}
		try {
			return JSONObject.fromObject(str);
		} catch (JSONException e) {
			return null;
		}
	}
}
