/*
 * Stores monitor values under keys made of type, an underscore and key, in a BaseCache named
 * ServerMonitorCache, and reads them back as strings. getInstance builds a fresh object on every
 * call, and with it a fresh BaseCache with the same name.
 */
package com.galnovan.core.server.monitor.cache;

import com.galnovan.core.cache.BaseCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerMonitorCache {
	private static final Logger logger = LoggerFactory
			.getLogger(ServerMonitorCache.class);
	private BaseCache serverMonitorCache;
	private static ServerMonitorCache instance;
	private static Object lock = new Object();
	private final String key = "ServerMonitorCache";

	public ServerMonitorCache() {
		serverMonitorCache = new BaseCache(this.key, 60);
	}

	public static ServerMonitorCache getInstance() {
		instance = new ServerMonitorCache();
		return instance;
	}

	public void putParam(String type, String key, Object value) {
		// A call with any null argument is ignored, so this method never stores null.
		if (type != null && key!=null && value != null) {
			serverMonitorCache.put(type+"_"+key, value);
		}
	}

	public String getParam(String type, String key) {
		try {
			Object obj = serverMonitorCache.get(type+"_"+key);
			// A missing entry and any exception during lookup both return null, and a stored value
			// comes back through toString.
			return obj == null ? null : obj.toString();
		} catch (Exception ex) {
			return null;
		}
	}

	public void removeAll() {
		serverMonitorCache.removeAll();
	}

	/**
	 * 刷新缓存
	 */
	public void instanceReload() {
		ServerMonitorCache.getInstance().removeAll();
		System.out.println("刷新【流程节点模型设置】缓存"
				+ "......................................OK");
	}

}
