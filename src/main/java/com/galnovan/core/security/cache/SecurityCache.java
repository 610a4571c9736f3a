/*
 * Holds security data in one named BaseCache with an expiry value of 8*60*60 = 28800. A shared
 * list is stored under the key "OBJLIST", and OrgUser models are stored in the same cache keyed by
 * user id. A single instance is created lazily behind a lock, and a reload clears every entry.
 */
package com.galnovan.core.security.cache;

import com.galnovan.core.cache.BaseCache;
import com.galnovan.core.cache.CacheObject;
import com.galnovan.core.organization.model.OrgUser;

import java.util.List;

public class SecurityCache implements CacheObject {
	private BaseCache securityCache = new BaseCache("SecurityCache", 8 * 60 * 60);
	
	private static SecurityCache instance;

	private static Object lock = new Object();

	/**
	 * Checks the instance again inside the lock, so two threads arriving together still create
	 * only one instance.
	 */
	public static SecurityCache getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null)
					instance = new SecurityCache();
			}
		}
		return instance;
	}

	public void putList(List list) {
		securityCache.put("OBJLIST",list);
	}

	public List getList() {

		try {
			// A failure on get or on the cast prints the stack trace and yields null.
			List list = (List) securityCache.get("OBJLIST");
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void removeList() {
		securityCache.remove("OBJLIST");
	}

	public void putModel(OrgUser orgUser) {
		// The user id is the key, so putting a user again replaces the earlier model.
		securityCache.put(orgUser.getUserid(), orgUser);
	}

	public void removeModel(String orgUserid) {
		securityCache.remove(orgUserid);
	}

	public OrgUser getModel(String orgUserid) {
		try {
			// Any exception, including a failed cast, is turned into a null result.
			OrgUser orgUser = (OrgUser) securityCache.get(orgUserid);
			return orgUser;
		} catch (Exception e) {
			return null;
		}
	}

	public void removeAll() {
		securityCache.removeAll();
	}

	public void instanceReload() {
		// Clears the list and every cached user at once.
		getInstance().removeAll();
		System.out.println("刷新【权限设置模型】缓存......................................OK");
	}
}
