/*
 * Serializable sort field of a report: a Long id, the owning report ID, a field name and a sort
 * direction string, with plain accessors.
 */
package com.galnovan.ireport.designer.model;

import java.io.Serializable;

/**
 * 报表排序字段
 */
public class IreportGeOrderby implements Serializable {
	private Long id;
	private Long ireportId;//报表ID
	private String fieldName;//字段名
	/**
	 * Stored as a plain string; nothing in this class checks that it is one of the listed values.
	 */
	private String orderType;//排序方式：ASC、DESC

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

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
}
