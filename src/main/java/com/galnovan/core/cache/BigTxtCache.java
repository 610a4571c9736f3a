/*
 * Process-wide cache for large text values, backed by one BaseCache with prefix BigTxtCache and a
 * 12-hour refresh period. Callers reach it through getInstance. getBigTxt turns a miss, a stale
 * entry or an error into null, and instanceReload is the CacheObject reload hook.
 */
package com.galnovan.core.cache;

/**
 * 系统大文本数据缓存
 */
public class BigTxtCache implements CacheObject {
	private BaseCache bigTxtCache;
	private static BigTxtCache instance;
	private static Object lock = new Object();
	private final String key = "BigTxtCache";

	public BigTxtCache() {
		// 60*60*12 = 43200 seconds, which is twelve hours.
		bigTxtCache = new BaseCache(key, 60 * 60 * 12);
	}

	/**
	 * getInstance 单例模式
	 */
	public static BigTxtCache getInstance() {
           // 如果实例对象已经存在，直接返回实例对象
			if (instance == null) {
				synchronized (lock) {
					// The second check inside the lock stops two threads that both passed the
					// first check from each creating an instance.
					if (instance == null) {
						instance = new BigTxtCache();
					}
				}
			}
		return instance;
	}

	/**
	 * 将大文本放入缓存
	 */
	public void putBigTxt(String key, String txt) {
		bigTxtCache.put(key, txt);
	}

	/**
	 * 从缓存中获取大文本
	 * 
	 * @return String
	 */
	public String getBigTxt(String key) {
		String txt = null;
		Object obj = null;
		try {
			obj = bigTxtCache.get(key);
		} catch (Exception e) {
		}
		if (obj != null) {
			txt = obj.toString();
		}
		return txt;
	}

	/**
	 * remove 清除某个键对应的缓存
	 * 
	 */
	public void remove(String key) {
		bigTxtCache.remove(key);
	}

	/**
	 * removeAll 清除所有缓存
	 */
	public void removeAll() {
		bigTxtCache.removeAll();
	}

	public void instanceReload() {
		// Clears the singleton rather than this object, because CacheFactory builds separate
		// instances through the public constructor, each with its own BaseCache.
		BigTxtCache.getInstance().removeAll();
		System.out.println("刷新【系统大文本数据缓存......................................OK");
	}

}
