/*
 * Hibernate bean for one navigation system. Its string id is what SysNavDirectory.systemId refers
 * to, and orderIndex sets its place in SysNavSystemDAO.getAll.
 */
package com.galnovan.app.navigation.sys.model;

import java.io.Serializable;

/**
 * 导航系统(顶部菜单的一个子系统)，表SYS_NAV_SYSTEM
 * <br/>权限类型SYS
 */
public class SysNavSystem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String sysName;
	private Long orderIndex;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	public Long getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Long orderIndex) {
		this.orderIndex = orderIndex;
	}
}
