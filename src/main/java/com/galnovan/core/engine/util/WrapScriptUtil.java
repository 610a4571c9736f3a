/*
 * Surrounds a non-empty string with "_fun" and "fun_", e.g. "save" becomes "_funsavefun_"; null
 * and empty input come back unchanged.
 */
package com.galnovan.core.engine.util;

public class WrapScriptUtil {

	/**
	 * 包装出函数名
	 * @param content
	 * @return
	 */
	private String wrap(String content){
		if(content!=null&&!"".equals(content)){
			content = new StringBuilder("_fun").append(content).append("fun_").toString();
		}
		return content;
	}
	
	public static String wrapFunctionName(String content){
		WrapScriptUtil instance = new WrapScriptUtil();
		return instance.wrap(content);
	}
}
