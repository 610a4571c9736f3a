/*
 * Turns a form value into one string through a lazily created singleton. Strings pass through,
 * string arrays give their first element, dates use UtilDate.dateFormat, other objects use
 * toString, and null gives an empty string.
 */
package com.galnovan.core.util;

import com.galnovan.commons.util.UtilDate;

import java.util.Date;

/**
 * iform form 表单数据格式化
 * @ClassName: FormDataUtil 
 */
public class FormDataUtil {

	private static FormDataUtil instance;
	private static Object lock = new Object();
	public static FormDataUtil getInstance(){
		if(instance==null){
			synchronized (lock) {
				if(instance==null){
					instance = new FormDataUtil();
				}
			}
		}
		return instance;
	}
	
	public String getFormData(Object obj){
		String value = "";
		if(obj!=null){
			if(obj instanceof String){
				value = (String)obj;
			}else if(obj instanceof String[]){
				String val[] = (String[])obj;
				// An empty array throws ArrayIndexOutOfBoundsException here.
				value = val[0];
			}else if(obj instanceof Date){
				Date val  = (Date)obj;
				value = UtilDate.dateFormat(val);
			}else{
				value = obj.toString();
			}
		}
		return value;
	}
	
}
