/*
 * Serializable bean for one department row. Departments form a tree through parentdepartmentid,
 * where 0 marks a top-level department directly under its company, and each department names its
 * company by string id.
 */
package com.galnovan.core.organization.model;

import java.io.Serializable;

/**
 * 组织部门(表ORGDEPARTMENT)
 */
public class OrgDepartment implements Serializable {
	private static final long serialVersionUID = 1L;
	//主键ID
	private Long id;
	//部门名称
	private String departmentname;
	//部门编号
	private String departmentno;
	//所属公司ID
	private String companyid;
	//上级部门ID，0为公司下的一级部门
	private Long parentdepartmentid;

	/**
	 * Stored as Long, but SecurityUtil narrows it to int when it stacks a department and its
	 * ancestors.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getDepartmentname() {
		return departmentname;
	}
	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}
	public String getDepartmentno() {
		return departmentno;
	}
	public void setDepartmentno(String departmentno) {
		this.departmentno = departmentno;
	}
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	/**
	 * SecurityUtil walks upward by this value and stops at null or 0, so every chain of parents
	 * has to reach one of them for that walk to end.
	 */
	public Long getParentdepartmentid() {
		return parentdepartmentid;
	}
	public void setParentdepartmentid(Long parentdepartmentid) {
		this.parentdepartmentid = parentdepartmentid;
	}
}
