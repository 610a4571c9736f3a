/*
 * Plain bean for one login, holding the account, the client address and the time. LoginService
 * sets every field except id before passing the bean to SysUserLoginLogDAO.
 */
package com.galnovan.app.login.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户登录日志(表SYS_USER_LOGIN_LOG)
 */
public class SysUserLoginLog implements Serializable {
	private static final long serialVersionUID = 1L;
	//主键ID
	private Long id;
	//登录账号
	private String userid;
	//登录IP
	private String ip;
	//登录时间
	private Date logintime;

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
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public Date getLogintime() {
		return logintime;
	}
	public void setLogintime(Date logintime) {
		this.logintime = logintime;
	}
}
