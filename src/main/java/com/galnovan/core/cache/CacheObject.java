package com.galnovan.core.cache;

/**
 * 缓存对象接口
 */
public interface CacheObject {
	/**
	 * instanceReload 基类重新加载方法
	 * 
	 */
	public void instanceReload();
}
