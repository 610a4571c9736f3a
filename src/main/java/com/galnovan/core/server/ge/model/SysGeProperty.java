/*
 * Serializable holder for one named system variable and its text value; both fields start null and
 * are only set and read through the plain accessors.
 */
package com.galnovan.core.server.ge.model;

import java.io.Serializable;

/**
 * 系统变量：变量名（唯一）及其取值
 *
 */
public class SysGeProperty implements Serializable {
	// 变量名，如 system_version、todo_schedule_time
	private String name;
	// 变量值
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
