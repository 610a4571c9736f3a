/*
 * Carries the platform settings from the iwork-server section of server.xml as plain strings.
 * Nothing here parses numbers or flags, so callers convert values such as the cache time
 * themselves. Each getter swaps a null field for a default: an empty string for most fields, and a
 * flag value for the three flags below.
 */
package com.galnovan.app.conf;

/**
 * 平台服务配置(server.xml中的iwork-server段)
 *
 */
public class IWorkServerConf extends Config {

	//缓存时间(秒)
	private String cacheTime;
	//系统标题
	private String title;
	//系统简称
	private String shortTitle;
	//数据库连接参数是否加密
	private String jdbcEncrypt;
	//运行平台
	private String platform;
	//调试模式
	private String debug;
	//开发环境源码目录
	private String srcPath;
	//分组模式
	private String groupMode;
	//登录地址
	private String loginURL;
	//默认语言
	private String defaultLocale;

	public String getCacheTime() {
		return cacheTime == null ? "" : cacheTime;
	}

	public void setCacheTime(String cacheTime) {
		this.cacheTime = cacheTime;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShortTitle() {
		return shortTitle == null ? "" : shortTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	/**
	 * An unset jdbc-encrypt element reads as the string false, so string comparisons against it
	 * never meet null.
	 */
	public String getJdbcEncrypt() {
		return jdbcEncrypt == null ? "false" : jdbcEncrypt;
	}

	public void setJdbcEncrypt(String jdbcEncrypt) {
		this.jdbcEncrypt = jdbcEncrypt;
	}

	public String getPlatform() {
		return platform == null ? "" : platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * Debug and group mode both fall back to the string off when their elements are absent.
	 */
	public String getDebug() {
		return debug == null ? "off" : debug;
	}

	public void setDebug(String debug) {
		this.debug = debug;
	}

	/**
	 * Holds an absolute path, because the parser resolves a relative src-path against the web root
	 * before calling the setter.
	 */
	public String getSrcPath() {
		return srcPath == null ? "" : srcPath;
	}

	public void setSrcPath(String srcPath) {
		this.srcPath = srcPath;
	}

	public String getGroupMode() {
		return groupMode == null ? "off" : groupMode;
	}

	public void setGroupMode(String groupMode) {
		this.groupMode = groupMode;
	}

	public String getLoginURL() {
		return loginURL == null ? "" : loginURL;
	}

	public void setLoginURL(String loginURL) {
		this.loginURL = loginURL;
	}

	public String getDefaultLocale() {
		return defaultLocale == null ? "" : defaultLocale;
	}

	public void setDefaultLocale(String defaultLocale) {
		this.defaultLocale = defaultLocale;
	}
}
