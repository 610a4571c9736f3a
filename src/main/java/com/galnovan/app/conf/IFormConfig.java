/*
 * Holds the form template directories from the iform section of server.xml. ServerConfigParser
 * makes the three directory values absolute against the web root before storing them, and each
 * getter returns an empty string for an unset value.
 */
package com.galnovan.app.conf;

/**
 * 表单模板目录配置(server.xml中的iform段)
 *
 */
public class IFormConfig extends Config {

	//是否使用自定义模板目录(true/false)
	private String is_diy_path;
	//模板目录
	private String template_home;
	//开发环境模板源码目录
	private String template_src;
	//模板历史备份目录
	private String template_history;

	/**
	 * An absent is-diy-path element leaves the field null, so callers see the string false rather
	 * than null.
	 */
	public String getIs_diy_path() {
		return is_diy_path == null ? "false" : is_diy_path;
	}

	public void setIs_diy_path(String is_diy_path) {
		this.is_diy_path = is_diy_path;
	}

	public String getTemplate_home() {
		return template_home == null ? "" : template_home;
	}

	public void setTemplate_home(String template_home) {
		this.template_home = template_home;
	}

	public String getTemplate_src() {
		return template_src == null ? "" : template_src;
	}

	public void setTemplate_src(String template_src) {
		this.template_src = template_src;
	}

	public String getTemplate_history() {
		return template_history == null ? "" : template_history;
	}

	public void setTemplate_history(String template_history) {
		this.template_history = template_history;
	}
}
