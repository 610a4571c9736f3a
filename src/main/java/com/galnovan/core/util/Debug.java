/*
 * Prints messages to standard error prefixed with the current date-time and thread name, e.g.
 * [Datetime=...][Thread Info=main]message; the Object overload prints obj.toString().
 */
package com.galnovan.core.util;

import com.galnovan.commons.util.UtilDate;

import java.util.Date;

public class Debug {

	public static String getCurrenThreadInfo(){
		return new StringBuilder("[Datetime=")
				.append(UtilDate.datetimeFormat(new Date(System.currentTimeMillis())))
				.append("][Thread Info=")
				.append(Thread.currentThread().getName())
				.append("]").toString();
	}
	
	public static void err(String str){
		System.err.println(Debug.getCurrenThreadInfo()+str);
	}
	
	public static void err(Object obj){
		System.err.println(Debug.getCurrenThreadInfo()+obj.toString());
	}
}
