/*
 * Bean for one cache-schema entry: key, display title, implementing class name and a Constructor
 * of that class. The setters store values as given, without validation and without keeping
 * className and cons consistent.
 */
package com.galnovan.core.cache;

import java.lang.reflect.Constructor;

/**
 * 缓存配置模型，对应cache-config.xml中的一个cache-schema
 */
public class CacheModel {
	// 缓存关键字（cache-key）
	private String key;
	// 缓存名称（cache-title）
	private String cacheName;
	// 缓存实现类名（implements-class）
	private String className;
	// 实现类的无参构造方法
	private Constructor cons;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCacheName() {
		return cacheName;
	}

	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Constructor getCons() {
		return cons;
	}

	public void setCons(Constructor cons) {
		this.cons = cons;
	}
}
