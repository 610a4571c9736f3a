/*
 * Struts action for the server monitor page. index asks the injected monitor service for four
 * ready-made strings, stores them in fields, and returns SUCCESS so the view can read them through
 * the getters. The two void methods write the task and login JSON straight to the response, for
 * calls that only need fresh data. The service must be set through its setter before any of these
 * methods runs.
 */
package com.galnovan.core.server.monitor.action;

import com.galnovan.core.server.monitor.service.SystemServerMonitorService;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

/**
 * 系统服务器监控Action
 */
public class SystemServerMonitorAction extends ActionSupport {
	/**
	 * Injected through the setter below; every action method calls it, so it must not be null.
	 */
	private SystemServerMonitorService systemServerMonitorService;
	// 组织用户信息(HTML)
	private String orgUserInfo;
	// 近15天流程待办数(JSON)
	private String processTaskInfo;
	// 近15天登录次数(JSON)
	private String loginInfo;
	// 引擎模型许可与使用数(HTML)
	private String engineModelInfo;

	/**
	 * 监控页面
	 * 
	 * @return
	 */
	public String index() {
		// All four values are filled before SUCCESS is returned, so the result page finds every
		// getter set; an exception from the service stops the action before any view renders.
		orgUserInfo = systemServerMonitorService.showOrgUserInfo();
		processTaskInfo = systemServerMonitorService.showProcessTaskMonitor();
		loginInfo = systemServerMonitorService.showLoginInfo();
		engineModelInfo = systemServerMonitorService.showEngineModelMonitor();
		return SUCCESS;
	}

	/**
	 * 写出近15天流程待办数JSON
	 */
	public void showProcessTaskMonitor() {
		// Returns void, so Struts renders no result page. The JSON goes out through ResponseUtil,
		// which sends it with an HTML UTF-8 content type.
		ResponseUtil.write(systemServerMonitorService.showProcessTaskMonitor());
	}

	/**
	 * 写出近15天登录次数JSON
	 */
	public void showLoginInfo() {
		ResponseUtil.write(systemServerMonitorService.showLoginInfo());
	}

	public void setSystemServerMonitorService(SystemServerMonitorService systemServerMonitorService) {
		this.systemServerMonitorService = systemServerMonitorService;
	}

	public String getOrgUserInfo() {
		return orgUserInfo;
	}

	public String getProcessTaskInfo() {
		return processTaskInfo;
	}

	public String getLoginInfo() {
		return loginInfo;
	}

	public String getEngineModelInfo() {
		return engineModelInfo;
	}
}
