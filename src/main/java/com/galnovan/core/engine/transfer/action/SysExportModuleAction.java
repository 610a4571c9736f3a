/*
 * Struts2 action behind the module export screen: request parameters are bound through the
 * setters, and each action method delegates to SysExportModuleService. Tree data is written
 * straight to the response as JSON, while index, showList and expModule return "success" for a
 * view. expModule records the produced file name and the export log. download streams the file
 * named by downloadFileName, which either expModule set on this instance or the request supplied
 * through setDownloadFileName.
 */
package com.galnovan.core.engine.transfer.action;

import com.galnovan.core.engine.transfer.service.SysExportModuleService;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

/**
 * 功能：功能界面Action
 */
public class SysExportModuleAction extends ActionSupport {
    private static Logger logger = Logger.getLogger(SysExportModuleAction.class);
	
	/**
	 * Supplied through setSysExportModuleService; every action method that does work calls it, so
	 * it must be set before any request is handled.
	 */
	private SysExportModuleService sysExportModuleService;
	
	private String[] uuid;
	private String title;
	private Long id;
	private String type;
	
	private String explist;
	private String log;
	
	private String downloadFileName;
	
	private LinkedHashMap selectModule;
	
	public String index(){
		return "success";
	}
	
	/**
	 * Writes the tree JSON for the node id directly and returns nothing, so no result view is
	 * rendered.
	 */
	public void showTreeJson(){
		String json = sysExportModuleService.showTreeJson(id);
		ResponseUtil.write(json);
	}
	
	public String showList(){
		
		return "success";
	}
	
	public String expModule(){
		downloadFileName = sysExportModuleService.expModule(explist);
		// The log is read right after the export so it reflects this call's run; getLog exposes it
		// to the result page.
		log = sysExportModuleService.getExpLog().toString();
		return "success";
	}
	
	public void download(){
		// Without a file name, nothing is written to the response.
		if(downloadFileName!=null){
			HttpServletResponse response = ServletActionContext.getResponse();
			sysExportModuleService.download(downloadFileName, response);
		}
	}
	
	
	public SysExportModuleService getSysExportModuleService() {
		return sysExportModuleService;
	}

	public void setSysExportModuleService(
			SysExportModuleService sysExportModuleService) {
		this.sysExportModuleService = sysExportModuleService;
	}

	public String[] getUuid() {
		return uuid;
	}

	public void setUuid(String[] uuid) {
		this.uuid = uuid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExplist() {
		return explist;
	}

	public void setExplist(String explist) {
		this.explist = explist;
	}

	public void setSelectModule(LinkedHashMap selectModule) {
		this.selectModule = selectModule;
	}

	public String getLog() {
		return log;
	}

	public String getDownloadFileName() {
		return downloadFileName;
	}

	public void setDownloadFileName(String downloadFileName) {
		this.downloadFileName = downloadFileName;
	}
	
}
