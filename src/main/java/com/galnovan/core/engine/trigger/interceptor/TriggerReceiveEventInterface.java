/*
 * Contract for receive triggers: run them, or supply the next handler.
 */
package com.galnovan.core.engine.trigger.interceptor;

public interface TriggerReceiveEventInterface {

	/**
	 * 执行接口
	 */
	public boolean execute();
	
	/**
	 * 获取下一步办理人
	 * @return
	 */
	public String getNextUserId();

}
