/*
 * Serializable bean for one company row, with a string key and a company name;
 * OrgDepartment.companyid holds keys of this same string form.
 */
package com.galnovan.core.organization.model;

import java.io.Serializable;

/**
 * 组织公司(表ORGCOMPANY)
 */
public class OrgCompany implements Serializable {
	private static final long serialVersionUID = 1L;
	//主键ID
	private String id;
	//公司名称
	private String companyname;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
}
