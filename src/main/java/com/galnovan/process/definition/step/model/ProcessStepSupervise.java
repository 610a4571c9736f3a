/*
 * Describes a timed supervision rule on a workflow step: the step key, a time limit in hours and a
 * memo, added to the trigger settings inherited from BaseTriggerModel. The class declares no ID
 * field of its own, so identity and the implementing class name come from the base.
 */
package com.galnovan.process.definition.step.model;

import com.galnovan.core.engine.trigger.model.BaseTriggerModel;

import java.io.Serializable;

/**
 * 流程节点定时督办设置：任务超过时限时执行的ProcessStepSuperviseTriggerEvent实现类(className)
 */
public class ProcessStepSupervise extends BaseTriggerModel implements Serializable {
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	private Long timeLimit;//督办时限(小时)
	private String eventMemo;//说明

	/**
	 * Tags every new instance as a supervise event, so callers need not set the trigger type
	 * themselves.
	 */
	public ProcessStepSupervise() {
		setTiggerType(TRIGGER_TYPE_SUPERVISE_EVENT);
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

	public Long getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(Long timeLimit) {
		this.timeLimit = timeLimit;
	}

	public String getEventMemo() {
		return eventMemo;
	}

	public void setEventMemo(String eventMemo) {
		this.eventMemo = eventMemo;
	}
}
