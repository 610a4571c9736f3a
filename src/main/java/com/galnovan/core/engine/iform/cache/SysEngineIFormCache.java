/*
 * Keeps form model objects in one shared BaseCache, reached through getInstance, which builds the
 * instance on its first call. Single models are stored under the fixed prefix plus the id, and
 * lists under the caller's key plus "_list". Both kinds live in the same BaseCache, so removeAll
 * and instanceReload clear them together. Reads catch any exception from the cache or the cast and
 * return null, so callers treat null as a miss.
 */
package com.galnovan.core.engine.iform.cache;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.cache.BaseCache;
import com.galnovan.core.cache.CacheObject;
import com.galnovan.core.engine.iform.model.SysEngineIform;

import java.util.List;

/**
 * 系统表单模型设置缓存
 * 
 *
 */
public class SysEngineIFormCache implements CacheObject{
	private BaseCache sysEngineIFormCache=null;
	private static SysEngineIFormCache instance;
	private static Object lock = new Object();
	private final String key="SysEngineIFormCache";
	public SysEngineIFormCache(){
		// The configured cache time is parsed as an int. An empty string falls back to 1800, and a
		// non-numeric value makes Integer.parseInt throw out of the constructor.
		String time = SystemConfig._iworkServerConf.getCacheTime();
		if(!time.equals("")){
			sysEngineIFormCache = new BaseCache(key, Integer.parseInt(time));
		}else{
			sysEngineIFormCache = new BaseCache(key, 1800);
		}
	}
	/**
	 * 获取缓存信息；
	 * @return
	 * 
	 */
	public static SysEngineIFormCache getInstance() {
	        if (instance == null) 
	        {
	        	instance = new SysEngineIFormCache();
	        }
        return instance;
	}
	/**
	 * 实体缓存
	 * @param id
	 * @param sysEngineIform
	 */
	public void putModel(Long id, SysEngineIform sysEngineIform) 
	{
		// Key example: id 12 gives "SysEngineIFormCache12", the same string getModel and
		// removeModel build.
		sysEngineIFormCache.put(key + id, sysEngineIform);	
	}
	
	/**
	 * 获取缓存内的实体数据
	 * @param formid
	 * @return
	 * 
	 */
	public SysEngineIform getModel(Long formid) {
		SysEngineIform objModel = null;
		try {
			objModel = (SysEngineIform) sysEngineIFormCache.get(key+formid);
		} catch (Exception ce) {
			objModel = null;
		}

		return objModel;
	}
	
	/**
	 * 列表缓存
	 * @param key
	 * @param list
	 */
	public void putList(String key, List<SysEngineIform> list) {
		// The parameter key hides the field, so lists are stored under the caller's key without
		// the prefix; "abc" becomes "abc_list".
		sysEngineIFormCache.put(key+"_list", list);
	}
	/**
	 * 获取本地缓存中的列表 数据
	 * @param key
	 * @return
	 */
	public List<SysEngineIform> getList(String key) {
		List<SysEngineIform> list = null;
		try {
			list = (List<SysEngineIform>) sysEngineIFormCache.get(key+"_list");
		} catch (Exception ce) {
			list = null;
		}
		return list;
	}
	/**
	 * 移除所有缓存
	 *
	 */
	public void removeAll(){
		sysEngineIFormCache.removeAll();
	}
	/**
	 * 移除本地缓存中的列表 数据
	 * @param key
	 */
	public void removeList(String key) {
		sysEngineIFormCache.remove(key+"_list");
	}
	/**
	 * 移除实体缓存
	 * @param id
	 */
	public void removeModel(Long id) 
	{
		sysEngineIFormCache.remove(key + id);	
	}
	/**
	 * 重新加载缓存
	 */
	public  void instanceReload(){
		getInstance().removeAll();

    	System.out.println("\u5237\u65b0\u3010\u7cfb\u7edf\u8868\u5355\u6a21\u578b\u8bbe\u7f6e\ufffd?\ufffd\u7f13\ufffd?......................................OK");
		
	}
}
