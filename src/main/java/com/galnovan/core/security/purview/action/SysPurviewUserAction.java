/*
 * Struts actions that link permissions to individual employees. index and unindex prepare tab HTML
 * and return SUCCESS, unindex also filling in the current user's company, and userPurviewIndex
 * just returns SUCCESS. showTreeJson serves the organisation tree one level per request: with no
 * nodeType it returns the company root, with nodeType "dept" it returns departments and their
 * staff, and other types go to company-node JSON. setUserPuview gives one permission an employee
 * list, and setPuviewUser gives one userid a permission list. showPurviewTreeByUserJson writes the
 * permission tree for one user. Fields are filled through the setters before a method runs.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.organization.model.OrgCompany;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.purview.service.SysPurviewUserService;
import com.galnovan.core.security.purview.tools.PurviewWebTools;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionSupport;

public class SysPurviewUserAction extends ActionSupport{
	private SysPurviewUserService sysPurviewUserService;
	private Long purviewid;
	private Long id;
	private Long deptId;
	private String userList;//员工列表
	private String tablist;
	private String userid;
	private String purviewIds;
	private String companyid;
	private String companyname;
	private String nodeType;
	
	public String index(){
		if (purviewid!=null){
			// Tab HTML is built only when purviewid is given; otherwise tablist stays null.
			tablist = PurviewWebTools.getPurviewTabHtml(purviewid,"user_tab");

		}
		return Action.SUCCESS;
	}
	//根据员工授权
	public String unindex(){
		tablist = PurviewWebTools.getUnPurviewTabHtml("user_tab");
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
	public String userPurviewIndex(){
		return Action.SUCCESS;
	}
	public void showTreeJson(){
		String json = "";
		// Missing id and purviewid become 0. For example, a root request with no parameters uses
		// id 0 and purviewid 0.
		if (id==null) id = new Long(0);
		if (purviewid==null) purviewid = new Long(0);
		//若没有传公司ID，取当前用户的公司
		if (companyid == null){
			// Same company fallback as unindex. It matters below, where the dept branch parses
			// companyid as a number.
			OrgCompany orgComapy = UserContextUtil.getInstance().getCurrentUserContext().get_companyModel();
			companyid = orgComapy.getId();
			companyname = orgComapy.getCompanyname();			
		}
		if (nodeType!=null){
			// companyid goes through Long.parseLong here, so non-numeric text throws
			// NumberFormatException. Only this branch passes purviewid to the service.
			if (id!=null&&nodeType.equals("dept")){
				//若是部门节点载入 需要返回部门人员树
				json = sysPurviewUserService.getDeptAndUserJson(Long.parseLong(companyid),id,purviewid);
			}else{
				// Company-level calls take no purviewid. Node types other than "dept" use the node
				// id as text with flag false.
				json = sysPurviewUserService.getCompanyNodeJson(String.valueOf(id), nodeType, false);
			}
		}else{
			//若是根节点 需要返回公司树根
			nodeType = "com";
			// The root request uses companyid with flag true, so the first level is the company
			// resolved above.
			json = sysPurviewUserService.getCompanyNodeJson(companyid, nodeType, true);
		}
		ResponseUtil.write(json);
	}
	//设置员工权限
	public void setUserPuview(){
		String msg = "";
		// Saves only when both userList and purviewid are present; "success" is written in every
		// case.
		if (userList!=null&&purviewid!=null){
			sysPurviewUserService.setPurview(purviewid,userList);
		}
		ResponseUtil.write("success");
	}
	//设置员工权限
	public void setPuviewUser(){
		String msg = "";
		// userid is a string, and purviewIds is passed first. A missing value skips the save, yet
		// the reply is still "success".
		if (userid!=null&&purviewIds!=null){
			sysPurviewUserService.setPurviewList(purviewIds,userid);
		}
		ResponseUtil.write("success");
	}
	public void showPurviewTreeByUserJson(){
		// userid is passed without a null check.
		String json = sysPurviewUserService.showGroupTreeJson(userid);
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
	public SysPurviewUserService getSysPurviewUserService() {
		return sysPurviewUserService;
	}
	public void setSysPurviewUserService(SysPurviewUserService sysPurviewUserService) {
		this.sysPurviewUserService = sysPurviewUserService;
	}
	public String getUserList() {
		return userList;
	}
	public void setUserList(String userList) {
		this.userList = userList;
	}
	public String getTablist() {
		return tablist;
	}
	public void setTablist(String tablist) {
		this.tablist = tablist;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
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
