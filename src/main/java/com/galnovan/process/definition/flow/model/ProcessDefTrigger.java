/*
 * Binds a workflow event of one deployed process to trigger settings inherited from
 * BaseTriggerModel. ProcessDefTriggerDAO selects it by actDefId, prcDefId and eventType, taking
 * the lowest id when several match.
 */
package com.galnovan.process.definition.flow.model;

import com.galnovan.core.engine.trigger.model.BaseTriggerModel;

import java.io.Serializable;

/**
 * 流程触发器设置：流程事件(eventType)发生时执行的ProcessTriggerEvent实现类(className)
 */
public class ProcessDefTrigger extends BaseTriggerModel implements Serializable {
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String eventMemo;//说明

	/**
	 * Setting the type here means every new instance, including those Hibernate builds through
	 * this no-argument constructor when loading, starts as a workflow-event trigger.
	 */
	public ProcessDefTrigger() {
		setTiggerType(TRIGGER_TYPE_WF_EVENT);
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

	public String getEventMemo() {
		return eventMemo;
	}

	public void setEventMemo(String eventMemo) {
		this.eventMemo = eventMemo;
	}
}
