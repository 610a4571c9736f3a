/*
 * Builds objects by fully qualified class name through reflection and the no-argument constructor;
 * any failure prints a message and stack trace and yields null.
 */
package com.galnovan.core.db;

import com.galnovan.core.engine.metadata.dao.BaseAdapter;

/**
 * 
 * 这个类用来创建对象
 *
 */
public abstract class DaoFactory {
	
		public static BaseAdapter create(String classname){
			BaseAdapter obj=null;
			try{ 
				Class newInstance = Class.forName(classname);
				// A loaded class that is not a BaseAdapter throws ClassCastException, which is
				// caught here, so the caller gets null.
				obj=(BaseAdapter)newInstance.newInstance();
			}catch(Exception e){
				System.out.println("没有注册这个dao对象！");
				e.printStackTrace();
			}
			return obj; 
		}
		
		public static Object createObject(String classname){
			Object obj=null;
			try{ 
				Class newInstance = Class.forName(classname);
				obj=newInstance.newInstance();
			}catch(Exception e){
				System.out.println("没有注册这个Object对象！>>"+classname);
				e.printStackTrace();
			}
			return obj; 
		}
}
