/*
 * Struts action that links permissions and process definitions. index and unindex build tab HTML
 * for the process tab and return SUCCESS. showTreeJson writes the process tree for a permission,
 * and the two save methods work in opposite directions: setProcessPuview gives one permission a
 * process list, and setPuviewProcess gives one actdefid a permission list.
 * showPurviewTreeByProcessJson writes the permission tree for one actdefid.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.security.purview.service.SysPurviewProcessService;
import com.galnovan.core.security.purview.tools.PurviewWebTools;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionSupport;

public class SysPurviewProcessAction extends ActionSupport{
	private SysPurviewProcessService sysPurviewProcessService;
	private Long purviewid;
	private String actdefid;
	private String purviewIds;
	private String processList;
	private Long id;
	private String tablist;
	
	public String index(){
		if (purviewid!=null){
			// Tab HTML is built only when purviewid is given; otherwise tablist stays null.
			tablist = PurviewWebTools.getPurviewTabHtml(purviewid,"process_tab");

		}
		return Action.SUCCESS;
	}
	public String unindex(){
		tablist = PurviewWebTools.getUnPurviewTabHtml("process_tab");

		return Action.SUCCESS;
	}
	public void showTreeJson(){
		// purviewid is passed as it is, including null; it is not defaulted to 0 here.
		String json = sysPurviewProcessService.showProcessTree(this.purviewid);
		ResponseUtil.write(json);
	}
	//设置流程权限
	public void setProcessPuview(){
		String msg = "";
		// Saves only when both processList and purviewid are present, but "success" is written in
		// every case.
		if (processList!=null&&purviewid!=null){
			sysPurviewProcessService.setPurview(purviewid,processList);
		}
		ResponseUtil.write("success");
	}
	public void setPuviewProcess(){
		String msg = "";
		// actdefid is a string key, and purviewIds is passed second. A missing value skips the
		// save while still replying "success".
		if (actdefid!=null&&purviewIds!=null){
			sysPurviewProcessService.setPurviewList(actdefid, purviewIds);
		}
		ResponseUtil.write("success");
	}
	public void showPurviewTreeByProcessJson(){
		// Without actdefid this method writes nothing to the response.
		if (actdefid!=null){
			String json = sysPurviewProcessService.showGroupTreeJson(actdefid);
			ResponseUtil.write(json);
		}
	}
	
	public Long getPurviewid() {
		return purviewid;
	}
	public void setPurviewid(Long purviewid) {
		this.purviewid = purviewid;
	}
	public SysPurviewProcessService getSysPurviewProcessService() {
		return sysPurviewProcessService;
	}
	public void setSysPurviewProcessService(
			SysPurviewProcessService sysPurviewProcessService) {
		this.sysPurviewProcessService = sysPurviewProcessService;
	}
	public String getProcessList() {
		return processList;
	}
	public void setProcessList(String processList) {
		this.processList = processList;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getTablist() {
		return tablist;
	}
	public void setTablist(String tablist) {
		this.tablist = tablist;
	}
	public String getActdefid() {
		return actdefid;
	}
	public void setActdefid(String actdefid) {
		this.actdefid = actdefid;
	}
	public String getPurviewIds() {
		return purviewIds;
	}
	public void setPurviewIds(String purviewIds) {
		this.purviewIds = purviewIds;
	}
	

}
