/*
 * Lazily creates one shared instance and uses it to put a reload message on the queue through
 * MessageQueueUtil.
 */
package com.galnovan.core.engine.runtime.tools;

import com.galnovan.core.mq.util.MessageQueueUtil;

/**
 * 向客户端推送服务端的刷新信息
 *
 */
public class PushInfo {
	public static final String MSG_RELOAD = "reload";
	private static PushInfo instance;
	private static Object lock = new Object();

	public static PushInfo getInstance() {
		if (instance == null) {
			// The second null check inside the lock stops two threads that both saw null from each
			// creating an instance.
			synchronized (lock) {
				if (instance == null) {
					instance = new PushInfo();
				}
			}
		}
		return instance;
	}

	/**
	 * 通知当前用户的客户端：服务端配置已刷新，需要重新加载
	 */
	public void push() {
		MessageQueueUtil.getInstance().putTransMsg(MSG_RELOAD);
	}
}
