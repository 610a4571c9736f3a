/*
 * Caches the field mappings of metadata records in one process-wide BaseCache that holds two kinds
 * of entries. Single mappings are stored under "MODEL" plus metadata id plus field name, and a
 * record's whole mapping list under "LIST_" plus its id. The singleton is built lazily under a
 * lock, and entry lifetime comes from the configured cache time, falling back to 1800 when that
 * setting is empty. Reads swallow exceptions and return null, so callers load from storage and put
 * the result back. Removing a model leaves its list entry in place; removeList clears that
 * separately.
 */
package com.galnovan.core.engine.metadata.cache;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.cache.BaseCache;
import com.galnovan.core.cache.CacheObject;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.util.List;

/**
 * 表单元数据字段模型缓存
 *
 */
public class SysMetaDataMapCache implements CacheObject{
	private BaseCache sysMetaDataMapCache;
	private static SysMetaDataMapCache instance = null;
	private static Object lock = new Object();

	public SysMetaDataMapCache() {
		String time = SystemConfig._iworkServerConf.getCacheTime();
		if (!time.equals("")) {
			sysMetaDataMapCache = new BaseCache("SysMetaDataMapCache", Integer
					.parseInt(time));
		} else {
			sysMetaDataMapCache = new BaseCache("SysMetaDataMapCache", 1800);
		}
	}

	public static SysMetaDataMapCache getInstance() {
		if (SysMetaDataMapCache.instance == null) {
			synchronized (SysMetaDataMapCache.lock) {
				if (SysMetaDataMapCache.instance == null) {
					SysMetaDataMapCache.instance = new SysMetaDataMapCache();
				}
			}
		}
		return SysMetaDataMapCache.instance;
	}

	/**
	 * The key has no separator: metadataid 5 with fieldName "TITLE" reads "MODEL5TITLE".
	 */
	public SysEngineMetadataMap getMetaDataMapModel(Long metadataid,
			String fieldName) {
		SysEngineMetadataMap model=null;
		try{
			model = (SysEngineMetadataMap) sysMetaDataMapCache.get("MODEL"+metadataid+fieldName);
		}catch(Exception ex){
			
		}
		return model;
	}
	/**
	 * For metadataid 5 the key is "LIST_5"; a value there that is not a List fails the cast and
	 * comes back as null.
	 */
	public List<SysEngineMetadataMap> getMetaDataMapList(Long metadataid){
		List<SysEngineMetadataMap> list=null;
		try{
			list = (List<SysEngineMetadataMap>) sysMetaDataMapCache.get("LIST_"+metadataid);
		}catch(Exception ex){
			
		}
		return list;
	}
	public void putMetaDataMapModel(Long metadataid,String fieldName,SysEngineMetadataMap model){
		sysMetaDataMapCache.put("MODEL"+metadataid+fieldName, model);	
	}
	public void putMetaDataMapList(Long metadataid,List<SysEngineMetadataMap> list){
		sysMetaDataMapCache.put("LIST_"+metadataid, list);	
	}
	/**
	 * Null-safe shortcut that clears the list entry of the model's metadata record.
	 */
	public void removeList(SysEngineMetadataMap model){
		if(model!=null){
			this.removeList(model.getMetadataid());
		}
	}
	public void removeList(Long metadataid){
		sysMetaDataMapCache.remove("LIST_"+metadataid);	
	}
	/**
	 * Rebuilds the key from the model's own metadataid and fieldname, so these must equal the
	 * values used when it was put; a null model is ignored.
	 */
	public void removeModel(SysEngineMetadataMap model){
		if(model!=null){
			sysMetaDataMapCache.remove("MODEL"+model.getMetadataid()+model.getFieldname());
		}
	}
	public void removeAll(){
		sysMetaDataMapCache.removeAll();
	}
	@Override
	public void instanceReload() {
		SysMetaDataMapCache.getInstance().removeAll();
		System.out.println("刷新【表单元数据字段模型】缓存......................................OK");
	}

}
