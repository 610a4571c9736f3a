/*
 * Caches subform models by subform id, and subform lists by parent form id, in one shared
 * BaseCache obtained through getInstance. A model is stored under the fixed prefix plus the
 * subform id and a list under the form id plus "_list", so a model and a list for the same number
 * never share a key. Reads turn any exception from the cache or the cast into null, which callers
 * see as a miss. instanceReload empties both kinds at once.
 */
package com.galnovan.core.engine.iform.cache;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.cache.BaseCache;
import com.galnovan.core.cache.CacheObject;
import com.galnovan.core.engine.iform.model.SysEngineSubform;

import java.util.List;

public class SysEngineSubformCache implements CacheObject{
	private BaseCache sysEngineSubformCache=null;
	private static SysEngineSubformCache instance;
	private static Object lock = new Object();
	private final String key="SysEngineSubformCache";
	public SysEngineSubformCache(){
		// Cache time comes from configuration, and an empty string uses 1800.
		String time = SystemConfig._iworkServerConf.getCacheTime();
		if(!time.equals("")){
			sysEngineSubformCache = new BaseCache(key, Integer.parseInt(time));
		}else{
			sysEngineSubformCache = new BaseCache(key, 1800);
		}
	}
	/**
	 * 获取缓存信息；
	 * @return
	 * 
	 */
	public static SysEngineSubformCache getInstance() {
	        // Returns the stored instance, building it on the first call.
	        if (instance == null) 
	        {
	        	if (instance == null) 
	        	{
		        	instance = new SysEngineSubformCache();
	        	}
	        }
        return instance;
	}
	/**
	 * 实体缓存
	 * @param subformid
	 * @param sysEngineSubform
	 */
	public void putModel(Long subformid , SysEngineSubform sysEngineSubform) 
	{
		// Example: subform 7 is stored under "SysEngineSubformCache7", while putList for form 7
		// uses "7_list".
		sysEngineSubformCache.put(key + subformid, sysEngineSubform);	
	}
	
	/**
	 * 获取缓存内的实体数据
	 * @param subformid
	 * @return
	 * 
	 */
	public SysEngineSubform getModel(Long subformid) {
		SysEngineSubform objModel = null;
		try {
			objModel = (SysEngineSubform) sysEngineSubformCache.get(key+subformid);
		} catch (Exception ce) {
			objModel = null;
		}

		return objModel;
	}
	
	/**
	 * 列表缓存
	 * @param formid
	 * @param list
	 */
	public void putList(Long formid, List<SysEngineSubform> list) {
		sysEngineSubformCache.put(formid+"_list", list);
	}
	/**
	 * 获取本地缓存中的列表 数据
	 * @param formid
	 * @return
	 */
	public List<SysEngineSubform> getList(Long formid) {
		List<SysEngineSubform> list = null;
		try {
			list = (List<SysEngineSubform>) sysEngineSubformCache.get(formid+"_list");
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
		sysEngineSubformCache.removeAll();
	}
	/**
	 * 移除本地缓存中的列表 数据
	 * @param formid
	 */
	public void removeList(Long formid) {
		sysEngineSubformCache.remove(formid+"_list");
	}
	/**
	 * 移除实体缓存
	 * @param id
	 */
	public void removeModel(Long id) 
	{
		sysEngineSubformCache.remove(key + id);	
	}
	/**
	 * 重新加载缓存
	 */
	public  void instanceReload(){
		getInstance().removeAll();

    	System.out.println("刷新【表单子表模型】缓存......................................OK");
		
	}
}
