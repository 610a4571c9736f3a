/*
 * Holds the form event scripts of one step in a deployed process: on init, on save and on
 * handling. ProcessStepJstriggerDAO returns the lowest-id row matching actDefId, prcDefId and
 * actStepId, or null, so callers must handle a step with no scripts.
 */
package com.galnovan.process.definition.step.model;

import java.io.Serializable;

/**
 * 流程节点脚本触发器：节点表单的初始化、保存、办理事件脚本
 */
public class ProcessStepJstrigger implements Serializable {
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	/**
	 * Each script field is independent and may be null when that event has no script.
	 */
	private String initJs;//初始化事件脚本
	private String saveJs;//保存事件脚本
	private String tranJs;//办理事件脚本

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

	public String getInitJs() {
		return initJs;
	}

	public void setInitJs(String initJs) {
		this.initJs = initJs;
	}

	public String getSaveJs() {
		return saveJs;
	}

	public void setSaveJs(String saveJs) {
		this.saveJs = saveJs;
	}

	public String getTranJs() {
		return tranJs;
	}

	public void setTranJs(String tranJs) {
		this.tranJs = tranJs;
	}
}
