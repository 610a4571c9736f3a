/*
 * Serializable bean for one extra-role row that links a user account to an additional role;
 * UserContextUtil loads a user's rows, and SecurityUtil adds each role's permission groups.
 */
package com.galnovan.core.organization.model;

import java.io.Serializable;

/**
 * 用户兼任的其它角色(表ORGUSERMAP)
 */
public class OrgUserMap implements Serializable {
	private static final long serialVersionUID = 1L;
	//主键ID
	private Long id;
	//用户账号
	private String userid;
	//兼任角色ID
	private String orgroleid;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getOrgroleid() {
		return orgroleid;
	}
	public void setOrgroleid(String orgroleid) {
		this.orgroleid = orgroleid;
	}
}
