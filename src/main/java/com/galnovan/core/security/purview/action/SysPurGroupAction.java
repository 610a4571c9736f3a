/*
 * Struts2 action that manages purview groups. It lists, searches, loads, saves, deletes and
 * reorders groups, and it assigns navigation entries, operations, roles and organizations to a
 * purview. Request parameters arrive through the setters. Methods that return a String render the
 * "success" view from the fields they fill. The void methods write their text or JSON directly
 * through ResponseUtil. The services are injected through setters, and most group work goes
 * through SysPurGroupService.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.app.navigation.directory.service.SysNavDirectoryService;
import com.galnovan.app.navigation.function.service.SysNavFunctionService;
import com.galnovan.app.navigation.operation.service.SysNavOperationService;
import com.galnovan.app.navigation.sys.service.SysNavSystemService;
import com.galnovan.commons.Pager;
import com.galnovan.commons.PagerService;
import com.galnovan.commons.util.UtilCode;
import com.galnovan.core.security.purview.model.SysPurGroup;
import com.galnovan.core.security.purview.service.SysPurGroupService;
import com.galnovan.core.security.purview.tools.PurviewWebTools;
import com.galnovan.core.server.servicemanager.model.Sysservice;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

/**
 * action跳转控制器
 * 
 */
public class SysPurGroupAction extends ActionSupport {
	
	private SysPurGroupService sysPurGroupService;
	private SysNavOperationService sysNavOperationService;
	private SysNavDirectoryService sysNavDirectoryService;
	private SysNavSystemService sysNavSystemService;
	private SysNavFunctionService sysNavFunctionService;
	
	private PagerService pagerService;
	private SysPurGroup model;
	private Pager pager;
	/**
	 * Message for the view. It is set only when setPurviewOrg fails or gets incomplete input.
	 */
	protected String Info = "";
	/**
	 * Groups shown by list (filtered by category) or by search (filtered by search key).
	 */
	protected Collection availableItems;
	protected List<Sysservice> servicelist;
	protected String currentPage;
	protected String pagerMethod;
	protected String totalRows;
	protected String id;
	/**
	 * Parent organization id for org tree loading; "0" when absent.
	 */
	protected String pid;
	protected String orderindex;
	protected String queryMap;
	/**
	 * Organization tree for the view, filled by openPurviewOrgTree.
	 */
	protected String purviewList;
	/**
	 * Id of the purview group being edited. The open* methods copy id into it, and later tree and
	 * save requests send it back as a parameter.
	 */
	protected String purviewid;
	/**
	 * Comma-separated organization ids, split by setPurviewOrg.
	 */
	protected String nodelist;
	/**
	 * Selection text passed as-is to the set* service calls.
	 */
	private String navigation;
	/**
	 * HTML built for the view: the group list in list and search, or a purview tab bar in the
	 * open* methods.
	 */
	private String tablist;
	private String categoryname;
	private String searchkey;
	
	/**
	 * "SYS" or "NODE" selects a child-node lookup; any other value loads the top system level.
	 */
	private String nodeType;
	private String nodeId;
	

	private String userId;

	public String list() {
		// The category name is passed through UtilCode.convert2UTF8 before it is used.
		if (categoryname != null) {
			categoryname = UtilCode.convert2UTF8(categoryname);
		}
		tablist = sysPurGroupService.showGroupList(categoryname);
		
		int totalRow = sysPurGroupService.getRows();
		// The pager is built from the requested page, the page method and the total row count.
		// currentPage is then overwritten with the page the pager settled on.
		pager = pagerService.getPager(this.getCurrentPage(), this
				.getPagerMethod(), totalRow);
		this.setCurrentPage(String.valueOf(pager.getCurrentPage()));
		this.setTotalRows(String.valueOf(totalRow));
		// The item query receives only the category, not the pager.
		availableItems = sysPurGroupService.getSysPurGroupDAO().getSysPurGroupByCategory(categoryname);
		return "success";
	}
	
