/*
 * Carries the runtime values that RuntimeELUtil.convertMacrosValue turns into macros: form id,
 * table name, instance id, current user context and engine type.
 */
package com.galnovan.core.engine.runtime.el;

import com.galnovan.core.organization.context.UserContext;

/**
 * 宏表达式的运行参数：表单、实体表、实例、当前用户、引擎类型
 */
public class ExpressionParamsModel {
	/**
	 * Each Long field left null expands to an empty string, e.g. an unset instanceid makes
	 * %instanceid% vanish.
	 */
	private Long formid;
	private String entityname;//数据集表名
	private Long instanceid;
	/**
	 * When context is null, the user, department and company macros stay literal.
	 */
	private UserContext context;//当前用户
	private Long engineType;

	public Long getFormid() {
		return formid;
	}

	public void setFormid(Long formid) {
		this.formid = formid;
	}

	public String getEntityname() {
		return entityname;
	}

	public void setEntityname(String entityname) {
		this.entityname = entityname;
	}

	public Long getInstanceid() {
		return instanceid;
	}

	public void setInstanceid(Long instanceid) {
		this.instanceid = instanceid;
	}

	public UserContext getContext() {
		return context;
	}

	public void setContext(UserContext context) {
		this.context = context;
	}

	public Long getEngineType() {
		return engineType;
	}

	public void setEngineType(Long engineType) {
		this.engineType = engineType;
	}
}
