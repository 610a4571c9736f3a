/*
 * Abstract base that keeps the user context and parameter map given at construction, for
 * subclasses to read through the getters.
 */
package com.galnovan.process.runtime.pvm.trigger;

import com.galnovan.core.engine.trigger.interceptor.TriggerReceiveEventInterface;
import com.galnovan.core.organization.context.UserContext;

import java.util.HashMap;

/**
 * 流程节点消息接收事件基类：类型receiveEvent的实现类继承本类，由ReceiveTriggerAPI按(UserContext, HashMap)构造后调用execute()或getNextUserId()
 */
public abstract class ProcessStepReceiveTriggerEvent implements TriggerReceiveEventInterface {
	// 当前用户上下文
	private UserContext userContext;
	// 事件参数
	private HashMap params;

	/**
	 * This is the only constructor, so each subclass must call super(uc, params). The map is kept
	 * by reference, not copied.
	 */
	public ProcessStepReceiveTriggerEvent(UserContext uc, HashMap params) {
		this.userContext = uc;
		this.params = params;
	}

	public UserContext getUserContext() {
		return userContext;
	}

	public HashMap getParams() {
		return params;
	}
}
