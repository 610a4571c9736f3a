/*
 * Looks up localized messages from a resource bundle using the locale of the current XWork
 * ActionContext, through a lazily created singleton. The shorter overloads default the bundle name
 * to "message". Arguments are filled in by MessageFormat, e.g. "Hi {0}" with ["x"] gives "Hi x".
 */
package com.galnovan.core.util;

import com.opensymphony.xwork2.ActionContext;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 读取本地化配置
 * @ClassName: LocaleUtil 
 */
public class LocaleUtil {

	private static LocaleUtil instance;
	private static Object lock = new Object();
	public static LocaleUtil getInstance(){
		if(instance==null){
			synchronized (lock) {
				if(instance==null){
					instance = new LocaleUtil();
				}
			}
		}
		return instance;
	}
	
	public String getText(String key){
		return this.getText("message", key, null);
	}
	
	public String getText(String key,Object[] obj){
		return this.getText("message", key, obj);
	}
	
	
	public String getText(String file, String key,Object[] obj)   {     
		ActionContext actionContext = ActionContext.getContext();     
		Locale locale = actionContext.getLocale();     
		ResourceBundle bundle = ResourceBundle.getBundle(file, locale);     
        String result = "";     
        // A missing key makes getString throw MissingResourceException, which is not caught here.
        String value = bundle.getString(key);  
        if(obj!=null){
			result = MessageFormat.format(value, obj);
		}else{
			result = value;
		}
        return result;     
	}  
	

}