	/**
	 * Search skips paging. The tab list still follows the category, while the items follow
	 * searchkey.
	 */
	public String search(){
		if (categoryname != null) {
			categoryname = UtilCode.convert2UTF8(categoryname);
		}
		tablist = sysPurGroupService.showGroupList(categoryname);
		availableItems = sysPurGroupService.getSysPurGroupDAO().search(searchkey);
		return "success";
	}
	
	public String load() throws Exception {
		model = null;
		// With an id, the group and the active services are loaded. Without one, id becomes the
		// service's getMaxID value and servicelist stays unset.
		if (id != null) {
			servicelist = sysPurGroupService.getSysServiceManagerDAO().getActiveService();
			model = this.sysPurGroupService.getBoData(Long
					.parseLong(id));
		}else{
			id = sysPurGroupService.getMaxID();
		}
		return "success";
	}
	
	public String addItem() throws Exception {
		servicelist = sysPurGroupService.getSysServiceManagerDAO().getActiveService();
		model = null;
		return "success";
	}
	
	public void save() throws Exception {
		if (model != null) {
			// A null or empty model id means a new group, so it is added; otherwise the existing
			// group is updated.
			if(model.getId() == null || "".equals(model.getId())){
				sysPurGroupService.addBoData(this.getModel());
			}else{
				sysPurGroupService.updateBoData(this.getModel());
			}
			ResponseUtil.write("success");
		} else {
			ResponseUtil.write("error");
		}
	}
	
	public String moveUp() throws Exception {
		// An empty id is replaced by getMaxID. A null id reaches Integer.parseInt and throws
		// NumberFormatException.
		if("".equals(id)){
			id = sysPurGroupService.getMaxID();
		}
		sysPurGroupService.moveUp(Integer.parseInt(id));
		
		return "success";
	}
	
	public String moveDown() throws Exception {
		if("".equals(id)){
			id = sysPurGroupService.getMaxID();
		}
		// Same empty-id fallback as moveUp.
		sysPurGroupService.moveDown(Integer.parseInt(id));
		return "success";
	}
	
	/**
	 * 删除数据
	 */
	public void delete() throws Exception {
		// When id is null nothing is deleted and the response body is empty. "error" is written
		// only when the group is not found.
		String msg = "";
		if (id != null) {
			SysPurGroup model = this.sysPurGroupService.getBoData(Long
					.parseLong(id));
			if (model != null) {
				sysPurGroupService.deleteBoData(Long.parseLong(id));
				msg = "success";
			} else {
				msg = "error";
			}
		}
		ResponseUtil.write(msg);
	}
	
	public String openpurview(){
		purviewid = id;
		// The tab bar is built for the "nav_tab" tab of this purview.
		tablist = PurviewWebTools.getPurviewTabHtml(Long.parseLong(id),"nav_tab");
		return "success";
	}
	
	/**
	 * Serves one level of the navigation tree per request.
	 */
	public void loadPurviewJSON(){
		String JsonData = "";
		nodeId = id;
		if (nodeType == null) {
			this.setNodeType("");
		}
		// The first request carries no id, so the tree starts at node "0". Example: no id and no
		// nodeType give getTreeSysJson("0", purviewid, true).
		if (nodeId == null || "".equals(nodeId)) {
			this.setNodeId("0");
		}
		if (!"SYS".equals(nodeType)
				&& !"NODE".equals(nodeType)) {
			JsonData = this.sysPurGroupService.getTreeSysJson(nodeId, purviewid,true);
		} else {
			// A "SYS" or "NODE" node asks for its children through getTreeNodeJson.
			JsonData = this.sysPurGroupService.getTreeNodeJson(nodeId,
					nodeType, purviewid);
		}
		ResponseUtil.write(JsonData);
		// Both fields are reset to "" after the response is written.
		this.setNodeId("");
		this.setNodeType("");
	}
	
