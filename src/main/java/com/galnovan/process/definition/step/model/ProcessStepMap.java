/*
 * Holds the per-step switches that decide what a handler may do on a task page, such as
 * submitting, discussing, adding or viewing opinions, copying, forwarding, suspending, adding
 * signers, printing, logging changes and several kinds of rejection. A record is tied to one step
 * by three values together: the Activiti definition ID, the deployment ID and the Activiti step
 * ID. ProcessStepMapService loads a single record for such a key and saves it back whole. The
 * class itself only stores values and checks nothing.
 */
package com.galnovan.process.definition.step.model;

import java.io.Serializable;

/**
 * 流程节点属性设置
 */
public class ProcessStepMap implements Serializable {
	/**
	 * Record identity, kept apart from the three-value step key that lookups use.
	 */
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	private String stepTitle;//节点名称
	/**
	 * Every switch from here down is a boxed Long, so one that was never set is null rather than
	 * 0. Unboxing it to compare with 1 throws NullPointerException, while
	 * Long.valueOf(1).equals(isTrans) just yields false.
	 */
	private Long isTrans;//是否显示提交按钮：1开启
	private Long isTalk;//是否允许讨论：1开启
	private Long isAddOpinion;//是否允许添加意见：1开启
	private Long isDisplayOpinion;//是否允许显示意见列表：1开启
	private Long isCc;//是否允许抄送：1开启
	private Long isOffline;//是否支持线下任务反馈：1开启
	private Long isForward;//是否允许转发：1开启
	private Long isWait;//是否允许任务挂起：1开启
	private Long isAddsign;//是否允许加签：1开启
	private Long isPrint;//是否允许打印：1开启
	private Long isLog;//是否记录修改日志：1开启
	/**
	 * The four rejection switches are independent columns. Nothing here stops several from being 1
	 * at once, so whatever reads them decides how they combine.
	 */
	private Long isBack;//是否允许驳回发送人：1开启
	private Long isBackSrc;//是否允许驳回申请人：1开启
	private Long isBackDiy;//是否允许驳回任意节点：1开启
	private Long isBackToBack;//是否允许驳回申请人办理后返回当前办理人：1开启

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

	public String getStepTitle() {
		return stepTitle;
	}

	public void setStepTitle(String stepTitle) {
		this.stepTitle = stepTitle;
	}

	public Long getIsTrans() {
		return isTrans;
	}

	public void setIsTrans(Long isTrans) {
		this.isTrans = isTrans;
	}

	public Long getIsTalk() {
		return isTalk;
	}

	public void setIsTalk(Long isTalk) {
		this.isTalk = isTalk;
	}

	public Long getIsAddOpinion() {
		return isAddOpinion;
	}

	public void setIsAddOpinion(Long isAddOpinion) {
		this.isAddOpinion = isAddOpinion;
	}

	public Long getIsDisplayOpinion() {
		return isDisplayOpinion;
	}

	public void setIsDisplayOpinion(Long isDisplayOpinion) {
		this.isDisplayOpinion = isDisplayOpinion;
	}

	public Long getIsCc() {
		return isCc;
	}

	public void setIsCc(Long isCc) {
		this.isCc = isCc;
	}

	public Long getIsOffline() {
		return isOffline;
	}

	public void setIsOffline(Long isOffline) {
		this.isOffline = isOffline;
	}

	public Long getIsForward() {
		return isForward;
	}

	public void setIsForward(Long isForward) {
		this.isForward = isForward;
	}

	public Long getIsWait() {
		return isWait;
	}

	public void setIsWait(Long isWait) {
		this.isWait = isWait;
	}

	public Long getIsAddsign() {
		return isAddsign;
	}

	public void setIsAddsign(Long isAddsign) {
		this.isAddsign = isAddsign;
	}

	public Long getIsPrint() {
		return isPrint;
	}

	public void setIsPrint(Long isPrint) {
		this.isPrint = isPrint;
	}

	public Long getIsLog() {
		return isLog;
	}

	public void setIsLog(Long isLog) {
		this.isLog = isLog;
	}

	public Long getIsBack() {
		return isBack;
	}

	public void setIsBack(Long isBack) {
		this.isBack = isBack;
	}

	public Long getIsBackSrc() {
		return isBackSrc;
	}

	public void setIsBackSrc(Long isBackSrc) {
		this.isBackSrc = isBackSrc;
	}

	public Long getIsBackDiy() {
		return isBackDiy;
	}

	public void setIsBackDiy(Long isBackDiy) {
		this.isBackDiy = isBackDiy;
	}

	public Long getIsBackToBack() {
		return isBackToBack;
	}

	public void setIsBackToBack(Long isBackToBack) {
		this.isBackToBack = isBackToBack;
	}
}
