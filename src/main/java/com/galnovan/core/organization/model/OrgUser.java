/*
 * Serializable bean for one user row: a numeric key, the login account (userid) that other tables
 * refer to, the name, password, department, main role, state and validity dates.
 */
package com.galnovan.core.organization.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 组织用户(表ORGUSER)
 */
public class OrgUser implements Serializable {
	private static final long serialVersionUID = 1L;
	//主键ID
	private Long id;
	//用户账号
	private String userid;
	//用户姓名
	private String username;
	//登录口令
	private String password;
	//所在部门ID
	private Long departmentid;
	//主角色ID
	private String orgroleid;
	//用户状态，0为有效
	private Integer userstate;
	//账号生效日期
	private Date startdate;
	//账号失效日期
	private Date enddate;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * The account string, not the numeric id, is what SecurityUtil compares with ADMIN and what
	 * user grants and extra-role rows are looked up by.
	 */
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * A null department leaves UserContextUtil with no department or company, and SecurityUtil
	 * then adds no department-based grants for this user.
	 */
	public Long getDepartmentid() {
		return departmentid;
	}
	public void setDepartmentid(Long departmentid) {
		this.departmentid = departmentid;
	}
	/**
	 * When this is null, no main role is loaded and no main-role grants are added.
	 */
	public String getOrgroleid() {
		return orgroleid;
	}
	public void setOrgroleid(String orgroleid) {
		this.orgroleid = orgroleid;
	}
	public Integer getUserstate() {
		return userstate;
	}
	public void setUserstate(Integer userstate) {
		this.userstate = userstate;
	}
	public Date getStartdate() {
		return startdate;
	}
	public void setStartdate(Date startdate) {
		this.startdate = startdate;
	}
	public Date getEnddate() {
		return enddate;
	}
	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}
}
