/*
 * Serializable grouping field of a report: a Long id, the owning report ID and a field name, with
 * plain accessors.
 */
package com.galnovan.ireport.designer.model;

import java.io.Serializable;

/**
 * 报表分组字段
 */
public class IreportGeGroup implements Serializable {
	private Long id;
	/**
	 * The grouping DAO selects rows by this report ID.
	 */
	private Long ireportId;//报表ID
	private String fieldName;//字段名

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
}
