/*
 * Describes one trigger on a workflow step: the step key, an event parameter string and a memo, on
 * top of the trigger settings from BaseTriggerModel. The constructor fixes the trigger type to the
 * step-event kind. getEventTypeName_t turns the inherited event code into a display label.
 */
package com.galnovan.process.definition.step.model;

import com.galnovan.core.engine.trigger.model.BaseTriggerModel;

import java.io.Serializable;

/**
 * 流程节点触发器设置：节点事件(eventType)发生时执行的ProcessStepTriggerEvent实现类(className)
 */
public class ProcessStepTrigger extends BaseTriggerModel implements Serializable {
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	private String eventParam;//事件参数
	private String eventMemo;//说明

	public ProcessStepTrigger() {
		setTiggerType(TRIGGER_TYPE_WFS_EVENT);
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

	public String getEventParam() {
		return eventParam;
	}

	public void setEventParam(String eventParam) {
		this.eventParam = eventParam;
	}

	public String getEventMemo() {
		return eventMemo;
	}

	public void setEventMemo(String eventMemo) {
		this.eventMemo = eventMemo;
	}

	/**
	 * 事件类型名称(显示用)
	 * 
	 * @return
	 */
	public String getEventTypeName_t() {
		// The four known codes map to Chinese labels, and any other code comes back unchanged. A
		// null code returns null, because each literal sits on the left of equals. For example,
		// STEP_TRANS_AFTER yields its label, while an unlisted code is shown raw.
		String eventType = getEventType();
		if ("STEP_FORM_LOAD".equals(eventType)) {
			return "节点表单加载时触发";
		} else if ("STEP_FORM_SAVE".equals(eventType)) {
			return "节点表单保存时触发";
		} else if ("STEP_TRANS_BEFORE".equals(eventType)) {
			return "节点办理前触发";
		} else if ("STEP_TRANS_AFTER".equals(eventType)) {
			return "节点办理后触发";
		}
		return eventType;
	}
}
