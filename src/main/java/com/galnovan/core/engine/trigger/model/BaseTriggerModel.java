package com.galnovan.core.engine.trigger.model;

/**
 * Shared fields for trigger records. The string fields start empty, so their getters return ""
 * rather than null until a setter stores null.
 */
public class BaseTriggerModel {

	/** 触发器类型 **/
	public static final String TRIGGER_TYPE_WFS_EVENT = "wfsEvent";
	public static final String TRIGGER_TYPE_WF_EVENT = "wfEvent";
	public static final String TRIGGER_TYPE_DEM_EVENT = "demEvent";
	public static final String TRIGGER_TYPE_SJ_EVENT = "sjEvent";
	public static final String TRIGGER_TYPE_ROUTE_EVENT = "routeEvent";
	public static final String TRIGGER_TYPE_SUPERVISE_EVENT = "superviseEvent";
	public static final String TRIGGER_TYPE_SYSTEM_RECEIVE_EVENT = "receiveEvent";
	public static final String TRIGGER_TYPE_CONNECTION_EVENT = "connectionEvent";//连接线
	
	/**
	 * id has no default and stays null until setId is called.
	 */
	private Long id;
	private String className = "";
	private String triggerUser = "";
	private String triggerTime = "";
	/**
	 * The bean property keeps this spelling, since its accessors are getTiggerType and
	 * setTiggerType, so renaming it changes the property name.
	 */
	private String tiggerType = ""; //触发类型
	private String eventType = ""; //事件类型
	
	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @return the triggerUser
	 */
	public String getTriggerUser() {
		return triggerUser;
	}

	/**
	 * @param triggerUser the triggerUser to set
	 */
	public void setTriggerUser(String triggerUser) {
		this.triggerUser = triggerUser;
	}

	/**
	 * @return the triggerTime
	 */
	public String getTriggerTime() {
		return triggerTime;
	}

	/**
	 * @param triggerTime the triggerTime to set
	 */
	public void setTriggerTime(String triggerTime) {
		this.triggerTime = triggerTime;
	}

	/**
	 * @return the tiggerType
	 */
	public String getTiggerType() {
		return tiggerType;
	}

	/**
	 * @param tiggerType the tiggerType to set
	 */
	public void setTiggerType(String tiggerType) {
		this.tiggerType = tiggerType;
	}

	/**
	 * @return the eventType
	 */
	public String getEventType() {
		return eventType;
	}

	/**
	 * @param eventType the eventType to set
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
}
