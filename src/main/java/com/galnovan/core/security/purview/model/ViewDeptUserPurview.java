/*
 * Serializable read model for one row of the department and user grant view: the same columns as
 * SysPurviewOrg plus the organisation's display name and the permission group's name. The field
 * names mirror SysPurviewOrg, so the same rule applies: orgid is a department id or a user
 * account, depending on ptype.
 */
package com.galnovan.core.security.purview.model;

import java.io.Serializable;

/**
 * 权限组授予的部门、用户及其名称，视图VIEW_DEPT_USER_PURVIEW(以SYS_PURVIEW_ORG为基础)
 */
public class ViewDeptUserPurview implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String ptype;
	private String orgid;
	private Long purviewid;
	private String orgname;
	private String groupname;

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

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}
}
