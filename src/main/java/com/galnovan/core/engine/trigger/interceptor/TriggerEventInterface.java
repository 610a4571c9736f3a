/*
 * Contract for triggers TriggerAPI creates; execute returns success.
 */
package com.galnovan.core.engine.trigger.interceptor;

public interface TriggerEventInterface {

	/**
	 * 执行接口
	 */
	public boolean execute();

}
