/*
 * Keeps form field objects in one shared BaseCache, with one entry per form id and field name and
 * one list entry per form id. Model keys join the fixed prefix, the form id and the field name
 * with no separator, while list keys are only the form id plus "_list". putModel and
 * removeModel(SysEngineIformMap) read the id and field name from the object, so the object passed
 * to remove must hold the same values it had when it was put. Reads return null on a miss or on
 * any exception.
 */
package com.galnovan.core.engine.iform.cache;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.cache.BaseCache;
import com.galnovan.core.cache.CacheObject;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;

import java.util.List;

/**
 * 系统表单模型字段缓存
 * 
 *
 */
public class SysEngineIFormMapCache implements CacheObject{
	private BaseCache sysEngineIFormMapCache=null;
	private static SysEngineIFormMapCache instance;
	private static Object lock = new Object();
	private final String key="sysEngineIFormMapCache";
	public SysEngineIFormMapCache(){
		// An empty cache time falls back to 1800; any other value must parse as an int.
		String time = SystemConfig._iworkServerConf.getCacheTime();
		if(!time.equals("")){
			sysEngineIFormMapCache = new BaseCache(key, Integer.parseInt(time));
		}else{
			sysEngineIFormMapCache = new BaseCache(key, 1800);
		}
	}
	/**
	 * 获取缓存信息；
	 * @return
	 * 
	 */
	public static SysEngineIFormMapCache getInstance() {
	        if (instance == null) 
	        {
	        	instance = new SysEngineIFormMapCache();
	        }
        return instance;
	}
	/**
	 * 实体缓存
	 * @param sysEngineIformMap
	 */
	public void putModel(SysEngineIformMap  sysEngineIformMap) 
	{
		// Example: form 12 with field "name" is stored under "sysEngineIFormMapCache12name", the
		// same key that getModel(12L, "name") and removeModel(12L, "name") build.
		sysEngineIFormMapCache.put(key+sysEngineIformMap.getIformId()+sysEngineIformMap.getFieldName(), sysEngineIformMap);	
	}
	
	/**
	 * 获取缓存内的实体数据
	 * @param formid
	 * @param fieldName
	 * @return
	 * 
	 */
	public SysEngineIformMap getModel(Long formid,String fieldName) {
		SysEngineIformMap objModel = null;
		try {
			objModel = (SysEngineIformMap) sysEngineIFormMapCache.get(key+formid+fieldName);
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
	public void putList(Long formid, List<SysEngineIformMap> list) {
		// List key example: form 12 gives "12_list", and removeList builds the same string.
		sysEngineIFormMapCache.put(formid+"_list", list);
	}
	/**
	 * 获取本地缓存中的列表 数据
	 * @param formid
	 * @return
	 */
	public List<SysEngineIformMap> getList(Long formid) {
		List<SysEngineIformMap> list = null;
		try {
			list = (List<SysEngineIformMap>) sysEngineIFormMapCache.get(formid+"_list");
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
		sysEngineIFormMapCache.removeAll();
	}
	/**
	 * 移除本地缓存中的列表 数据
	 * @param formid
	 */
	public void removeList(Long formid) {
		sysEngineIFormMapCache.remove(formid+"_list");
	}
	/**
	 * 移除实体缓存
	 * @param sysEngineIformMap
	 */
	public void removeModel(SysEngineIformMap  sysEngineIformMap) 
	{
		sysEngineIFormMapCache.remove(key+sysEngineIformMap.getIformId()+sysEngineIformMap.getFieldName());	
	}
	/**
	 * 移除实体缓存
	 * @param formid
	 * @param fieldName
	 */
	public void removeModel(Long formid,String fieldName) 
	{
		sysEngineIFormMapCache.remove(key+formid+fieldName);	
	}
	/**
	 * 重新加载缓存
	 */
	public  void instanceReload(){
		getInstance().removeAll();

    	System.out.println("刷新【表单域模型......................................OK");
		
	}
}
