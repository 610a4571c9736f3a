/*
 * Describes a custom button shown on one step of a deployed process, with its label, icon, script,
 * permission and display scope. ProcessStepDIYBtnDAO lists buttons for a step by actDefId,
 * actStepId and proDefId, ordered by id, and deletes them all together for that step.
 */
package com.galnovan.process.definition.step.model;

import java.io.Serializable;

/**
 * 流程节点自定义按钮
 */
public class ProcessStepDefbutton implements Serializable {
	/**
	 * 显示范围：流程待办时显示
	 */
	public static final Long PURVIEW_SCOPE_TYPE_TODO = new Long(0);
	/**
	 * 显示范围：流程待办/已办显示
	 */
	public static final Long PURVIEW_SCOPE_TYPE_HISTORY = new Long(1);
	/**
	 * 显示范围：永久显示
	 */
	public static final Long PURVIEW_SCOPE_TYPE_FOREVER = new Long(2);

	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	/**
	 * Named proDefId, unlike prcDefId in the other step settings, and ProcessStepDIYBtnDAO queries
	 * on this exact property name with its own HQL instead of the shared findSettingList, so any
	 * rename must change that query too.
	 */
	private Long proDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	private String buttonName;//按钮名称
	private String icon;//按钮图标
	/**
	 * Kept as a string; nothing in this class checks or runs it.
	 */
	private String buttonScript;//按钮脚本
	private String permission;//按钮权限
	/**
	 * Holds 0, 1 or 2 as given by the PURVIEW_SCOPE_TYPE constants. Those constants are made with
	 * new Long, so compare with equals or longValue, since == against a loaded value compares
	 * object identity and is false.
	 */
	private Long purviewScope;//显示范围：PURVIEW_SCOPE_TYPE_*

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

	public Long getProDefId() {
		return proDefId;
	}

	public void setProDefId(Long proDefId) {
		this.proDefId = proDefId;
	}

	public String getActStepId() {
		return actStepId;
	}

	public void setActStepId(String actStepId) {
		this.actStepId = actStepId;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getButtonScript() {
		return buttonScript;
	}

	public void setButtonScript(String buttonScript) {
		this.buttonScript = buttonScript;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public Long getPurviewScope() {
		return purviewScope;
	}

	public void setPurviewScope(Long purviewScope) {
		this.purviewScope = purviewScope;
	}
}
