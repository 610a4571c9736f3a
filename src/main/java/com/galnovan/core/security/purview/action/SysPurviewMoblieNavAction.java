/*
 * Struts action that assigns mobile navigation entries to a permission, keeping every id as a
 * string. openpurview opens the grant page for the permission given as id. loadPurviewJSON returns
 * tree JSON, choosing the system list or node children from nodeType. setpurview saves the
 * submitted navigation selection for the permission.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.security.purview.service.SysPurviewMoblieNavService;
import com.galnovan.core.security.purview.tools.PurviewWebTools;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionSupport;

public class SysPurviewMoblieNavAction extends ActionSupport{
	
	private static final long serialVersionUID = -1718064234414743771L;
	
	private String purviewid;  //权限ID
	
	private String tablist;		//權限選項卡
	
	private String id;
	
	private String nodeId;
	
	private String nodeType;
	
	private String navigation;
	
	private SysPurviewMoblieNavService sysPurviewMoblieNavService;
	
	
    /**
     * 获取授权模块
     */
	public String openpurview(){
		// id is copied into purviewid so the view can read it through getPurviewid. Long.parseLong
		// throws NumberFormatException if id is null or not numeric.
		purviewid = id;
		tablist = PurviewWebTools.getPurviewTabHtml(Long.parseLong(id),"moblie_tab");
		return Action.SUCCESS;
	}
	/**
	 * 通過手機模塊 權限
	 */
	public void loadPurviewJSON(){
		String JsonData = "";
		//系统号传过来节点号进行赋值
		nodeId =id;
		// A null nodeType is replaced by "", so null and empty behave the same in the branch
		// below.
		if (nodeType==null){
			this.setNodeType("");
		}
		// A missing or empty node id becomes "0". For example, a first load with no id calls
		// getTreeSysJson("0", purviewid, true).
		if (nodeId==null||"".equals(nodeId)){
			this.setNodeId("0");
		}
		// Only "SYS" and "NODE" go to getTreeNodeJson; any other value, including the "" set
		// above, loads the system list.
		if (!"SYS".equals(nodeType) && !"NODE".equals(nodeType)){
			JsonData = sysPurviewMoblieNavService.getTreeSysJson(nodeId,purviewid, true);
		}else{
			JsonData = sysPurviewMoblieNavService.getTreeNodeJson(nodeId,nodeType,purviewid);
		}
		ResponseUtil.write(JsonData);
		// After the reply is written, nodeId and nodeType on this instance are reset to "".
		this.setNodeId("");
		this.setNodeType("");
	}
	
	/**
	 * 提交選中的導航
	 */
	public void setpurview(){
		// Only purviewid is required; navigation is passed as it is, even when null.
		if (purviewid!=null){
			sysPurviewMoblieNavService.setPurviewGroup(purviewid,navigation);
			ResponseUtil.write("success");
		}else{
			ResponseUtil.write("error");
		}
	}
	
	
	public String getPurviewid() {
		return purviewid;
	}

	public void setPurviewid(String purviewid) {
		this.purviewid = purviewid;
	}

	public String getTablist() {
		return tablist;
	}

	public void setTablist(String tablist) {
		this.tablist = tablist;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public SysPurviewMoblieNavService getSysPurviewMoblieNavService() {
		return sysPurviewMoblieNavService;
	}

	public void setSysPurviewMoblieNavService(SysPurviewMoblieNavService sysPurviewMoblieNavService) {
		this.sysPurviewMoblieNavService = sysPurviewMoblieNavService;
	}
	public String getNavigation() {
		return navigation;
	}
	public void setNavigation(String navigation) {
		this.navigation = navigation;
	}
	
}
