/*
 * Serializable bean for one row that grants a permission group to a role. SecurityUtil reads these
 * rows for a user's main role and for each extra role, and adds each row's purviewid to the user's
 * group list.
 */
package com.galnovan.core.security.purview.model;

import java.io.Serializable;

/**
 * 权限组授予的角色，表SYS_PURVIEW_ROLE(列ID、ROLEID、PURVIEWID)，由SysRolePurviewDAO用JDBC读写
 * <br/>ID取自序列号PurviewSchemaID
 */
public class SysPurviewRoleModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String DATABASE_ENTITY = "SYS_PURVIEW_ROLE";
	private Long id;
	private Long roleid;
	private Long purviewid;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getRoleid() {
		return roleid;
	}

	public void setRoleid(Long roleid) {
		this.roleid = roleid;
	}

	public Long getPurviewid() {
		return purviewid;
	}

	public void setPurviewid(Long purviewid) {
		this.purviewid = purviewid;
	}
}
