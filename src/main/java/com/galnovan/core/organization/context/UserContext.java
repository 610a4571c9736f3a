/*
 * Bundles the logged-in user with their department, company, main role and extra role mappings.
 * These are public fields with no setters, and getters exist for the first four only.
 * RuntimeELUtil reads the user, department and company from it.
 */
package com.galnovan.core.organization.context;

import com.galnovan.core.organization.model.OrgCompany;
import com.galnovan.core.organization.model.OrgDepartment;
import com.galnovan.core.organization.model.OrgRole;
import com.galnovan.core.organization.model.OrgUser;
import com.galnovan.core.organization.model.OrgUserMap;

import java.io.Serializable;
import java.util.List;

/**
 * 用户上下文：登录用户及其所在部门、公司、主角色和兼任角色
 * <br/>由UserContextUtil构建，登录后保存在session的USER_CONTEXT中
 */
public class UserContext implements Serializable {
	private static final long serialVersionUID = 1L;
	//用户
	public OrgUser _userModel;
	//所在部门
	public OrgDepartment _deptModel;
	//所在公司
	public OrgCompany _companyModel;
	//主角色
	public OrgRole _orgRole;
	//兼任的其它角色
	public List<OrgUserMap> _userMapList;

	public OrgUser get_userModel() {
		return _userModel;
	}

	public OrgDepartment get_deptModel() {
		return _deptModel;
	}

	public OrgCompany get_companyModel() {
		return _companyModel;
	}

	public OrgRole get_orgRole() {
		return _orgRole;
	}
}
