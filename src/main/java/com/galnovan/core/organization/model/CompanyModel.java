/*
 * Plain bean carrying a licensed company's name and number; the name has a getter and a setter,
 * the number only a setter.
 */
package com.galnovan.core.organization.model;

/**
 * 许可证中授权的公司(名称与编号)
 */
public class CompanyModel {
	//公司名称
	private String companyName;
	//公司编号
	private String companyNo;

	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCompanyNo(String companyNo) {
		this.companyNo = companyNo;
	}
}
