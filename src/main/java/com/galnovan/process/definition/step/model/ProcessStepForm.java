/*
 * Describes one form bound to a step of a deployed process, either a built-in form or a URL link,
 * with its permissions and flags. ProcessStepFormDAO lists these by actDefId, prcDefId and
 * actStepId through findSettingList, where a null prcDefId or actStepId drops that condition and
 * widens the match. ProcessStepFormMap rows point back to a row here through stepFormId.
 */
package com.galnovan.process.definition.step.model;

import java.io.Serializable;

/**
 * 流程节点表单设置
 */
public class ProcessStepForm implements Serializable {
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	/**
	 * 0 means formid refers to an IForm form; 1 means the binding is a URL link.
	 */
	private Long bindType;//绑定类型：0 IForm表单，1绑定URL链接
	private String formname;//表单名称
	private Long formid;//表单ID
	private String formPurview;//表单操作权限
	/**
	 * Flag with 1 meaning this is the step's default form; as a Long it may be null.
	 */
	private Long isDef;//是否默认表单：1是
	private Long isModify;//是否允许修改：1是
	/**
	 * Per its field comment it is filled only for export or import and not stored, so after a load
	 * it stays null until a caller sets it.
	 */
	private String formUUID;//表单UUID(导出/导入时使用，不存储)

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

	public Long getBindType() {
		return bindType;
	}

	public void setBindType(Long bindType) {
		this.bindType = bindType;
	}

	public String getFormname() {
		return formname;
	}

	public void setFormname(String formname) {
		this.formname = formname;
	}

	public Long getFormid() {
		return formid;
	}

	public void setFormid(Long formid) {
		this.formid = formid;
	}

	public String getFormPurview() {
		return formPurview;
	}

	public void setFormPurview(String formPurview) {
		this.formPurview = formPurview;
	}

	public Long getIsDef() {
		return isDef;
	}

	public void setIsDef(Long isDef) {
		this.isDef = isDef;
	}

	public Long getIsModify() {
		return isModify;
	}

	public void setIsModify(Long isModify) {
		this.isModify = isModify;
	}

	public String getFormUUID() {
		return formUUID;
	}

	public void setFormUUID(String formUUID) {
		this.formUUID = formUUID;
	}
}
