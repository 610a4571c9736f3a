/*
 * Serializable bean for one role row with a string id and a name; OrgUser.orgroleid and
 * OrgUserMap.orgroleid hold ids of this form.
 */
package com.galnovan.core.organization.model;

import java.io.Serializable;

/**
 * 组织角色(表ORGROLE)
 */
public class OrgRole implements Serializable {
	private static final long serialVersionUID = 1L;
	//主键ID
	private String id;
	//角色名称
	private String rolename;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRolename() {
		return rolename;
	}
	public void setRolename(String rolename) {
		this.rolename = rolename;
	}
}
