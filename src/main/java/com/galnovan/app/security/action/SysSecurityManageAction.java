/*
 * Struts 2 action behind the security management and security audit pages. Each entry method
 * copies the title from the shared static server configuration into systemTitle and returns
 * SUCCESS, so the result view can read it through getSystemTitle. The service and userid are plain
 * properties, set through their setters.
 */
package com.galnovan.app.security.action;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.app.security.service.SysSecurityManageService;
import com.opensymphony.xwork2.ActionSupport;

/**
 * 安全管理与安全审计页面入口
 */
public class SysSecurityManageAction extends ActionSupport {
	private static final long serialVersionUID = 1L;
	private String sessionId;
	private String userid;
	private String systemTitle;
	
	
	private SysSecurityManageService sysSecurityManageService;
	
   
	public String securityIndex() {
        // The title is read on every request instead of being kept from an earlier call.
        this.systemTitle = SystemConfig._iworkServerConf.getTitle();
        return SUCCESS;
    }
	
	public String auditIndex() {
        this.systemTitle = SystemConfig._iworkServerConf.getTitle();
        return SUCCESS;
    }

	public SysSecurityManageService getSysSecurityManageService() {
		return sysSecurityManageService;
	}

	public void setSysSecurityManageService(
			SysSecurityManageService sysSecurityManageService) {
		this.sysSecurityManageService = sysSecurityManageService;
	}

	
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getSystemTitle() {
		return systemTitle;
	}

	public void setSystemTitle(String systemTitle) {
		this.systemTitle = systemTitle;
	}

	

}
