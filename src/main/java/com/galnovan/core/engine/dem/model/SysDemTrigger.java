/*
 * Serializable bean for one trigger of a demId, extending BaseTriggerModel, and stored and cached
 * by SysDemTriggerDAO.
 */
package com.galnovan.core.engine.dem.model;

import com.galnovan.core.engine.trigger.model.BaseTriggerModel;

import java.io.Serializable;

/**
 * 引擎数据建模触发器
 */
@SuppressWarnings("serial")
public class SysDemTrigger extends BaseTriggerModel implements Serializable{
	private Long id;
	/**
	 * SysDemTriggerDAO keys its cached trigger lists by this value.
	 */
	private Long demId;
	private Long triggerType;
	/**
	 * SysDemTriggerDAO.getSysDemTriggerModel(demId, eventType) compares this with equals and
	 * returns the first trigger that matches.
	 */
	private String eventType;
	private String eventTypeName;
	private String eventParam;
	private String eventMemo;
	private Long status;
	
	public SysDemTrigger(){
	}
	
	/**
	 * Fills every field except id and eventTypeName, which stay null until they are set.
	 */
	public SysDemTrigger(Long demId,Long triggerType,String eventType,String eventParam,String eventMemo,Long status){
		this.demId=demId;
		this.triggerType=triggerType;
		this.eventType=eventType;
		this.eventParam=eventParam;
		this.eventMemo=eventMemo;
		this.status=status;
	}
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getDemId() {
		return demId;
	}
	public void setDemId(Long demId) {
		this.demId = demId;
	}
	public Long getTriggerType() {
		return triggerType;
	}
	public void setTriggerType(Long triggerType) {
		this.triggerType = triggerType;
	}
	public String getEventType() {
		return eventType;
	}
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	public String getEventParam() {
		return eventParam;
	}
	public void setEventParam(String eventParam) {
		this.eventParam = eventParam;
	}
	public String getEventMemo() {
		return eventMemo;
	}
	public void setEventMemo(String eventMemo) {
		this.eventMemo = eventMemo;
	}
	public Long getStatus() {
		return status;
	}
	public void setStatus(Long status) {
		this.status = status;
	}

	public String getEventTypeName() {
		return eventTypeName;
	}

	public void setEventTypeName(String eventTypeName) {
		this.eventTypeName = eventTypeName;
	}
}
