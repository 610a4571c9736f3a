/*
 * Holds database connection settings as plain strings, written through setters and read through
 * getters. The setters store what they are given, null included, and each getter turns null into a
 * default, so readers never receive null.
 */
package com.galnovan.app.conf;

/**
 * 服务器配置类
 *
 */
public class DataBaseServerConf extends Config {
	
	/**
	 * Like the other fields, this stays null until its setter is called, and its getter then
	 * reports an empty string.
	 */
	private String supply;
	//驱动程序
	private String driver;
	//url
	private String url;
	//连接用户
	private String userName;
	//连接密码
	private String password;
	//调试模式
	private String debug;

	public void setSupply(String supply) {
		this.supply = supply;
	}

	public String getSupply() {
		return supply==null?"":supply;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getDriver() {
		return driver ==null?"":driver;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Unlike the other getters, a null url falls back to a fixed non-empty address rather than an
	 * empty string, so callers cannot spot an unset url by testing for empty.
	 */
	public String getUrl() {
		return url ==null?"http://www.vendor.example/":url;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName ==null?"":userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password ==null?"":password;
	}

	public void setDebug(String debug) {
		this.debug = debug;
	}

	public String getDebug() {
		return debug ==null?"":debug;
	}
	 
	 
 
}
