/*
 * Reloads caches held by CacheFactory, either one by key or each entry of its sorted list in turn,
 * by calling instanceReload on the matching CacheObject.
 */
package com.galnovan.core.cache.service;

import com.galnovan.core.cache.CacheFactory;
import com.galnovan.core.cache.CacheModel;
import com.galnovan.core.cache.CacheObject;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CacheManagementService {
    private static final Log log = LogFactory.getLog(CacheManagementService.class);

    /**
     * 全部刷新缓存
     */
    public void clearAllCache() {
	List<CacheModel> list = CacheFactory.get_cacheSortList();
	for (CacheModel cm : list) {
	    // The per-key result is ignored, so a key with no cache instance is skipped silently.
	    this.reloadCacheModel(cm.getKey());
	}
    }

    /**
     * 刷新指定缓存
     * 
     * @param cacheKey
     */
    public boolean reloadCacheModel(String cacheKey) {
	boolean flag = false;
	// Returns true only when a CacheObject exists for the key and its reload returned normally.
	if (cacheKey != null) {
	    CacheObject cacheObj = CacheFactory.getCacheInstance(cacheKey);
	    if (cacheObj != null) {
		cacheObj.instanceReload();
		flag = true;
	    }
	}
	return flag;
    }
}
