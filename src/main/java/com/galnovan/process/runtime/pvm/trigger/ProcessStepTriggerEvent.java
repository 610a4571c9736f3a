/*
 * Abstract base that stores the user context and parameter map a step event is built with, and
 * exposes both to subclasses.
 */
package com.galnovan.process.runtime.pvm.trigger;

import com.galnovan.core.engine.trigger.interceptor.TriggerEventInterface;
import com.galnovan.core.organization.context.UserContext;

import java.util.HashMap;

/**
 * 流程节点触发事件基类：节点触发器(ProcessStepTrigger，类型wfsEvent)的实现类继承本类，由TriggerAPI按(UserContext, HashMap)构造后调用execute()
 */
public abstract class ProcessStepTriggerEvent implements TriggerEventInterface {
	// 当前用户上下文
	private UserContext userContext;
	// 事件参数
	private HashMap params;

	/**
	 * Subclasses must declare a matching constructor that calls super(uc, params). The map is held
	 * by reference, not copied.
	 */
	public ProcessStepTriggerEvent(UserContext uc, HashMap params) {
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
