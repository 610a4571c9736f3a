/*
 * Names one form field and its display title for the to-do summary. ProcessStepSummaryService
 * deletes these records at two scopes: with all three key values for one step, or with only the
 * definition and deployment IDs for the process-level set. Step-level and process-level rows
 * therefore share this one class.
 */
package com.galnovan.process.definition.step.model;

import java.io.Serializable;

/**
 * 流程摘要设置：待办中显示的表单字段；节点ID为空时为流程级设置
 */
public class ProcessStepSummary implements Serializable {
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	private String fieldName;//字段名
	private String fieldTitle;//字段标题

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

	public String getActStepId() {
		return actStepId;
	}

	public void setActStepId(String actStepId) {
		this.actStepId = actStepId;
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
}
