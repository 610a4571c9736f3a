/*
 * Describes one offline task attached to a workflow step: a title plus an explanatory memo. Like
 * the other step settings, it is keyed by Activiti definition ID, deployment ID and Activiti step
 * ID. ProcessStepOffLineService saves these records one at a time and deletes all of a step's
 * records by that key, so a step may hold several.
 */
package com.galnovan.process.definition.step.model;

import java.io.Serializable;

/**
 * 流程节点线下任务设置
 */
public class ProcessStepOffline implements Serializable {
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	private String title;//线下任务名称
	private String memo;//任务说明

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
