/*
 * Describes one manual jump a handler can choose at a step of a deployed process: where it leads
 * and whether users are notified. ProcessStepManualJumpDAO lists and removes these by actDefId,
 * prcDefId and actStepId, and getMjTypeName_t turns mjType into a display label.
 */
package com.galnovan.process.definition.step.model;

import java.io.Serializable;

/**
 * 流程节点人工跳转策略：办理人手工选择的跳转
 */
public class ProcessStepManualJump implements Serializable {
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	private String mjName;//跳转名称
	/**
	 * Only the target of type 0 uses targetStep; for 1 and 2 the target comes from the action
	 * itself.
	 */
	private Long mjType;//跳转动作：0跳转到指定节点，1跳转到发起节点，2结束流程
	private String targetStep;//目标节点ID
	private Long isRemind;//是否发送通知：1是
	/**
	 * Only relevant when isRemind is 1.
	 */
	private String msgUsers;//通知用户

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

	public String getMjName() {
		return mjName;
	}

	public void setMjName(String mjName) {
		this.mjName = mjName;
	}

	public Long getMjType() {
		return mjType;
	}

	public void setMjType(Long mjType) {
		this.mjType = mjType;
	}

	public String getTargetStep() {
		return targetStep;
	}

	public void setTargetStep(String targetStep) {
		this.targetStep = targetStep;
	}

	public Long getIsRemind() {
		return isRemind;
	}

	public void setIsRemind(Long isRemind) {
		this.isRemind = isRemind;
	}

	public String getMsgUsers() {
		return msgUsers;
	}

	public void setMsgUsers(String msgUsers) {
		this.msgUsers = msgUsers;
	}

	/**
	 * 跳转动作名称(显示用)
	 * 
	 * @return
	 */
	public String getMjTypeName_t() {
		// A null mjType is treated like 0. With targetStep usertask2 the label reads
		// 跳转到指定节点[usertask2]; with a null targetStep the brackets contain the text null.
		if (mjType == null || mjType.longValue() == 0) {
			return "跳转到指定节点[" + targetStep + "]";
		} else if (mjType.longValue() == 1) {
			return "跳转到发起节点";
		}
		// Reached for 2 and also for any other value, so a stray 5 is shown as ending the process.
		return "结束流程";
	}
}
