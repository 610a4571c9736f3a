/*
 * Keeps SysEngineMetadata objects in one process-wide BaseCache, keyed by the prefix
 * "SysMetaDataCache" plus the record id. getInstance builds the single instance lazily under a
 * lock. Callers read with getModel, fill misses with putModel and drop entries with removeModel or
 * removeAll.
 */
package com.galnovan.core.engine.metadata.cache;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.cache.BaseCache;
import com.galnovan.core.cache.CacheObject;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;

/**
 * 表单元数据模型缓存
 *
 */
public class SysMetaDataCache implements CacheObject{
	private BaseCache sysMetaDataCache;
	private static SysMetaDataCache instance = null;
	private static Object lock = new Object();
	private final String key="SysMetaDataCache";
	
	/**
	 * Entry lifetime comes from the configured cache time; an empty setting falls back to 1800,
	 * and a non-numeric one makes parseInt throw.
	 */
	public SysMetaDataCache(){
		String time=SystemConfig._iworkServerConf.getCacheTime();
		if(!time.equals("")){
			sysMetaDataCache = new BaseCache(key,Integer.parseInt(time));
		}else{
			sysMetaDataCache = new BaseCache(key,1800);
		}
	}
	/**
	 * instance is checked again inside the lock, so two threads racing on first use build only one
	 * cache.
	 */
	public static SysMetaDataCache getInstance(){
		if(SysMetaDataCache.instance == null){
			synchronized(SysMetaDataCache.lock){
				if(SysMetaDataCache.instance == null){
					SysMetaDataCache.instance = new SysMetaDataCache();
				}
			}
		}
		return SysMetaDataCache.instance;
	}
	
	
	/**
	 * With id 42, this reads key "SysMetaDataCache42"; any exception from the read is swallowed
	 * and null returned, so the caller must load the record and putModel it.
	 */
	public SysEngineMetadata getModel(Long id){
		SysEngineMetadata sysEngineMetadata =null;
		
		try{
			sysEngineMetadata =(SysEngineMetadata)sysMetaDataCache.get(key+id);
		}catch (Exception ex) {
		}
		
		
		return sysEngineMetadata;
	}
	/**
	 * Clears the entries of the shared instance.
	 */
	@Override
	public void instanceReload() {
		SysMetaDataCache.getInstance().removeAll();
		System.out.println("刷新【表单元数据模型】缓存......................................OK");
	}
	
	public void putModel(SysEngineMetadata obj){
		sysMetaDataCache.put(key+obj.getId(), obj);
	}
	
	
	public void removeAll(){
		sysMetaDataCache.removeAll();
	}
	public void removeModel(Long id){
		sysMetaDataCache.remove(key+id);
	}
	
	
}
