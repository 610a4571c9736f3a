/*
 * Caches data-management models in one shared BaseCache region, holding single models under a
 * prefixed id and lists under a caller key with a "_list" suffix. The instance is created on first
 * use by getInstance, and its entry lifetime comes from system configuration. SysDemEngineDAO
 * stores a model after save or update and drops it after delete, and instanceReload clears every
 * entry.
 */
package com.galnovan.core.engine.dem.cache;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.cache.BaseCache;
import com.galnovan.core.cache.CacheObject;
import com.galnovan.core.engine.dem.model.SysDemEngine;

import java.util.List;

public class SysDemEngineCache implements CacheObject {

	// 继续使用BaseCache缓存
	private BaseCache SysDemEngineCache;

	// 实例引用
	private static SysDemEngineCache instance;

	// 对象锁
	private static Object lock = new Object();

	// 获得BaseCache引用的控制
	private final String key = "SysDemEngineCache";

	// 构造方法中实例化BaseCache，缓存时间取系统配置，未配置时为1800
	public SysDemEngineCache() {
		// A blank setting means 1800; a non-numeric setting makes Integer.parseInt throw during
		// construction.
		String time = SystemConfig._iworkServerConf.getCacheTime();
		if (!time.equals("")) {
			this.SysDemEngineCache = new BaseCache(this.key, Integer.parseInt(time));
		} else {
			this.SysDemEngineCache = new BaseCache(this.key, 1800);
		}
	}

	public static SysDemEngineCache getInstance() {
		if (instance == null) {
			instance = new SysDemEngineCache();
		}
		return instance;
	}

	/**
	 * 缓存model
	 */
	public void putModel(Long id, SysDemEngine sysDmeEngine) {
		// The key is "SysDemEngineCache" plus the id, for example "SysDemEngineCache3" for id 3,
		// and getModel and removeModel use the same form.
		this.SysDemEngineCache.put("SysDemEngineCache" + id, sysDmeEngine);
	}

	/**
	 * 获得数据管理模型
	 * 
	 * @param formid
	 * @return
	 */
	public SysDemEngine getModel(Long formid) {
		SysDemEngine objModel = null;
		try {
			// Lookup or cast errors are swallowed, so callers get null both on a miss and on a
			// failure.
			objModel = (SysDemEngine) this.SysDemEngineCache.get("SysDemEngineCache" + formid);
		} catch (Exception e) {
		}
		return objModel;
	}

	/**
	 * 缓存model List
	 * 
	 * @param key
	 * @param list
	 */
	public void putList(String key, List<SysDemEngine> list) {
		this.SysDemEngineCache.put((key + "_list"), list);
	}

	/**
	 * 获得数据管理模型List
	 * 
	 * @param key
	 * @return
	 */
	public List<SysDemEngine> getList(String key) {
		List<SysDemEngine> list = null;
		try {
			// Reads the entry putList wrote, for example key "g1" is read as "g1_list".
			list = (List<SysDemEngine>) this.SysDemEngineCache.get((key + "_list"));
		} catch (Exception e) {
		}
		return list;
	}

	public void removeAll() {
		this.SysDemEngineCache.removeAll();
	}

	public void removeList(String key) {
		this.SysDemEngineCache.remove((key + "_list"));
	}

	public void removeModel(Long id) {
		this.SysDemEngineCache.remove("SysDemEngineCache" + id);
	}

	public void instanceReload() {
		// Goes through getInstance, so it empties the shared instance's region.
		getInstance().removeAll();
		System.out.println("刷新【系统数据管理模型】......................................OK");
	}

}
