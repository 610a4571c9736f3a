/*
 * Serializable header for one action on form data, recording where it happened (model, instance,
 * record, form), what kind of action it was, who acted and when. SysIformActionLogService saves
 * this record first and then copies its id into each SysIformActionLogItem, so id has to be set by
 * that save.
 */
package com.galnovan.core.engine.log.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 表单操作日志：一次新增、修改或删除表单数据记录一条，字段明细见SysIformActionLogItem
 */
public class SysIformActionLog implements Serializable {
	private Long id;
	private Long logType;//日志类型，见IFormLogConstant(数据维护/流程)
	private Long modelId;//模型ID(数据维护模型ID或流程ID)
	private Long instanceId;//实例ID
	private Long dataId;//数据集表中的记录ID
	private Long formId;//表单ID
	private String formName;//表单名称
	/**
	 * The log service shows ADD and DEL with their own icon and label, and any other value,
	 * including null, as an update.
	 */
	private String actionType;//操作类型，见IFormLogConstant(ADD/UPDATE/DEL)
	private String userid;//操作人账号
	private Date createDate;//操作时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getLogType() {
		return logType;
	}

	public void setLogType(Long logType) {
		this.logType = logType;
	}

	public Long getModelId() {
		return modelId;
	}

	public void setModelId(Long modelId) {
		this.modelId = modelId;
	}

	public Long getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(Long instanceId) {
		this.instanceId = instanceId;
	}

	public Long getDataId() {
		return dataId;
	}

	public void setDataId(Long dataId) {
		this.dataId = dataId;
	}

	public Long getFormId() {
		return formId;
	}

	public void setFormId(Long formId) {
		this.formId = formId;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
