/*
 * Collects selected Java system properties with Chinese display labels. The constructor snapshots
 * System.getProperties into a static field and fills a static table mapping property names to
 * labels. print and getSystemInfo walk that table, either printing each label with its value or
 * returning a map from label to value. Both tables are static, so a JVMInfo must be constructed
 * before print or getKeyTitle return anything, and each construction replaces them.
 */
package com.galnovan.core.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

/**
 * 系统信息获取类
 * @ClassName: JVMInfo 
 */
public class JVMInfo {

	private static Properties _property;
	/**
	 * Maps a system property name to its padded label; null until the first constructor call.
	 */
	private static Hashtable hashKey = null;
	
	public JVMInfo(){
		getSystemProperty();
		hashKey = new Hashtable();

		hashKey.put("java.home","Java安装目录          ");
		hashKey.put("java.class.path","装载类的路径          ");
		hashKey.put("java.specification.version","Java API 规范的版本   ");
		hashKey.put("java.specification.vendor","Java API 规范的厂商   ");
		hashKey.put("java.specification.name","Java API 规范的名称   ");
		
		hashKey.put("java.version","Java API 实现的版本   ");
		hashKey.put("java.vendor","Java API 实现的厂商   ");
		hashKey.put("java.vendor.url","Java API 规范厂商的URL");
		
		hashKey.put("java.vm.specification.version","Java虚拟机规范的版本  ");
		hashKey.put("java.vm.specification.vendor","Java虚拟机规范的厂商  ");
		hashKey.put("java.vm.specification.name","Java虚拟机规范的名称  ");
		
		hashKey.put("java.vm.version","Java虚拟机实现的版本  ");
		hashKey.put("java.vm.vendor","Java虚拟机实现的厂商  ");
		hashKey.put("java.vm.name","Java虚拟机实现的名称  ");
		
		hashKey.put("java.class.version","Java类文件格式的版本  ");
		
		hashKey.put("os.name","主机操作系统的名称    ");
		hashKey.put("os.arch","主机操作系统的体系结构");
		hashKey.put("os.version","主机操作系统的版本    ");
		
		hashKey.put("file.separator","平台目录的分隔符      ");
		hashKey.put("path.separator","平台路径的分隔符      ");
		hashKey.put("line.separator","平台文本行的分隔符    ");		
		
		hashKey.put("user.name","当前用户的帐户名称    ");
		hashKey.put("user.home","当前用户的根目录      ");
		hashKey.put("user.dir","当前工作目录          ");
	}
	
	public static void print(){		
		String propertyKey;
		propertyKey = null;
		Enumeration keys = hashKey.keys();
		
		// Hashtable enumeration order is unspecified, so lines are not printed in insertion order.
		while(keys.hasMoreElements()){
			propertyKey = (String)keys.nextElement();
			System.out.println((String)hashKey.get(propertyKey) + ":" + _property.getProperty(propertyKey));
		}
	}
	
	public HashMap getSystemInfo(){ 
		String propertyKey;
		propertyKey = null;
		HashMap hashList = new HashMap(); 
		Enumeration keys = hashKey.keys(); 
		while(keys.hasMoreElements()){ 
			propertyKey = (String)keys.nextElement(); 
			// A property missing from the system gives a null value, which HashMap accepts.
			hashList.put(hashKey.get(propertyKey), _property 
					.getProperty(propertyKey)); 
		}
		return hashList;
	}
	
	public static Hashtable getKeyTitle(){ 
		return hashKey; 
	} 
	
	public static Properties getSystemProperty(){
		// System.getProperties returns the current system property set, so later changes show
		// through.
		_property = System.getProperties();
		return _property;
	}
	
}
