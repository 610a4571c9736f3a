/*
 * Looks up metadata records. Lists per group come straight from the DAO, while single records go
 * through a shared cache and are loaded and cached on a miss.
 */
package com.galnovan.core.engine.metadata.util;

import com.galnovan.core.engine.metadata.cache.SysMetaDataCache;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.util.SpringBeanUtil;

import java.util.List;

public class MetaDataUtil {
	private static MetaDataUtil instance;

	private static Object lock = new Object();

	public static MetaDataUtil getInstance() {
		if (instance == null) {
			instance = new MetaDataUtil();
		}
		return instance;
	}

	/**
	 * 根据数据组ID获得所有数据
	 */
	public List getMetaDataList(Long groupid) {
		try {
			SysEngineMetadataDAO sysEngineMetadataDAO = (SysEngineMetadataDAO) SpringBeanUtil
					.getBean("sysEngineMetadataDAO");
			List datalist = sysEngineMetadataDAO.getDataList(groupid);
			return datalist;
		} catch (Exception e) {
			return null;
		}
	}

	public SysEngineMetadata getMetaDataModel(Long id) {
		SysEngineMetadataDAO sysEngineMetadataDAO = null;
		SysEngineMetadata sysEngineMetadata =null;
		// A failure reading the cache is only printed, so the lookup falls through to the DAO
		// below as if it were a miss.
		try {
				 sysEngineMetadata = SysMetaDataCache.getInstance().getModel(id);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On a miss the DAO record is put into the cache. Exceptions from the bean lookup or the
		// DAO here reach the caller, whereas getMetaDataList returns null on any failure.
		if(sysEngineMetadata==null){
			sysEngineMetadataDAO = (SysEngineMetadataDAO) SpringBeanUtil
			.getBean("sysEngineMetadataDAO");
			 sysEngineMetadata = sysEngineMetadataDAO.getModel(Long
				.valueOf(id));
			SysMetaDataCache.getInstance().putModel(sysEngineMetadata);
		}
		return sysEngineMetadata;

	}

}
