/*
 * Serves the mapping list of a metadata entry through a shared cache, loading it from the DAO on a
 * cache miss. Single mappings are read straight from the DAO. Callers obtain the shared instance
 * through getInstance before using either lookup.
 */
package com.galnovan.core.engine.metadata.util;

import com.galnovan.core.engine.metadata.cache.SysMetaDataMapCache;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataMapDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.util.SpringBeanUtil;

import java.util.List;

public class MetaDataMapUtil {
	private static MetaDataMapUtil instance;

	private static Object lock = new Object();

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating their own instance.
	 */
	public static MetaDataMapUtil getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new MetaDataMapUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 获得数据映射列表
	 */
	public List<SysEngineMetadataMap> getMapListOfMetaData(Long metadataid) {
		try {
			List<SysEngineMetadataMap> list = SysMetaDataMapCache.getInstance()
					.getMetaDataMapList(metadataid);
			// A null from the cache counts as a miss. The DAO result is passed to the cache under
			// metadataid, so later calls for the same id skip the database.
			if(list==null){
				SysEngineMetadataMapDAO sysEngineMetadataMapDAO = (SysEngineMetadataMapDAO) SpringBeanUtil
				.getBean("sysEngineMetadataMapDAO");
				List<SysEngineMetadataMap> datalist = sysEngineMetadataMapDAO
							.getDataList(metadataid);
				SysMetaDataMapCache.getInstance().putMetaDataMapList(metadataid,datalist);
				list = datalist;
			}
			return list;
		} catch (Exception e) {
			// Any failure in the cache, the bean lookup or the DAO yields null, so callers must
			// check for null.
			return null;
		}
	}
	/**
	 * Reads the mapping by id from the DAO on every call, without the cache, and returns null if
	 * anything throws.
	 */
	public SysEngineMetadataMap getMetaDataMapModel(Long mapid){
		try {
			SysEngineMetadataMap sysEngineMetadataMap =null;
			if(sysEngineMetadataMap==null){
				SysEngineMetadataMapDAO sysEngineMetadataMapDAO = (SysEngineMetadataMapDAO) SpringBeanUtil
					.getBean("sysEngineMetadataMapDAO");
				sysEngineMetadataMap = sysEngineMetadataMapDAO
						.getModel(mapid);
			}
			return sysEngineMetadataMap;
		} catch (Exception e) {
			return null;
		}		
	}

}
