/*
 * Stores one automatic jump rule for a workflow step. A rule has an expression and its scope,
 * switches for jumping, naming the next handler and sending a notice, and the target step, next
 * handler and notice recipients those switches refer to. Records are keyed by Activiti definition
 * ID, deployment ID and step ID. ProcessStepSysjumpService lists, saves and bulk-deletes them by
 * that key, so one step can hold several rules.
 */
package com.galnovan.process.definition.step.model;

import java.io.Serializable;

/**
 * 流程节点系统跳转策略：满足规则表达式时自动执行的跳转
 */
public class ProcessStepSysjump implements Serializable {
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	private String sjExpression;//规则表达式
	private String sjPurview;//规则适用范围
	/**
	 * Each switch and its value field are separate columns. The model does not check, for example,
	 * that targetStep is filled when isJump is 1. The switches are boxed Longs and read as null
	 * when unset.
	 */
	private Long isJump;//是否跳转：1是
	private Long isNextuser;//是否指定下一个办理人：1是
	private Long isRemind;//是否发送通知：1是
	private String targetStep;//目标节点ID
	private String msgUsers;//通知用户
	private String nextUser;//下一个办理人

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

	public String getSjExpression() {
		return sjExpression;
	}

	public void setSjExpression(String sjExpression) {
		this.sjExpression = sjExpression;
	}

	public String getSjPurview() {
		return sjPurview;
	}

	public void setSjPurview(String sjPurview) {
		this.sjPurview = sjPurview;
	}

	public Long getIsJump() {
		return isJump;
	}

	public void setIsJump(Long isJump) {
		this.isJump = isJump;
	}

	public Long getIsNextuser() {
		return isNextuser;
	}

	public void setIsNextuser(Long isNextuser) {
		this.isNextuser = isNextuser;
	}

	public Long getIsRemind() {
		return isRemind;
	}

	public void setIsRemind(Long isRemind) {
		this.isRemind = isRemind;
	}

	public String getTargetStep() {
		return targetStep;
	}

	public void setTargetStep(String targetStep) {
		this.targetStep = targetStep;
	}

	public String getMsgUsers() {
		return msgUsers;
	}

	public void setMsgUsers(String msgUsers) {
		this.msgUsers = msgUsers;
	}

	public String getNextUser() {
		return nextUser;
	}

	public void setNextUser(String nextUser) {
		this.nextUser = nextUser;
	}
}
