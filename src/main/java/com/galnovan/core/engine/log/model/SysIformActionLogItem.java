/*
 * Serializable record of one field change in an action log, holding the field's name and title
 * plus its old and new values as strings. The log service sets logid from the parent
 * SysIformActionLog after saving it, and deletes items before their parent.
 */
package com.galnovan.core.engine.log.model;

import java.io.Serializable;

/**
 * 表单操作日志明细：一个字段的原值与新值
 */
public class SysIformActionLogItem implements Serializable {
	private Long id;
	private Long logid;//所属日志ID
	private String fieldName;//字段名
	private String fieldTitle;//字段标题
	private String oldValue;//原值
	private String newValue;//新值

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getLogid() {
		return logid;
	}

	public void setLogid(Long logid) {
		this.logid = logid;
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

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}
}
