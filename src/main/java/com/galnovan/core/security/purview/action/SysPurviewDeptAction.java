/*
 * Struts actions that link permissions to departments. index and unindex prepare tab HTML and
 * return SUCCESS so a page view renders, while the void methods write their whole answer straight
 * to the response through ResponseUtil. showTreeJson serves the department tree one level per
 * request: with no nodeType it returns the company root, with nodeType "dept" it returns
 * departments under that node, and any other type goes to company-node JSON. Grants are saved in
 * two directions: setDeptPuview gives one permission to a department list, and setPuviewDept gives
 * one department a list of permission ids. The framework fills the fields through the setters
 * before a method runs.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.organization.model.OrgCompany;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.purview.service.SysPurviewDeptService;
import com.galnovan.core.security.purview.tools.PurviewWebTools;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionSupport;

public class SysPurviewDeptAction extends ActionSupport{
	/**
	 * Injected through setSysPurviewDeptService; every lookup and save in this action goes through
	 * it.
	 */
	private SysPurviewDeptService sysPurviewDeptService;
	private Long purviewid;
	private Long id;
	private Long deptId;
	private String deptList;
	private String companyid;
	private String companyname;
	private String tablist;
	private String purviewIds;
	private String nodeType;
	
	/**
	 * Tab HTML is built only when purviewid is given; without it tablist stays null, but SUCCESS
	 * is still returned.
	 */
	public String index(){
		if (purviewid!=null){
			tablist = PurviewWebTools.getPurviewTabHtml(purviewid,"dept_tab");

		}
		return Action.SUCCESS;
	}
	public String unindex(){
		tablist = PurviewWebTools.getUnPurviewTabHtml("dept_tab");
		//若没有传公司ID，取当前用户的公司
		if (companyid == null){
			// The company model is used without a null check, so this needs a current user context
			// that carries a company.
			OrgCompany orgComapy = UserContextUtil.getInstance().getCurrentUserContext().get_companyModel();
			companyid = orgComapy.getId();
			companyname = orgComapy.getCompanyname();			
		}
		return Action.SUCCESS;
	}
	public void showTreeJson(){
		String json = "";
		// Missing id and purviewid become 0, so the service calls below get non-null values. For
		// example, a first request with no parameters queries with id 0 and purviewid 0.
		if (id==null) id = new Long(0);
		if (purviewid==null) purviewid = new Long(0);
		//若没有传公司ID，取当前用户的公司
		if (companyid == null){
			OrgCompany orgComapy = UserContextUtil.getInstance().getCurrentUserContext().get_companyModel();
			companyid = orgComapy.getId();
			companyname = orgComapy.getCompanyname();			
		}
		if (nodeType!=null){
			// companyid is parsed with Long.parseLong here, so it must hold numeric text or a
			// NumberFormatException is thrown. The id of the expanded node is passed as the
			// department to load under.
			if (id!=null&&nodeType.equals("dept")){
				//若是部门节点载入 需要返回部门树
				json = sysPurviewDeptService.getDeptJson(Long.parseLong(companyid),id,purviewid);
			}else{
				// Node types other than "dept" pass the node id as text with flag false, while the
				// root call below passes true. What the flag changes is decided by the service.
				json = sysPurviewDeptService.getCompanyNodeJson(String.valueOf(id), nodeType, false,purviewid);
			}
		}else{
			//若是根节点 需要返回公司树根
			nodeType = "com";
			// The root request uses companyid, not id, so the first tree level is the company
			// resolved above.
			json = sysPurviewDeptService.getCompanyNodeJson(companyid, nodeType, true,purviewid);
		}
		ResponseUtil.write(json);
	}
	//设置部门权限
	public void setDeptPuview(){
		String msg = "";
		// Both deptList and purviewid are required. "success" is written only after setPurview
		// returns, and "error" is written when either parameter is missing.
		if (deptList!=null&&purviewid!=null){
			sysPurviewDeptService.setPurview(purviewid,deptList);
			ResponseUtil.write("success");
		}else{
			ResponseUtil.write("error");
		}
	}
	//设置部门权限
	public void setPuviewDept(){
		String msg = "";
		// Same as setDeptPuview, keyed the other way: one deptId receives the purviewIds list,
		// with the same success and error replies.
		if (deptId!=null&&purviewIds!=null){
			sysPurviewDeptService.setPurviewList(deptId,purviewIds);
			ResponseUtil.write("success");
		}else{
			ResponseUtil.write("error");
		}
	}
	public void showPurviewTreeByDeptJson(){
		// deptId is passed without a null check.
		String json = sysPurviewDeptService.showGroupTreeJson(deptId);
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
	public Long getDeptId() {
		return deptId;
	}
	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}
	public SysPurviewDeptService getSysPurviewDeptService() {
		return sysPurviewDeptService;
	}
	public void setSysPurviewDeptService(SysPurviewDeptService sysPurviewDeptService) {
		this.sysPurviewDeptService = sysPurviewDeptService;
	}
	public String getDeptList() {
		return deptList;
	}
	public void setDeptList(String deptList) {
		this.deptList = deptList;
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
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getNodeType() {
		return nodeType;
	}
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}
}
