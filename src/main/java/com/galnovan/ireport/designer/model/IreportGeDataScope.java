/*
 * Serializable data scope row of a report: a Long id, the owning report ID, a field name and a
 * scope value string, with plain accessors.
 */
package com.galnovan.ireport.designer.model;

import java.io.Serializable;

/**
 * 报表数据范围
 */
public class IreportGeDataScope implements Serializable {
	private Long id;
	/**
	 * Links the scope row to its report; the scope DAO lists rows by this value in id order.
	 */
	private Long ireportId;//报表ID
	private String fieldName;//字段名
	private String scopeValue;//范围值

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIreportId() {
		return ireportId;
	}

	public void setIreportId(Long ireportId) {
		this.ireportId = ireportId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getScopeValue() {
		return scopeValue;
	}

	public void setScopeValue(String scopeValue) {
		this.scopeValue = scopeValue;
	}
}
