/*
 * Struts action that links permissions and reports. index and unindex build tab HTML for the
 * report tab and return SUCCESS. showTreeJson writes the report tree for a permission.
 * setReportPuview gives one permission the reportIds list, setPuviewReport gives one reportId the
 * purviewIds list, and showPurviewTreeByReportJson writes the permission tree for one report.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.security.purview.service.SysPurviewReportService;
import com.galnovan.core.security.purview.tools.PurviewWebTools;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionSupport;

public class SysPurviewReportAction extends ActionSupport{
	private SysPurviewReportService sysPurviewReportService;
	private Long purviewid;
	private Long reportId;
	private String purviewIds;
	private String reportIds;
	private Long id;
	private String tablist;
	
	public String index(){
		if (purviewid!=null){
			// Tab HTML is built only when purviewid is given; otherwise tablist stays null.
			tablist = PurviewWebTools.getPurviewTabHtml(purviewid,"report_tab");

		}
		return Action.SUCCESS;
	}
	public String unindex(){
		tablist = PurviewWebTools.getUnPurviewTabHtml("report_tab");

		return Action.SUCCESS;
	}
	public void showTreeJson(){
		// purviewid is passed as it is, so null reaches the service.
		String json = sysPurviewReportService.showReportTree(purviewid);
		ResponseUtil.write(json);
	}
	//设置报表权限
	public void setReportPuview(){
		String msg = "";
		// Saves only when both reportIds and purviewid are present; "success" is written in every
		// case, including when nothing is saved.
		if (reportIds!=null&&purviewid!=null){
			sysPurviewReportService.setPurview(purviewid,reportIds);
		}
		ResponseUtil.write("success");
	}
	//设置权限报表
	public void setPuviewReport(){
		String msg = "";
		// Same reply rule in the reverse direction: reportId and purviewIds must both be present
		// for a save, yet "success" is always written.
		if (reportId!=null&&purviewIds!=null){
			sysPurviewReportService.setPurviewList(reportId,purviewIds);
		}
		ResponseUtil.write("success");
	}
	public void showPurviewTreeByReportJson(){
		// Without reportId this method writes nothing to the response.
		if (reportId!=null){
			String json = sysPurviewReportService.showGroupTreeJson(reportId);
			ResponseUtil.write(json);
		}
	}
	public Long getPurviewid() {
		return purviewid;
	}
	public void setPurviewid(Long purviewid) {
		this.purviewid = purviewid;
	}
	public SysPurviewReportService getSysPurviewReportService() {
		return sysPurviewReportService;
	}
	public void setSysPurviewReportService(
			SysPurviewReportService sysPurviewReportService) {
		this.sysPurviewReportService = sysPurviewReportService;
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
	public Long getReportId() {
		return reportId;
	}
	public void setReportId(Long reportId) {
		this.reportId = reportId;
	}
	public String getReportIds() {
		return reportIds;
	}
	public void setReportIds(String reportIds) {
		this.reportIds = reportIds;
	}
	

}
