/*
 * Hibernate bean for one navigation directory, linked to its system by systemId, which holds the
 * string id of a SysNavSystem. SysNavDirectoryDAO sorts directories by orderIndex, then id.
 * Navigation nodes refer to a directory through its Long id.
 */
package com.galnovan.app.navigation.directory.model;

import java.io.Serializable;

/**
 * 导航目录(子系统下的菜单目录)，表SYS_NAV_DIRECTORY
 * <br/>权限类型DIR
 */
public class SysNavDirectory implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String systemId;
	private String directoryName;
	private Long orderIndex;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getDirectoryName() {
		return directoryName;
	}

	public void setDirectoryName(String directoryName) {
		this.directoryName = directoryName;
	}

	public Long getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Long orderIndex) {
		this.orderIndex = orderIndex;
	}
}
