/*
 * Abstract base that captures the user context and the event parameter map at construction and
 * hands both to subclasses through getters. Neither field is reassigned later, so a subclass's
 * execute() always sees the values that were passed in.
 */
package com.galnovan.core.engine.dem.trigger;

import com.galnovan.core.engine.trigger.interceptor.TriggerEventInterface;
import com.galnovan.core.organization.context.UserContext;

import java.util.HashMap;

/**
 * 数据维护模型触发器的父类：触发器实现类继承本类，提供(UserContext, HashMap)构造方法并实现execute()，
 * 由TriggerAPI在数据维护模型的事件(表单数据加载、保存、删除)上构造并执行
 */
public abstract class DemTriggerEvent implements TriggerEventInterface {

	/** 当前用户上下文 */
	private UserContext userContext;

	/** 事件参数：数据维护模型ID、表单ID及表单数据(字段名-值)，保存前事件中改动的值会写入数据集 */
	private HashMap hashMap;

	public DemTriggerEvent(UserContext userContext, HashMap hashMap) {
		this.userContext = userContext;
		this.hashMap = hashMap;
	}

	public UserContext getUserContext() {
		return userContext;
	}

	public HashMap getHashMap() {
		return hashMap;
	}
}
