/*
 * Serializable entity for one mobile navigation grant: the group id, the kind of navigation object
 * in navtype, and that object's id in navid. When a group is deleted, SysPurGroupService passes an
 * empty array for it to the mobile navigation DAO.
 */
package com.galnovan.core.security.purview.model;

import java.io.Serializable;

/**
 * 权限组的移动端导航授权，表SYS_PURVIEW_MOBLIENAV
 * <br/>navtype为SYS(移动导航系统)或NODE(移动导航节点)
 */
public class SysPurviewMoblienav implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private Long purviewid;
	private String navtype;
	private Long navid;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPurviewid() {
		return purviewid;
	}

	public void setPurviewid(Long purviewid) {
		this.purviewid = purviewid;
	}

	public String getNavtype() {
		return navtype;
	}

	public void setNavtype(String navtype) {
		this.navtype = navtype;
	}

	public Long getNavid() {
		return navid;
	}

	public void setNavid(Long navid) {
		this.navid = navid;
	}
}
