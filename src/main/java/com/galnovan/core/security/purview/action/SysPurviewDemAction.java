/*
 * Struts2 action that links purviews and dem entries in both directions. One call assigns a comma
 * list of dem ids to one purview, and another assigns a list of purview ids to one dem. Two tree
 * endpoints return the JSON for either side. Tab pages are built through PurviewWebTools.
 * Parameters arrive through setters, and results are written directly with ResponseUtil.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.security.purview.service.SysPurviewDemService;
import com.galnovan.core.security.purview.tools.PurviewWebTools;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

public class SysPurviewDemAction extends ActionSupport {
	private SysPurviewDemService sysPurviewDemService;
	
	
	private Long purviewid;
	private Long demId;
	/**
	 * Purview id list passed unparsed to setPurviewList.
	 */
	private String purviewIds;
	/**
	 * Dem id list passed unparsed to setPurview.
	 */
	private String demIds;
	
	private Long id;
	private String tablist;

	public String index() {
		// Without purviewid the tab bar stays unset.
		if (purviewid != null) {
			tablist = PurviewWebTools.getPurviewTabHtml(purviewid,"dem_tab");
		}
		return "success";
	}
	
	public String unindex(){
		// Builds the "dem_tab" tab bar for no selected purview.
		tablist = PurviewWebTools.getUnPurviewTabHtml("dem_tab");
		return "success";
	}

	public void showTreeJson() {
		
		// purviewid is passed even when it is null.
		String json = sysPurviewDemService.showDemTree(purviewid);
		ResponseUtil.write(json);
	}
	
	public void setDemPuview(){
		String msg = "";
		// "success" is written even when a parameter is missing and nothing is stored.
		if (demIds != null && purviewid != null) {
			sysPurviewDemService.setPurview(purviewid, demIds);
		}
		ResponseUtil.write("success");
	}
	
	public void setPuviewDem(){
		String msg = "";
		// As in setDemPuview, "success" is written whatever was stored.
		if (demId != null && purviewIds != null) {
			sysPurviewDemService.setPurviewList(demId, purviewIds);
		}
		ResponseUtil.write("success");
	}
	
	public void showPurviewTreeByDemJson(){
		// Without demId no response body is written.
		if(demId != null){
			String json = sysPurviewDemService.showGroupTreeJson(demId);
			ResponseUtil.write(json);
		}
	}

	public Long getPurviewid() {
		return purviewid;
	}

	public void setPurviewid(Long purviewid) {
		this.purviewid = purviewid;
	}

	public SysPurviewDemService getSysPurviewDemService() {
		return sysPurviewDemService;
	}

	public void setSysPurviewDemService(
			SysPurviewDemService sysPurviewDemService) {
		this.sysPurviewDemService = sysPurviewDemService;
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

	public String getPurviewIds() {
		return purviewIds;
	}

	public void setPurviewIds(String purviewIds) {
		this.purviewIds = purviewIds;
	}

	public Long getDemId() {
		return demId;
	}

	public void setDemId(Long demId) {
		this.demId = demId;
	}

	public String getDemIds() {
		return demIds;
	}

	public void setDemIds(String demIds) {
		this.demIds = demIds;
	}

}
