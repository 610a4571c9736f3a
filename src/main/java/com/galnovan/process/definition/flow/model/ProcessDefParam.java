/*
 * Defines one global variable of a deployed process. ProcessDefParamDAO finds a single variable by
 * actDefId, prcDefId, paramType and paramName, and when duplicates exist it returns the one with
 * the lowest id, or null if none match.
 */
package com.galnovan.process.definition.flow.model;

import java.io.Serializable;

/**
 * 流程全局变量定义
 */
public class ProcessDefParam implements Serializable {
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	/**
	 * Part of the lookup key, so the same paramName may exist once per type.
	 */
	private Long paramType;//变量类型：0静态参数，1组织变量，2外部数据
	private String paramName;//变量名
	/**
	 * Kept as text for every type; how it is read depends on paramType.
	 */
	private String paramVal;//变量值
	private String paramMemo;//说明

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getActDefId() {
		return actDefId;
	}

	public void setActDefId(String actDefId) {
		this.actDefId = actDefId;
	}

	public Long getPrcDefId() {
		return prcDefId;
	}

	public void setPrcDefId(Long prcDefId) {
		this.prcDefId = prcDefId;
	}

	public Long getParamType() {
		return paramType;
	}

	public void setParamType(Long paramType) {
		this.paramType = paramType;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamVal() {
		return paramVal;
	}

	public void setParamVal(String paramVal) {
		this.paramVal = paramVal;
	}

	public String getParamMemo() {
		return paramMemo;
	}

	public void setParamMemo(String paramMemo) {
		this.paramMemo = paramMemo;
	}
}