	public void setpurview(){
		// Without purviewid nothing is stored and "error" is written.
		if(purviewid != null){
			this.sysPurGroupService.setPurviewGroup(purviewid, navigation);
			ResponseUtil.write("success");
		}else{
			ResponseUtil.write("error");
		}
	}
	
	public String openPurviewOperation(){
		this.setPurviewid(id);
		// Same as openpurview, but for the "opera_tab" tab.
		tablist = PurviewWebTools.getPurviewTabHtml(Long.parseLong(id),"opera_tab");
		return "success";
	}
	
	/**
	 * Same flow as loadPurviewJSON, but the system level uses the flag false and child nodes come
	 * from getOperationNodeJson.
	 */
	public void loadPurviewOperationJSON(){
		String JsonData = "";
		nodeId = id;
		if (nodeType == null) {
			this.setNodeType("");
		}
		if (nodeId == null || "".equals(nodeId)) {
			this.setNodeId("0");
		}
		if (!"SYS".equals(nodeType)
				&& !"NODE".equals(nodeType)) {
			JsonData = this.sysPurGroupService.getTreeSysJson(nodeId, purviewid,false);
		} else {
			JsonData = this.sysPurGroupService.getOperationNodeJson(nodeId,
					nodeType, purviewid);
		}
		ResponseUtil.write(JsonData);
		this.setNodeId("");
		this.setNodeType("");
	}
	
	public void setPurviewOperation(){
		if(purviewid != null){
			this.sysPurGroupService.setPurviewOperation(purviewid, navigation);
			ResponseUtil.write("success");
		}else{
			ResponseUtil.write("error");
		}
	}
	
	public void setPurviewRole(){
		if(purviewid != null){
			// purviewid is parsed as a long here, unlike the string passed by the other set*
			// methods.
			this.sysPurGroupService.setPurviewToRole(Long.parseLong(purviewid), navigation);
			ResponseUtil.write("success");
		}else{
			ResponseUtil.write("error");
		}
	}
	
	public String openRolePurview(){
		purviewid = id;
		// Builds the tab bar for the "role_tab" tab.
		tablist = PurviewWebTools.getPurviewTabHtml(Long.parseLong(purviewid),"role_tab");
		return "success";
	}
	
	public void openRolePurviewTree(){
		// Without purviewid nothing is written.
		if(purviewid != null){
			String json = this.sysPurGroupService.getPurviewRoleJson(purviewid);
			ResponseUtil.write(json);
		}
	}
	
	public String openPurviewOrgTree(){
		purviewid = id;
		if (purviewid != null) {
			purviewList = this.sysPurGroupService.getPurviewOrgTree(purviewid);
		}
		return "success";
	}
	
	public void openOrgJsonTree(){
		String json = "";
		purviewid = this.getPurviewid(); 
		// A missing pid loads the organization tree from root "0"; Long.parseLong throws on
		// non-numeric text.
		if(pid == null){
			pid = "0";
		}
		ServletActionContext.getRequest();
		json = sysPurGroupService.getOrgTreeJson(purviewid,Long.parseLong(pid));
		ResponseUtil.write(json);
	}
	
	public void showUserTreeJson(){
		String json = "";
		purviewid = this.getPurviewid(); 
		if(pid == null){
			pid = "0";
		}
	
		// Makes the same service call as openOrgJsonTree.
		json = sysPurGroupService.getOrgTreeJson(purviewid,Long.parseLong(pid));
		ResponseUtil.write(json);
	}
	
	public String setPurviewOrg() {
		String nodeliststr = this.nodelist;
		purviewid = this.getPurviewid();
		boolean flag = false;
		if (nodeliststr != null && purviewid != null) {
			// Example: "3,7,9" becomes ["3","7","9"].
			String[] nodies = nodeliststr.split(",");
			flag = sysPurGroupService.setPurviewOrg(purviewid, nodies);
		}
		// flag stays false when either parameter is missing or the service reports failure. The
		// view is "success" in every case.
		if (!flag) {
			this.setInfo("权限设置异常，请联系管理员");
		}
		return "success";
	}
	
