/*
 * Stores the process-level attributes of one deployed process, matched on actDefId and prcDefId.
 * ProcessDefMapService reads it either by both keys or by actDefId alone, and saves it through the
 * DAO, which inserts when id is null and updates otherwise.
 */
package com.galnovan.process.definition.flow.model;

import java.io.Serializable;

/**
 * 流程属性设置
 */
public class ProcessDefMap implements Serializable {
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private Long isCcenter;//是否在发起中心显示：1是
	/**
	 * Only the exact string DEL selects deletion; any other value, null included, means the
	 * initiator's task is closed instead.
	 */
	private String taskCancelType;//发起人取消任务方式：DEL删除，其他为关闭任务
	private Long isCreaterCancel;//是否允许发起人撤销：1是
	private Long isTalk;//是否支持讨论区：1是
	/**
	 * Read together with archiveNotice: that user list is only relevant when this value is 1, and
	 * with 0 no notice is sent on archive.
	 */
	private Long noticeType;//归档通知方式：0不通知，1通知指定用户
	/**
	 * Stored as a single string rather than a collection, so any list of users must be encoded and
	 * parsed by the callers.
	 */
	private String archiveNotice;//归档时通知的用户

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

	public Long getIsCcenter() {
		return isCcenter;
	}

	public void setIsCcenter(Long isCcenter) {
		this.isCcenter = isCcenter;
	}

	public String getTaskCancelType() {
		return taskCancelType;
	}

	public void setTaskCancelType(String taskCancelType) {
		this.taskCancelType = taskCancelType;
	}

	public Long getIsCreaterCancel() {
		return isCreaterCancel;
	}

	public void setIsCreaterCancel(Long isCreaterCancel) {
		this.isCreaterCancel = isCreaterCancel;
	}

	public Long getIsTalk() {
		return isTalk;
	}

	public void setIsTalk(Long isTalk) {
		this.isTalk = isTalk;
	}

	public Long getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(Long noticeType) {
		this.noticeType = noticeType;
	}

	public String getArchiveNotice() {
		return archiveNotice;
	}

	public void setArchiveNotice(String archiveNotice) {
		this.archiveNotice = archiveNotice;
	}
}
