/*
 * Keeps display models in one shared BaseCache region, holding single models keyed by id and lists
 * keyed by a caller string. Callers reach it through getInstance, which builds the instance on
 * first use, and the constructor takes the entry lifetime from system configuration.
 * SysDemDisplayDAO puts a model after save or update and removes it after delete, while
 * instanceReload empties the whole region.
 */
package com.galnovan.core.engine.dem.cache;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.cache.BaseCache;
import com.galnovan.core.cache.CacheObject;
import com.galnovan.core.engine.dem.model.SysDemDisplay;

import java.util.List;

public class SysDemDisplayCache implements CacheObject {

	// 继续使用BaseCache缓存
	private BaseCache SysDemDisplayCache;

	// 实例引用
	private static SysDemDisplayCache instance;

	// 对象锁
	private static Object lock = new Object();

	// 获得BaseCache引用的控制
	private final String key = "SysDemDisplayCache";

	// 构造方法中实例化BaseCache，缓存时间取系统配置，未配置时为1800
	public SysDemDisplayCache() {
		// An empty configured time falls back to 1800; any other value must parse as an integer,
		// or Integer.parseInt throws and construction fails.
		String time = SystemConfig._iworkServerConf.getCacheTime();
		if (!time.equals("")) {
			this.SysDemDisplayCache = new BaseCache(this.key, Integer.parseInt(time));
		} else {
			this.SysDemDisplayCache = new BaseCache(this.key, 1800);
		}
	}

	public static SysDemDisplayCache getInstance() {
		if (instance == null) {
			instance = new SysDemDisplayCache();
		}
		return instance;
	}

	/**
	 * 缓存model
	 */
	public void putModel(Long id, SysDemDisplay sysDemDisplay) {
		// The key is the prefix plus the id, so id 42 is stored as "SysDemDisplayCache42", and
		// removeModel builds the same key.
		this.SysDemDisplayCache.put("SysDemDisplayCache" + id, sysDemDisplay);
	}

	/**
	 * 获得显示模型
	 * 
	 * @param formid
	 * @return
	 */
	public SysDemDisplay getModel(Long formid) {
		SysDemDisplay objModel = null;
		try {
			// Any exception from the lookup or the cast is swallowed, so a miss and a failure both
			// return null.
			objModel = (SysDemDisplay) this.SysDemDisplayCache.get("SysDemDisplayCache" + formid);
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
	public void putList(String key, List<SysDemDisplay> list) {
		// getList and removeList append the same suffix, so key "7" is stored as "7_list".
		this.SysDemDisplayCache.put((key + "_list"), list);
	}

	/**
	 * 获得显示模型List
	 * 
	 * @param key
	 * @return
	 */
	public List<SysDemDisplay> getList(String key) {
		List<SysDemDisplay> list = null;
		try {
			list = (List<SysDemDisplay>) this.SysDemDisplayCache.get((key + "_list"));
		} catch (Exception e) {
		}
		return list;
	}

	public void removeAll() {
		this.SysDemDisplayCache.removeAll();
	}

	public void removeList(String key) {
		this.SysDemDisplayCache.remove((key + "_list"));
	}

	public void removeModel(Long id) {
		this.SysDemDisplayCache.remove("SysDemDisplayCache" + id);
	}

	public void instanceReload() {
		// Clears the region of the instance that getInstance returns, not necessarily this object.
		getInstance().removeAll();
		System.out.println("刷新【系统数据管理显示模型】......................................OK");
	}

}
