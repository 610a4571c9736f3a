/*
 * Serializable entity for one grant of a permission group to an organisation unit; ptype says
 * whether orgid is a department id or a user account. SecurityUtil reads these rows by ptype
 * "dept" or "user" and merges their group ids.
 */
package com.galnovan.core.security.purview.model;

import java.io.Serializable;

/**
 * 权限组授予的组织，表SYS_PURVIEW_ORG
 * <br/>ptype为dept时orgid是部门ID，为user时orgid是用户账号；ID取自序列号PurviewOrgID
 */
public class SysPurviewOrg implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String ptype;
	private String orgid;
	private Long purviewid;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getOrgid() {
		return orgid;
	}

	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}

	public Long getPurviewid() {
		return purviewid;
	}

	public void setPurviewid(Long purviewid) {
		this.purviewid = purviewid;
	}
}
