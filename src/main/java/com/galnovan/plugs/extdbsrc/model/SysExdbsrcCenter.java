/*
 * Describes one named external data source: the JDBC driver class, URL, user and password.
 * ExtDBSourceUtil reads it by name from the table named in DATABASE_ENTITY and then uses it to
 * open a connection to that database.
 */
package com.galnovan.plugs.extdbsrc.model;

import java.io.Serializable;

/**
 * 外部数据源设置：报表等外部程序按名称取得其数据库连接
 */
public class SysExdbsrcCenter implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Table name concatenated into the lookup SQL in ExtDBSourceUtil. Since the field is not
	 * final, any assignment to it changes the table that every later lookup reads.
	 */
	public static String DATABASE_ENTITY = "SYS_EXDBSRC_CENTER";
	/**
	 * Filled from the ID column with ResultSet.getLong, so a NULL column arrives here as 0 rather
	 * than null.
	 */
	private Long id;
	//数据源名称
	private String dsrcName;
	//数据库类型，如 Oracle (Thin driver)、Microsoft SQL Server2005/2008、MySQL Connector/J
	private String dsrcType;
	//JDBC驱动类名
	private String dsrcDriver;
	//JDBC连接地址
	private String dsrcUrl;
	//用户名
	private String dsrcUser;
	//密码
	private String dsrcPassword;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getDsrcName() {
		return dsrcName;
	}
	public void setDsrcName(String dsrcName) {
		this.dsrcName = dsrcName;
	}
	public String getDsrcType() {
		return dsrcType;
	}
	public void setDsrcType(String dsrcType) {
		this.dsrcType = dsrcType;
	}
	public String getDsrcDriver() {
		return dsrcDriver;
	}
	public void setDsrcDriver(String dsrcDriver) {
		this.dsrcDriver = dsrcDriver;
	}
	public String getDsrcUrl() {
		return dsrcUrl;
	}
	public void setDsrcUrl(String dsrcUrl) {
		this.dsrcUrl = dsrcUrl;
	}
	public String getDsrcUser() {
		return dsrcUser;
	}
	public void setDsrcUser(String dsrcUser) {
		this.dsrcUser = dsrcUser;
	}
	public String getDsrcPassword() {
		return dsrcPassword;
	}
	public void setDsrcPassword(String dsrcPassword) {
		this.dsrcPassword = dsrcPassword;
	}
}
