/*
 * Bean for a navigation function with a directory, name, URL and sort order. Unlike SysNavNode it
 * has no parent field, so a loaded function does not show whether it sits at the top level.
 * SysNavFunctionService works with SysNavNode rather than this class.
 */
package com.galnovan.app.navigation.function.model;

import java.io.Serializable;

/**
 * 导航功能：以功能的视角看导航节点，同一张表SYS_NAV_NODE
 * <br/>与SysNavNode同一ID，权限类型NODE
 */
public class Sysnavfunction implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private Long directoryId;
	private String functionName;
	private String functionUrl;
	private Long orderIndex;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDirectoryId() {
		return directoryId;
	}

	public void setDirectoryId(Long directoryId) {
		this.directoryId = directoryId;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getFunctionUrl() {
		return functionUrl;
	}

	public void setFunctionUrl(String functionUrl) {
		this.functionUrl = functionUrl;
	}

	public Long getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Long orderIndex) {
		this.orderIndex = orderIndex;
	}
}
