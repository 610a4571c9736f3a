/*
 * Serializable statistic field of a report: a Long id, the owning report ID, a field name and an
 * aggregate type string, with plain accessors.
 */
package com.galnovan.ireport.designer.model;

import java.io.Serializable;

/**
 * 报表统计字段
 */
public class IreportGeStatistics implements Serializable {
	private Long id;
	private Long ireportId;//报表ID
	private String fieldName;//字段名
	/**
	 * A plain string; this class does not check it against the listed aggregate names.
	 */
	private String statType;//统计方式：SUM、COUNT、AVG、MAX、MIN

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

	public String getStatType() {
		return statType;
	}

	public void setStatType(String statType) {
		this.statType = statType;
	}
}
