/*
 * Checks credentials against the user record from OrgUserDAO and records successful logins through
 * SysUserLoginLogDAO. The DAOs are injected through the setters and must be set before either
 * method runs.
 */
package com.galnovan.app.login.service;

import com.galnovan.app.login.dao.SysUserLoginLogDAO;
import com.galnovan.app.login.model.SysUserLoginLog;
import com.galnovan.core.organization.dao.OrgDepartmentDAO;
import com.galnovan.core.organization.dao.OrgUserDAO;
import com.galnovan.core.organization.model.OrgUser;

import java.util.Date;

/**
 * 登录Service
 */
public class LoginService {
	private OrgUserDAO orgUserDAO;
	private OrgDepartmentDAO orgDepartmentDAO;
	private SysUserLoginLogDAO sysUserLoginLogDAO;

	/**
	 * 校验账号和口令
	 * 
	 * @param userid
	 * @param password
	 * @return 账号存在、状态有效且口令相符时返回该用户，否则返回null
	 */
	public OrgUser checkLogin(String userid, String password) {
		OrgUser user = orgUserDAO.getUserModel(userid);
		// A user passes only if the record is found, its userstate is exactly 0 and its stored
		// password equals the given one as a plain string. The password must be non-null here;
		// LoginAction checks this before calling.
		if (user == null || user.getUserstate().intValue() != 0 || !password.equals(user.getPassword())) {
			return null;
		}
		return user;
	}

	/**
	 * 记录一次登录
	 * 
	 * @param userid
	 * @param ip
	 */
	public void addLoginLog(String userid, String ip) {
		SysUserLoginLog log = new SysUserLoginLog();
		log.setUserid(userid);
		log.setIp(ip);
		// The time is taken when the log is built, which LoginAction does after the session has
		// been set up.
		log.setLogintime(new Date());
		sysUserLoginLogDAO.addBoData(log);
	}

	public OrgUserDAO getOrgUserDAO() {
		return orgUserDAO;
	}

	public void setOrgUserDAO(OrgUserDAO orgUserDAO) {
		this.orgUserDAO = orgUserDAO;
	}

	public OrgDepartmentDAO getOrgDepartmentDAO() {
		return orgDepartmentDAO;
	}

	public void setOrgDepartmentDAO(OrgDepartmentDAO orgDepartmentDAO) {
		this.orgDepartmentDAO = orgDepartmentDAO;
	}

	public SysUserLoginLogDAO getSysUserLoginLogDAO() {
		return sysUserLoginLogDAO;
	}

	public void setSysUserLoginLogDAO(SysUserLoginLogDAO sysUserLoginLogDAO) {
		this.sysUserLoginLogDAO = sysUserLoginLogDAO;
	}
}
