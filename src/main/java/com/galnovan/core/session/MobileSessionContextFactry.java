/*
 * Process-wide singleton that keeps a map from session ID to HttpSession. addSession registers a
 * session and DelSession drops it, and every access goes through synchronized methods on the one
 * instance.
 */
package com.galnovan.core.session;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * 已登录的会话列表，以session ID为键
 */
public class MobileSessionContextFactry {
	private static MobileSessionContextFactry instance;
	private Map<String, HttpSession> sessionMap;

	private MobileSessionContextFactry() {
		sessionMap = new HashMap<String, HttpSession>();
	}

	/**
	 * Creates the instance on first call; synchronizing the static method stops two threads from
	 * each building one.
	 */
	public static synchronized MobileSessionContextFactry getInstance() {
		if (instance == null) {
			instance = new MobileSessionContextFactry();
		}
		return instance;
	}

	/**
	 * 登记会话
	 * 
	 * @param session
	 */
	public synchronized void addSession(HttpSession session) {
		// A later add with the same session ID replaces the earlier entry.
		sessionMap.put(session.getId(), session);
	}

	/**
	 * 移除会话
	 * 
	 * @param session
	 */
	public synchronized void DelSession(HttpSession session) {
		sessionMap.remove(session.getId());
	}
}
