/*
 * Process-wide singleton over one BaseCache that holds single groups and per-parent group lists.
 * Groups are keyed "SysEngineGroupCache" + groupid, for example "SysEngineGroupCache5", and lists
 * are keyed parentid + "_list", for example "0_list". Reads that fail for any reason return null,
 * so callers treat them as a miss. instanceReload empties the whole cache.
 */
package com.galnovan.core.engine.group.cache;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.cache.BaseCache;
import com.galnovan.core.cache.CacheObject;
import com.galnovan.core.engine.group.model.SysEngineGroup;

import java.util.List;

/**
 * 系统模型分组设置缓存
 *
 */
public class SysEngineGroupCache implements CacheObject {
	private BaseCache sysEngineGroupCache;
	private static SysEngineGroupCache instance = null;
	private static Object lock = new Object();
	private final String key = "SysEngineGroupCache";
	public SysEngineGroupCache(){
		// An empty configured time falls back to 1800. Any other text must parse as an int or
		// construction throws NumberFormatException.
		String time = SystemConfig._iworkServerConf.getCacheTime();
		if(!time.equals("")){
			sysEngineGroupCache = new BaseCache(key,Integer.parseInt(time));
		}else{
			sysEngineGroupCache = new BaseCache(key,1800);
		}
		
	}
	public static SysEngineGroupCache getInstance(){
		// Built on the first call and reused by later calls.
		if(instance==null){
			instance = new SysEngineGroupCache();
			
		}
		return instance;
	}
	public void putModel(Long groupid,SysEngineGroup sysEngineGroup){
		sysEngineGroupCache.put(key+groupid, sysEngineGroup);
	}
	public SysEngineGroup getModel(Long groupid){
		SysEngineGroup objModel = null;
		try{
			objModel = (SysEngineGroup)sysEngineGroupCache.get(key + groupid);
		}catch(Exception e){
			objModel = null;
		}
		return objModel;
	}
	public void putList(Long parentid,List<SysEngineGroup> list){
		// List keys do not use the key prefix, so they cannot collide with model keys, which
		// always start with letters.
		sysEngineGroupCache.put(parentid + "_list", list);
	}
	@SuppressWarnings("unchecked")
	public List<SysEngineGroup> getList(Long parentid){
		List<SysEngineGroup> list = null;
		try{
			list= (List<SysEngineGroup>)sysEngineGroupCache.get(parentid + "_list");
		}catch(Exception e){
			list = null;
		}
		return list;
	}
	public void removeAll() {
		sysEngineGroupCache.removeAll();
	}
	public void removeList(Long parentid){
		sysEngineGroupCache.remove(parentid + "_list");
	}
	public void removeModel(Long groupid){
		sysEngineGroupCache.remove(key+groupid);
	}
	/**
	 * run（刷新）所有缓存
	 */
	public void instanceReload() {
		// Clears through getInstance, which is the same object as this when this is the shared
		// instance.
		SysEngineGroupCache.getInstance().removeAll();
		System.out.println("刷新【系统模型分组设置】缓存......................................OK");

	}
}
