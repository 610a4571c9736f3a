/*
 * Wraps an OSCache general cache administrator so that every entry key becomes prefix + "_" + key,
 * and every read checks one fixed refresh period. put, get and remove build the same composite
 * key. removeAll flushes every entry held by this administrator, not only the entries under its
 * prefix.
 */
package com.galnovan.core.cache;

import com.opensymphony.oscache.base.NeedsRefreshException;
import com.opensymphony.oscache.general.GeneralCacheAdministrator;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 缓存基类
 */
public class BaseCache extends GeneralCacheAdministrator {

	private static Logger logger = Logger.getLogger(BaseCache.class);

	// cache 刷新时间
	private int refreshPeriod;

	// cache 对应缓存的键的前缀
	private String keyPrefix;
	
	private static final long serialVersionUID = -4397192926052141162L;

	/**
	 * Leaves keyPrefix null and refreshPeriod 0, so keys become "null_" + key.
	 */
	public BaseCache() {
	}

	public BaseCache(String keyPrefix, int refreshPeriod) {
		this.keyPrefix = keyPrefix;
		this.refreshPeriod = refreshPeriod;
	}

	/**
	 * put 添加缓存
	 * 
	 * @param key   
	 *      为所要存储的数据对应的键的后缀
	 * @param value
	 *      所要存储的数据
	 * 
	 */
	public void put(String key, Object value) {
		// For example, prefix BigTxtCache and key abc give BigTxtCache_abc.
		putInCache(keyPrefix + "_" + key, value);
	}

	/**
	 * remove 清除缓存
	 * 
	 * @param key     
	 *                在缓存中数据对应的后缀键
	 * 
	 */
	public void remove(String key) {
		// flushEntry marks the entry stale, and removeEntry then drops it.
		flushEntry(keyPrefix + "_" + key);
		super.removeEntry(keyPrefix + "_" + key);
	}
	/**
	 * removeAll 清除所有缓存 
	 * 
	 */
	public void removeAll(Date date){
		flushAll(date);
	}
	
	/**
	 * removeAll 清除所有缓存 
	 * 
	 */
	public void removeAll(){
		super.flushAll(new Date());
	}

	/**
	 * get 获取缓存
	 * 
	 * @param key     
	 *                该缓存对应的键
	 */
	public Object get(String key) throws Exception {
		try {
			return getFromCache(keyPrefix + "_" + key, refreshPeriod);
		} catch (NeedsRefreshException e) {
			// OSCache expects cancelUpdate after a NeedsRefreshException when the caller will not
			// store a new value; otherwise other threads waiting on this key stay blocked. The
			// exception is rethrown so the caller sees the miss.
			cancelUpdate(keyPrefix + "_" + key);
			throw e;
		}
	}

}
