/*
 * A mobile navigation system, the root that SysMoblieNavNode rows hang under through their
 * systemId. Systems are listed by orderIndex and then by id.
 */
package com.galnovan.plugs.moblie.model;

import java.io.Serializable;

/**
 * 移动端导航系统，表SYS_MOBLIE_NAV_SYSTEM
 * <br/>移动导航权限类型SYS
 */
public class Sysmoblienavsystem implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String sysName;
	/**
	 * Sort key for the system list; ties are ordered by id.
	 */
	private Long orderIndex;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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