	public String showPurviewOrgList(){
		return "success";
	}
	
	public String getPurviewOrgGridData(){
		String json = "";
		purviewid = this.getPurviewid();
		json = sysPurGroupService.getPurviewOrgGridData(purviewid);
		HttpServletRequest request = ServletActionContext.getRequest();
		// Drops the first character and everything from the last "]", leaving the array's inner
		// content. Example: "[{a},{b}]" becomes "{a},{b}".
		String tmp = json.substring(1, json.lastIndexOf("]"));
		request.setAttribute("PurviewOrgGridData", tmp);
		return "success";
	}
	public PagerService getPagerService() {
		return pagerService;
	}

	public void setPagerService(PagerService pagerService) {
		this.pagerService = pagerService;
	}

	public Pager getPager() {
		return pager;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}

	public Collection getAvailableItems() {
		return availableItems;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getPagerMethod() {
		return pagerMethod;
	}

	public void setPagerMethod(String pagerMethod) {
		this.pagerMethod = pagerMethod;
	}

	public String getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(String totalRows) {
		this.totalRows = totalRows;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SysPurGroup getModel() {
		return model;
	}

	public void setModel(SysPurGroup model) {
		this.model = model;
	}

	public SysPurGroupService getSysPurGroupService() {
		return sysPurGroupService;
	}

	public void setSysPurGroupService(SysPurGroupService sysPurGroupService) {
		this.sysPurGroupService = sysPurGroupService;
	}

	public String getOrderindex() {
		return orderindex;
	}

	public void setOrderindex(String orderindex) {
		this.orderindex = orderindex;
	}

	public String getPurviewList() {
		return purviewList;
	}

	public void setPurviewList(String purviewList) {
		this.purviewList = purviewList;
	}

	public String getPurviewid() {
		return purviewid;
	}

	public void setPurviewid(String purviewid) {
		this.purviewid = purviewid;
	}

	public SysNavOperationService getSysNavOperationService() {
		return sysNavOperationService;
	}

	public void setSysNavOperationService(
			SysNavOperationService sysNavOperationService) {
		this.sysNavOperationService = sysNavOperationService;
	}

	public SysNavDirectoryService getSysNavDirectoryService() {
		return sysNavDirectoryService;
	}

	public void setSysNavDirectoryService(
			SysNavDirectoryService sysNavDirectoryService) {
		this.sysNavDirectoryService = sysNavDirectoryService;
	}

	public SysNavSystemService getSysNavSystemService() {
		return sysNavSystemService;
	}

	public void setSysNavSystemService(SysNavSystemService sysNavSystemService) {
		this.sysNavSystemService = sysNavSystemService;
	}

	public SysNavFunctionService getSysNavFunctionService() {
		return sysNavFunctionService;
	}

	public void setSysNavFunctionService(
			SysNavFunctionService sysNavFunctionService) {
		this.sysNavFunctionService = sysNavFunctionService;
	}

	public String getNavigation() {
		return navigation;
	}

	public void setNavigation(String navigation) {
		this.navigation = navigation;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getNodelist() {
		return nodelist;
	}

	public void setNodelist(String nodelist) {
		this.nodelist = nodelist;
	}

	public String getInfo() {
		return Info;
	}

	public void setInfo(String info) {
		Info = info;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getTablist() {
		return tablist;
	}

	public void setTablist(String tablist) {
		this.tablist = tablist;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<Sysservice> getServicelist() {
		return servicelist;
	}

	public void setServicelist(List<Sysservice> servicelist) {
		this.servicelist = servicelist;
	}

	public String getSearchkey() {
		return searchkey;
	}

	public void setSearchkey(String searchkey) {
		this.searchkey = searchkey;
	}
}
