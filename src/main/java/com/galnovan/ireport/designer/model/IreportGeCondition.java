/*
 * Serializable query condition of a report: a Long id, the owning report ID, a field name and a
 * comparison type string, with plain accessors.
 */
package com.galnovan.ireport.designer.model;

import java.io.Serializable;

/**
 * 报表查询条件
 */
public class IreportGeCondition implements Serializable {
	private Long id;
	/**
	 * Links the condition to its report; the condition DAO filters by this value and orders rows
	 * by id.
	 */
	private Long ireportId;//报表ID
	private String fieldName;//字段名
	private String compareType;//比较方式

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

	public String getCompareType() {
		return compareType;
	}

	public void setCompareType(String compareType) {
		this.compareType = compareType;
	}
}
