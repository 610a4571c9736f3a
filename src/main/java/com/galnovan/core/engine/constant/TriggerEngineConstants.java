/*
 * Defines trigger kinds as Long codes, 0 for Java and 1 for web service, and the event names at
 * which triggers run around form load, save and remove. The Long codes need equals rather than ==.
 * The event names are fixed strings, and their BEFOR spelling is part of the value, so matching
 * code must use it exactly.
 */
package com.galnovan.core.engine.constant;

/**
 * 触发器引擎配置变量类
 *
 */
public class TriggerEngineConstants {

	//触发器类型
	public static final Long DEM_TRIGGER_TYPE_JAVA=new Long(0);
	public static final Long DEM_TRIGGER_TYPE_WS=new Long(1);
	
	//触发器事件类型
	/**
	 * 加载表单
	 */
	public static final String DEM_TRIGGER_EVENT_FORM_LOAD="DEM_FORM_LOAD";
	/**
	 * 加载表单数据之后
	 */
	public static final String DEM_TRIGGER_EVENT_FORM_LOAD_AFTER="DEM_FORM_LOAD_AFTER";
	/**
	 * 保存表单数据之前
	 */
	public static final String DEM_TRIGGER_EVENT_FORM_SAVE_BEFOR="DEM_FORM_SAVE_BEFOR";
	/**
	 * 保存表单数据之后
	 */
	public static final String DEM_TRIGGER_EVENT_FORM_SAVE_AFTER="DEM_FORM_SAVE_AFTER";
	/**
	 * 删除表单数据之前
	 */
	public static final String DEM_TRIGGER_EVENT_REMOVE_BEFOR="DEM_REMOVE_BEFOR";
	/**
	 * 删除表单数据之后
	 */
	public static final String DEM_TRIGGER_EVENT_REMOVE_AFTER="DEM_REMOVE_AFTER";
}
