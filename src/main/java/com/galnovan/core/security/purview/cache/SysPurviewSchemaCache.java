/*
 * Keeps one shared cache of lists in a BaseCache named "SysPurviewSchema". Its time value is the
 * configured cache time, or 1800 when that setting is empty. Each entry is keyed by navType and
 * purviewid joined with no separator, so put, get and remove must receive the same pair.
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
public class SysPurviewSchemaCache implements CacheObject {
	private BaseCache sysPurviewSchemaCache;
	private static SysPurviewSchemaCache instance;

	private static Object lock = new Object();

	public SysPurviewSchemaCache() {
		String time = SystemConfig._iworkServerConf.getCacheTime();
		if (!time.equals("")) {
			sysPurviewSchemaCache = new BaseCache("SysPurviewSchema",
					Integer.parseInt(time));
		} else {
			sysPurviewSchemaCache = new BaseCache("SysPurviewSchema", 30 * 60);
		}
	}

	public static SysPurviewSchemaCache getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SysPurviewSchemaCache();
				}
			}
		}
		return instance;
	}

	public List getList(String navType,String purviewid) {
		try {
			// For example, navType "SYS" and purviewid "12" read the entry stored under "SYS12". A
			// miss or any exception from the lookup or cast yields null.
			List list = (List) sysPurviewSchemaCache.get(navType+purviewid);
			return list;
		} catch (Exception e) {
			return null;
		}
	}
	
	public void putList(List list,String navType,String purviewid){
		sysPurviewSchemaCache.put(navType+purviewid, list);
	}

	public void removeAll() {
		sysPurviewSchemaCache.removeAll();
	}
	
	public void removeList(String navType,String purviewid) {
		sysPurviewSchemaCache.remove(navType+purviewid);
	}

	public void instanceReload() {
		getInstance().removeAll();
		System.out.println("");
	}
}
