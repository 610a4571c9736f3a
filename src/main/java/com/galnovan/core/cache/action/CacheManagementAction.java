/*
 * Web action that shows the registered caches and reloads one of them by key. loadCacheList fills
 * the list property from CacheFactory's sorted cache list for the view. reloadCacheModel reads the
 * key property, which the framework sets before the call, passes it to the injected
 * CacheManagementService, and turns the boolean result into the result name "success" or "error".
 */
package com.galnovan.core.cache.action;

import com.galnovan.core.cache.CacheFactory;
import com.galnovan.core.cache.CacheModel;
import com.galnovan.core.cache.service.CacheManagementService;
import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CacheManagementAction extends ActionSupport {
    private static final Logger logger = LoggerFactory
	    .getLogger(CacheManagementAction.class);
    private List<CacheModel> list;
    private CacheManagementService cacheManagementService;
    private String key;

    public String loadCacheList() {
	list = CacheFactory.get_cacheSortList();
	return "success";
    }

    // 单项刷新缓存
    public String reloadCacheModel() {
	boolean flag = false;
	// A null key skips the service call, so the flag stays false and the action answers "error".
	if (key != null) {
	    flag = cacheManagementService.reloadCacheModel(key);
	}
	if (flag) {
	    return "success";
	} else {
	    return "error";
	}
    }

    public List<CacheModel> getList() {
	return list;
    }

    public void setList(List<CacheModel> list) {
	this.list = list;
    }

    public CacheManagementService getCacheManagementService() {
	return cacheManagementService;
    }

    public void setCacheManagementService(
	    CacheManagementService cacheManagementService) {
	this.cacheManagementService = cacheManagementService;
    }

    public String getKey() {
	return key;
    }

    public void setKey(String key) {
	this.key = key;
    }

}
