/*
 * Caches trigger models per data-management model, with each demId mapping to one list stored
 * under "SysDemTriggerCache" plus demId. Single triggers are read, replaced or dropped by scanning
 * that list, and putModel and removeModel build a new list and store it back through putList
 * instead of editing the cached one. Both act only when a non-empty list for the trigger's demId
 * is already cached, so the full list must first be loaded with putList. The instance is created
 * lazily by getInstance, and its lifetime comes from configuration.
 */
package com.galnovan.core.engine.dem.cache;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.cache.BaseCache;
import com.galnovan.core.cache.CacheObject;
import com.galnovan.core.engine.dem.model.SysDemTrigger;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysDemTriggerCache implements CacheObject {

	private final static Logger logger = LoggerFactory.getLogger(SysDemTriggerCache.class);

	// 继续使用BaseCache缓存
	private BaseCache SysDemTriggerCache;

	// 实例引用
	private static SysDemTriggerCache instance;

	// 对象锁
	private static Object lock = new Object();

	// 获得BaseCache引用的控制
	private final String key = "SysDemTriggerCache";

	// 构造方法中实例化BaseCache，缓存时间取系统配置，未配置时为1800
	public SysDemTriggerCache() {
		// An empty setting gives 1800; a non-numeric one makes the constructor throw.
		String time = SystemConfig._iworkServerConf.getCacheTime();
		if (!time.equals("")) {
			this.SysDemTriggerCache = new BaseCache(this.key, Integer.parseInt(time));
		} else {
			this.SysDemTriggerCache = new BaseCache(this.key, 1800);
		}
	}

	public static SysDemTriggerCache getInstance() {
		if (instance == null) {
			instance = new SysDemTriggerCache();
		}
		return instance;
	}

	/**
	 * 获得模型trigger
	 * 
	 * @param demId
	 *            数据管理模型ID
	 * @param Id
	 *            触发器ID
	 * @return
	 */
	public SysDemTrigger getModel(Long demId, Long Id) {
		List<SysDemTrigger> list = null;
		SysDemTrigger model = null;
		try {
			// A linear scan of the model's list; when several entries share the id, the last one
			// wins. Any exception during the scan is swallowed, and whatever was matched so far is
			// returned.
			list = getModelList(demId);
			if (list != null) {
				for (SysDemTrigger mod : list) {
					if (mod.getId().equals(Id)) {
						model = mod;
					}
				}
			} else {
				// No cached list for this demId returns null.
				return model;
			}
		} catch (Exception e) {
		}
		return model;
	}

	/**
	 * 获得缓存的model List
	 * 
	 * @param demId
	 *            数据管理模型ID
	 * @return
	 */
	public List<SysDemTrigger> getModelList(Long demId) {
		List<SysDemTrigger> list = null;
		try {
			list = (List<SysDemTrigger>) this.SysDemTriggerCache.get("SysDemTriggerCache" + demId);
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * 缓存model List
	 * 
	 * @param demId
	 *            数据管理模型ID
	 * @param list
	 */
	public void putList(Long demId, List<SysDemTrigger> list) {
		String list_key = "SysDemTriggerCache" + demId;
		this.SysDemTriggerCache.put(list_key, list);
	}

	/**
	 * 缓存model，仅在该模型已有非空缓存列表时更新
	 * 
	 * @param model
	 */
	public void putModel(SysDemTrigger model) {

		if (model != null) {
			// For a cached list [A(id 1), B(id 2)], a model with id 2 gives [A, model], and a
			// model with id 3 gives [A, B, model].
			List<SysDemTrigger> list = getModelList(model.getDemId());
			if (list != null && list.size() > 0) {
				boolean flag = false;
				List<SysDemTrigger> slist = new ArrayList<SysDemTrigger>();
				for (SysDemTrigger mod : list) {
					if (model.getId().equals(mod.getId())) {
						slist.add(model);
						flag = true;
					} else {
						slist.add(mod);
					}
				}
				// An id that matched nothing is appended at the end.
				if (!flag) {
					slist.add(model);
				}
				putList(model.getDemId(), slist);
			} else {
				// With no list cached, or an empty one, nothing is stored, so a trigger is never
				// cached on its own.
				return;
			}
		} else {
			return;
		}
	}

	/**
	 * 从缓存中移除model
	 * 
	 * @param model
	 */
	public void removeModel(SysDemTrigger model) {
		if (model != null) {
			List<SysDemTrigger> list = getModelList(model.getDemId());
			if (list != null && list.size() > 0) {
				List<SysDemTrigger> slist = new ArrayList<SysDemTrigger>();
				// Entries with the model's id are left out. If none match, the same contents are
				// stored again, which still re-puts the list.
				for (SysDemTrigger mod : list) {
					if (model.getId().equals(mod.getId())) {

					} else {
						slist.add(mod);
					}
				}
				putList(model.getDemId(), slist);
			} else {
				return;
			}
		} else {
			return;
		}
	}

	/**
	 * 清除缓存
	 * 
	 * @param prcDefId
	 * @param actdefId
	 * @param actStepId
	 */
	public void removeList(Long prcDefId, String actdefId, String actStepId) {
		// The key is the three values joined with no separator, for example 5, "a", "b" gives
		// "5ab".
		String list_key = prcDefId + actdefId + actStepId;
		this.SysDemTriggerCache.remove(list_key);
	}

	public void removeAll() {
		this.SysDemTriggerCache.removeAll();
	}

	public void instanceReload() {
		// Clears the shared instance's region.
		getInstance().removeAll();
		System.out.println("刷新【数据维护模型触发器模型】缓存......................................OK");
	}

}
