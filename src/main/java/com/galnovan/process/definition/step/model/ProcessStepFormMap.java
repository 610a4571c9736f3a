/*
 * Links one step form, given by stepFormId, to a related form, scoped by actDefId, prcDefId and
 * actStepId. ProcessStepFormMapDAO fetches and deletes these rows by all four keys together, so
 * removing the mappings of one step form leaves those of other forms untouched.
 */
package com.galnovan.process.definition.step.model;

import java.io.Serializable;

/**
 * 流程节点表单映射：节点表单(stepFormId)关联的表单
 */
public class ProcessStepFormMap implements Serializable {
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	/**
	 * Holds the id of the owning ProcessStepForm row.
	 */
	private Long stepFormId;//节点表单ID(ProcessStepForm)
	private Long formId;//关联表单ID
	/**
	 * Like formUUID in ProcessStepForm, it is only used for export or import and is not stored, so
	 * it is null after a load.
	 */
	private String tans_formUUID;//关联表单UUID(导出/导入时使用，不存储)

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

	public Long getStepFormId() {
		return stepFormId;
	}

	public void setStepFormId(Long stepFormId) {
		this.stepFormId = stepFormId;
	}

	public Long getFormId() {
		return formId;
	}

	public void setFormId(Long formId) {
		this.formId = formId;
	}

	public String getTans_formUUID() {
		return tans_formUUID;
	}

	public void setTans_formUUID(String tans_formUUID) {
		this.tans_formUUID = tans_formUUID;
	}
}
