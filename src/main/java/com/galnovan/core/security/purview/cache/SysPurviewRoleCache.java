/*
 * Keeps one shared cache of lists keyed by purview id, in a BaseCache named "SysRolePurviewList".
 * The cache's time value is the server config's cache time, or 30 * 60 = 1800 when that setting is
 * empty. getInstance builds the object under a lock on first use. Callers store with putList, read
 * with getList and evict with removeList or removeAll.
 */
package com.galnovan.core.security.purview.cache;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.cache.BaseCache;
import com.galnovan.core.cache.CacheObject;

import java.util.List;

/**
 * 用户权限控制缓存
 *
 */
public class SysPurviewRoleCache implements CacheObject {
	private BaseCache sysPurviewRoleCache;
	private static SysPurviewRoleCache instance;

	private static Object lock = new Object();

	public SysPurviewRoleCache() {
		String time = SystemConfig._iworkServerConf.getCacheTime();
		if (!time.equals("")) {
			sysPurviewRoleCache = new BaseCache("SysRolePurviewList",
					Integer.parseInt(time));
		} else {
			sysPurviewRoleCache = new BaseCache("SysRolePurviewList", 30 * 60);
		}
	}

	public static SysPurviewRoleCache getInstance() {
		// The null check is repeated inside the lock so that two threads which both saw null still
		// create only one instance.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SysPurviewRoleCache();
				}
			}
		}
		return instance;
	}

	public List getList(String purviewid) {
		try {
			List list = (List) sysPurviewRoleCache.get(purviewid);
			return list;
		} catch (Exception e) {
			return null;
		}
	}
	
	public void putList(List list,String purviewid){
		sysPurviewRoleCache.put(purviewid, list);
	}

	public void removeAll() {
		sysPurviewRoleCache.removeAll();
	}
	
	public void removeList(Long purviewid) {
		sysPurviewRoleCache.remove(String.valueOf(purviewid));
	}

	public void instanceReload() {
		getInstance().removeAll();
		System.out.println("");
	}
}
