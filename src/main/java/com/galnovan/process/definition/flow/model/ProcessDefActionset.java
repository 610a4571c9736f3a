/*
 * Holds one row of per-process operation switches, keyed by the Activiti definition ID (actDefId)
 * and the deployment ID (prcDefId), with settingType saying which group of switches the row
 * belongs to. It is a plain Serializable bean; ProcessDefActionService hands it to its DAO for
 * save or update.
 */
package com.galnovan.process.definition.flow.model;

import java.io.Serializable;

/**
 * 流程操作设置：按设置类型(addSign加签、formView表单查看、notice通知)保存的操作开关
 */
public class ProcessDefActionset implements Serializable {
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	/**
	 * The flag fields below only make sense read together with this type, so lookups should match
	 * on actDefId, prcDefId and settingType together.
	 */
	private String settingType;//设置类型：addSign、formView、notice
	/**
	 * Each flag uses 1 for yes; being a Long object it can also be null when never set, so test
	 * with a null check before calling longValue.
	 */
	private Long isForward;//是否允许转发：1是
	private Long isPrint;//是否允许打印：1是
	private Long isTalk;//是否允许讨论：1是
	private Long isOpinion;//是否允许显示意见：1是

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

	public String getSettingType() {
		return settingType;
	}

	public void setSettingType(String settingType) {
		this.settingType = settingType;
	}

	public Long getIsForward() {
		return isForward;
	}

	public void setIsForward(Long isForward) {
		this.isForward = isForward;
	}

	public Long getIsPrint() {
		return isPrint;
	}

	public void setIsPrint(Long isPrint) {
		this.isPrint = isPrint;
	}

	public Long getIsTalk() {
		return isTalk;
	}

	public void setIsTalk(Long isTalk) {
		this.isTalk = isTalk;
	}

	public Long getIsOpinion() {
		return isOpinion;
	}

	public void setIsOpinion(Long isOpinion) {
		this.isOpinion = isOpinion;
	}
}
