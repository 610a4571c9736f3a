/*
 * Struts2 action whose index method always returns "success"; the service is injected by setter
 * and the shown methods don't call it.
 */
package com.galnovan.core.gc.action;

import com.galnovan.core.gc.service.SysGCfreeService;
import com.opensymphony.xwork2.ActionSupport;

public class SysGCfreeAction extends ActionSupport{
	private SysGCfreeService sysGCfreeService;
	public String index(){
		return "success";
	}

	public SysGCfreeService getSysGCfreeService() {
		return sysGCfreeService;
	}

	public void setSysGCfreeService(SysGCfreeService sysGCfreeService) {
		this.sysGCfreeService = sysGCfreeService;
	}
	
}
