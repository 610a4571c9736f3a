/*
 * Serves the SQL view screens as a Struts2 action. The framework fills the request fields through
 * the setters, then a handler runs and either returns a result name for page rendering or writes a
 * string straight to the response with ResponseUtil. SysEngineDbviewService handles view records
 * and the database views behind them, and SysEngineGroupService supplies the group name shown on
 * the add and edit pages. Handlers that return a String hand model, list and groupname to the
 * page, while the void ones write their own output.
 */
package com.galnovan.core.engine.dbview.action;

import com.galnovan.core.engine.dbview.model.SysEngineDbview;
import com.galnovan.core.engine.dbview.service.SysEngineDbviewService;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.engine.group.service.SysEngineGroupService;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysEngineDbviewAction extends ActionSupport {
    private static final Logger logger = LoggerFactory.getLogger(SysEngineDbviewAction.class);
    private  SysEngineDbviewService sysEngineDbviewService;
    private SysEngineGroupService sysEngineGroupService;
	/**
	 * Filled by the framework from posted fields on save, or loaded here by edit and remove; the
	 * page reads it back through getModel.
	 */
	private SysEngineDbview model;
	private List<SysEngineDbview> list;
	protected Long id;
	protected String groupname;
	protected Long groupid;
	protected Long parentid;
	protected String searchkey;
	public String index() throws Exception{   
		return SUCCESS;    
	}   
	public void treeJson(){
		String json = "";
		// A request without parentid reads the tree from parent 0.
		if(parentid==null){
			parentid = new Long(0);
		}
		if(parentid==null){
			parentid = new Long(0);
		}
		json = sysEngineDbviewService.getTreeJson(parentid);
		ResponseUtil.write(json);
	}
	/**
	 * 视图列表
	 * @return
	 */
	public String showList(){
		// Without groupid no list is loaded, so the page shows whatever list already holds.
		if(groupid!=null){
			list = sysEngineDbviewService.getList(groupid);
		}
		return SUCCESS;
	}
	/**
	 * 新增页面
	 * @return
	 */
	public String add(){
		model = new SysEngineDbview();
		// Only the group name is taken for display; the new model itself just carries groupid.
		SysEngineGroup group = sysEngineGroupService.getSysEngineGroupModel(groupid+"");
		if(group!=null){
			groupname = group.getGroupname();
		}
		model.setGroupid(groupid);
		return SUCCESS;
	}
	/**
	 * 编辑页面
	 * @return
	 */
	public String edit(){
		if(id!=null){
			model = sysEngineDbviewService.getSysEngineDBViewDAO().getModel(id);
			if(model!=null){
				SysEngineGroup group = sysEngineGroupService.getSysEngineGroupModel(model.getGroupid()+"");
				if(group!=null){
					groupname = group.getGroupname();
				}
			}
		}
		return SUCCESS;
	}
	/**
	 * 保存SQL视图
	 */
	public void save(){
		String log = "";
		if(model!=null){
			// An id on the submitted model marks an existing view, so it is updated; without one a
			// new view is created. The service's returned text is written back as is, and an empty
			// string is written when no model came in.
			if(model.getId()!=null){
				log = sysEngineDbviewService.updateView(model);
			}else{
				log = sysEngineDbviewService.createView(model);
			}
		}
		ResponseUtil.write(log);
	}
	/**
	 * 删除SQL视图
	 */
	public void remove(){
		String log = "";
		if(id!=null){
			// The stored record is fetched by id rather than built from posted fields, so
			// removeView gets the full saved view. When id is missing or unknown, nothing is
			// removed and an empty string is written.
			model = sysEngineDbviewService.getSysEngineDBViewDAO().getModel(id);
			if(model!=null){
				log = sysEngineDbviewService.removeView(model);
			}
		}
		ResponseUtil.write(log);
	}
	public String searchList(){
		// No search runs without a key; the DAO matches it anywhere in the name, title, remark or
		// manager.
		if(searchkey != null){
			list = sysEngineDbviewService.getSysEngineDBViewDAO().searchList(searchkey);
		}
		return SUCCESS;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public SysEngineGroupService getSysEngineGroupService() {
		return sysEngineGroupService;
	}
	public void setSysEngineGroupService(SysEngineGroupService sysEngineGroupService) {
		this.sysEngineGroupService = sysEngineGroupService;
	}
	public Long getGroupid() {
		return groupid;
	}
	public void setGroupid(Long groupid) {
		this.groupid = groupid;
	}
	public void setSysEngineDbviewService(
			SysEngineDbviewService sysEngineDbviewService) {
		this.sysEngineDbviewService = sysEngineDbviewService;
	}
	public Long getParentid() {
		return parentid;
	}
	public void setParentid(Long parentid) {
		this.parentid = parentid;
	}
	public SysEngineDbview getModel() {
		return model;
	}
	public void setModel(SysEngineDbview model) {
		this.model = model;
	}
	public List<SysEngineDbview> getList() {
		return list;
	}
	public void setList(List<SysEngineDbview> list) {
		this.list = list;
	}
	public String getGroupname() {
		return groupname;
	}
	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}
	public String getSearchkey() {
		return searchkey;
	}
	public void setSearchkey(String searchkey) {
		this.searchkey = searchkey;
	}
}
