/*
 * Struts action for granting permissions per navigation entry. unindex builds tab HTML for the nav
 * tab and returns SUCCESS. setPuviewNav saves a list of permission ids against the entry named by
 * navType and navId, and showPurviewTreeJson writes the permission tree JSON for one entry
 * straight to the response.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.security.purview.service.SysPurviewNavService;
import com.galnovan.core.security.purview.tools.PurviewWebTools;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionSupport;

public class SysPurviewNavAction extends ActionSupport{
	private SysPurviewNavService sysPurviewNavService;
	private Long purviewid;
	private Long id;
	private Long navId;
	private String navType;
	private String tablist;
	private String purviewIds;
	
	public String unindex(){
		tablist = PurviewWebTools.getUnPurviewTabHtml("nav_tab");
		return Action.SUCCESS;
	}
	//设置导航权限
	public void setPuviewNav(){
		String msg = "";
		// All three parameters are needed for the save. "success" is written even when one is
		// missing and nothing is saved, so the reply alone does not show that a save happened.
		if (navType!=null&&navId!=null&&purviewIds!=null){
			// Argument order differs from the fields' order: purviewIds comes first, then navType
			// and navId.
			sysPurviewNavService.setPurviewList(purviewIds,navType, navId);
		}
		ResponseUtil.write("success");
	}
	public void showPurviewTreeJson(){
		// navType and navId are passed unchecked, so null values reach the service.
		String json = sysPurviewNavService.showGroupTreeJson(this.navType,this.navId);
		ResponseUtil.write(json);
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getPurviewid() {
		return purviewid;
	}
	public void setPurviewid(Long purviewid) {
		this.purviewid = purviewid;
	}
	public SysPurviewNavService getSysPurviewNavService() {
		return sysPurviewNavService;
	}
	public void setSysPurviewNavService(SysPurviewNavService sysPurviewNavService) {
		this.sysPurviewNavService = sysPurviewNavService;
	}
	public String getTablist() {
		return tablist;
	}
	public void setTablist(String tablist) {
		this.tablist = tablist;
	}
	public String getPurviewIds() {
		return purviewIds;
	}
	public void setPurviewIds(String purviewIds) {
		this.purviewIds = purviewIds;
	}
	public Long getNavId() {
		return navId;
	}
	public void setNavId(Long navId) {
		this.navId = navId;
	}
	public String getNavType() {
		return navType;
	}
	public void setNavType(String navType) {
		this.navType = navType;
	}
}
