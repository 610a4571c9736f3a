/*
 * Struts action that links permissions and roles. unindex builds tab HTML for the role tab and
 * returns SUCCESS. showRoleTreeJson writes the full role tree, and showPurviewTreeJson writes the
 * permission tree for one roleId. setRolePuview gives one permission the roleIds list, while
 * setPuviewRole gives one role the purviewIds list.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.security.purview.service.SysPurviewRoleService;
import com.galnovan.core.security.purview.tools.PurviewWebTools;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionSupport;

public class SysPurviewRoleAction extends ActionSupport{
	private SysPurviewRoleService sysPurviewRoleService;
	private Long purviewid;
	private Long id;
	private Long roleId;
	private String userList;
	private String tablist;
	private String purviewIds;
	private String roleIds;
	
	public String unindex(){
		tablist = PurviewWebTools.getUnPurviewTabHtml("role_tab");
		return Action.SUCCESS;
	}
	public void showRoleTreeJson(){
		// Takes no request parameters, so every call asks the service for the same role tree.
		String json = sysPurviewRoleService.showRoleTreeJson();
		ResponseUtil.write(json);
	}
	public void showPurviewTreeJson(){
		String json = "";
		// roleId is passed without a null check.
		json = sysPurviewRoleService.showGroupTreeJson(roleId);
		ResponseUtil.write(json);
	}
	//设置角色权限
	public void setRolePuview(){
		// Only purviewid is required: roleIds may be null and is passed through as it is. "error"
		// is written only when purviewid is missing.
		if (purviewid!=null){
			sysPurviewRoleService.setPurview(purviewid,roleIds);
			ResponseUtil.write("success");
		}else{
			ResponseUtil.write("error");
		}
	}
	//设置角色权限
	public void setPuviewRole(){
		String msg = "";
		// Argument order is purviewIds first, then roleId. A missing value skips the save, yet
		// "success" is still written.
		if (roleId!=null&&purviewIds!=null){
			sysPurviewRoleService.setPurviewList(purviewIds,roleId);
		}
		ResponseUtil.write("success");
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
	public Long getRoleId() {
		return roleId;
	}
	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}
	public SysPurviewRoleService getSysPurviewRoleService() {
		return sysPurviewRoleService;
	}
	public void setSysPurviewRoleService(SysPurviewRoleService sysPurviewRoleService) {
		this.sysPurviewRoleService = sysPurviewRoleService;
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
	public String getPurviewIds() {
		return purviewIds;
	}
	public void setPurviewIds(String purviewIds) {
		this.purviewIds = purviewIds;
	}
	public String getRoleIds() {
		return roleIds;
	}
	public void setRoleIds(String roleIds) {
		this.roleIds = roleIds;
	}

}
