/*
 * Keeps one shared cache of lists keyed by org role id, in a BaseCache named "SysPurviewRoleList".
 * Its time value is the configured cache time, or 1800 when that setting is empty. The singleton
 * is created lazily under a lock. putList stores, getList reads, removeList evicts one key and
 * removeAll clears everything.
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
public class SysRolePurviewCache implements CacheObject {
	private BaseCache sysRolePurviewCache;
	private static SysRolePurviewCache instance;

	private static Object lock = new Object();

	public SysRolePurviewCache() {
		String time = SystemConfig._iworkServerConf.getCacheTime();
		if (!time.equals("")) {
			sysRolePurviewCache = new BaseCache("SysPurviewRoleList",
					Integer.parseInt(time));
		} else {
			sysRolePurviewCache = new BaseCache("SysPurviewRoleList", 30 * 60);
		}
	}

	public static SysRolePurviewCache getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SysRolePurviewCache();
				}
			}
		}
		return instance;
	}

	/**
	 * Any exception from the lookup or the List cast is swallowed and returned as null, the same
	 * as a miss.
	 */
	public List getList(String orgRoleid) {
		try {
			List list = (List) sysRolePurviewCache.get(orgRoleid);
			return list;
		} catch (Exception e) {
			return null;
		}
	}
	
	public void putList(List list,String orgRoleid){
		sysRolePurviewCache.put(orgRoleid, list);
	}

	public void removeAll() {
		sysRolePurviewCache.removeAll();
	}
	
	public void removeList(String orgRoleid) {
		sysRolePurviewCache.remove(orgRoleid);
	}

	public void instanceReload() {
		getInstance().removeAll();
		System.out.println("");
	}
}
