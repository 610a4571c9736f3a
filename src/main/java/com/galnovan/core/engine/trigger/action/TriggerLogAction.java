package com.galnovan.core.engine.trigger.action;

/**
 * 触发器日志服务
 */
public class TriggerLogAction {

}
