/*
 * Serializable bean carrying a title, fieldName, demId, isDisplay, width and orderIndex, with
 * plain getters and setters and no logic.
 */
package com.galnovan.core.engine.dem.model;

import java.io.Serializable;

/**
 * With the serial warning suppressed and no serialVersionUID declared, the JVM derives one from
 * the class layout. Adding or removing a field therefore breaks reading instances serialized
 * before the change.
 */
@SuppressWarnings("serial")
public class SysDemDisplay implements Serializable{
	private Long id;
	private String title;
	private String fieldName;
	private Long demId;
	private Long isDisplay;
	private Long width;
	private Long orderIndex;
	
	public SysDemDisplay(){}
	
	/**
	 * Fills every field except id, which stays null until setId is called.
	 */
	public SysDemDisplay(String title,String fieldName,Long demId,Long isDisplay,Long width,Long orderIndex){
		this.title=title;
		this.fieldName=fieldName;
		this.demId=demId;
		this.isDisplay=isDisplay;
		this.width=width;
		this.orderIndex=orderIndex;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Long getDemId() {
		return demId;
	}

	public void setDemId(Long demId) {
		this.demId = demId;
	}

	public Long getIsDisplay() {
		return isDisplay;
	}

	public void setIsDisplay(Long isDisplay) {
		this.isDisplay = isDisplay;
	}

	public Long getWidth() {
		return width;
	}

	public void setWidth(Long width) {
		this.width = width;
	}

	public Long getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Long orderIndex) {
		this.orderIndex = orderIndex;
	}

}
