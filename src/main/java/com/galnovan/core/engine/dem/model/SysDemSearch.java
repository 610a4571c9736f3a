/*
 * Serializable bean describing one search condition of a demId, read and written by
 * SysDemSearchDAO, with plain getters and setters and no logic.
 */
package com.galnovan.core.engine.dem.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class layout and any field
 * change breaks instances serialized earlier.
 */
public class SysDemSearch implements Serializable{
	private Long id;
	private Long demId;
	private Long fieldId;
	private String entityName;
	/**
	 * Together with demId, this is the key that SysDemSearchDAO.getModel(demId, fieldName) and
	 * getList look up.
	 */
	private String fieldName;
	private String fieldTitle;
	/**
	 * SysDemSearchDAO filters on this value, and its input filter also matches rows where this is
	 * null.
	 */
	private String srcType;
	private String joinType;
	private String compareType;
	private String displayType;
	private Long inputHeight;
	private Long inputWidth;
	private Long isnull;
	private String displayEnum;
	private String fieldDefault;
	/**
	 * SysDemSearchDAO sorts its list queries by this value and swaps it between rows to reorder
	 * them. When it is null for the row being moved, every row of the demId has it reset to that
	 * row's own id.
	 */
	private Long orderindex;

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
	public Long getFieldId() {
		return fieldId;
	}
	public void setFieldId(Long fieldId) {
		this.fieldId = fieldId;
	}
	public String getEntityName() {
		return entityName;
	}
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getFieldTitle() {
		return fieldTitle;
	}
	public void setFieldTitle(String fieldTitle) {
		this.fieldTitle = fieldTitle;
	}
	
	public String getJoinType() {
		return joinType;
	}
	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}
	public String getCompareType() {
		return compareType;
	}
	public void setCompareType(String compareType) {
		this.compareType = compareType;
	}
	public String getDisplayType() {
		return displayType;
	}
	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}
	public Long getInputHeight() {
		return inputHeight;
	}
	public void setInputHeight(Long inputHeight) {
		this.inputHeight = inputHeight;
	}
	public Long getInputWidth() {
		return inputWidth;
	}
	public void setInputWidth(Long inputWidth) {
		this.inputWidth = inputWidth;
	}
	public Long getIsnull() {
		return isnull;
	}
	public void setIsnull(Long isnull) {
		this.isnull = isnull;
	}
	public String getDisplayEnum() {
		return displayEnum;
	}
	public void setDisplayEnum(String displayEnum) {
		this.displayEnum = displayEnum;
	}
	public Long getOrderindex() {
		return orderindex;
	}
	public void setOrderindex(Long orderindex) {
		this.orderindex = orderindex;
	}
	public String getSrcType() {
		return srcType;
	}
	public void setSrcType(String srcType) {
		this.srcType = srcType;
	}
	public String getFieldDefault() {
		return fieldDefault;
	}
	public void setFieldDefault(String fieldDefault) {
		this.fieldDefault = fieldDefault;
	}
	
}
