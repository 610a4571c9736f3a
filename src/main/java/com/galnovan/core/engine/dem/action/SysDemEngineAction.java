/*
 * Manages DEM business modules as a Struts2 action. The list, search and tree handlers read
 * modules through SysDemEngineService and its DAO, and add and edit prepare a SysDemEngine with
 * default flags for the form page. The index page also gets button HTML built from the licensed
 * module count, which decides whether a new module may be started. save and remove hand the work
 * to the service and answer with plain success or error text.
 */
package com.galnovan.core.engine.dem.action;

import com.galnovan.core.constant.SysConst;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.dem.service.SysDemEngineService;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.engine.runtime.CheckInfo;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysDemEngineAction extends ActionSupport {
	private static final Logger logger = LoggerFactory.getLogger(SysDemEngineAction.class);
	private SysDemEngineService sysDemEngineService;
	protected Long id;
	protected Long parentid;
	protected Long formid;
	protected Long demId;
	protected Long groupid;
	protected List<SysDemEngine> list;
	/**
	 * Set by the framework from posted form fields on save, or prepared here by add and edit for
	 * the page.
	 */
	protected SysDemEngine model;
	protected String groupName;
	protected String formName;
	protected String searchkey;
	/**
	 * Toolbar HTML built by index and read by the page through getBtn; no setter exists, so a
	 * request cannot fill it.
	 */
	protected String btn;//自定义按鈕
	public String mapIndex(){
		return this.SUCCESS;
	}
	public String index(){ 
		StringBuffer html = new StringBuffer();
		// The licensed module count comes from the CheckInfo singleton and is compared with the
		// number of modules already stored. With a limit of 10 and 9 stored modules, tmp is 1 and
		// the add button shows. With 10 stored modules, tmp is 0 and the red over-license notice
		// shows instead.
		int demNum = CheckInfo.getInstance().getDemnum();//许可的模块数
		int demFinishCountd = sysDemEngineService.getSysDemEngineDAO().getModelCount();//已创建的模块数
		int tmp = demNum - demFinishCountd;
		if(tmp>0){
			html.append("<a href=\"javascript:addDem();\" class=\"easyui-linkbutton\" plain=\"true\" iconCls=\"icon-add\">新增</a>").append("\n");
		}else{
			html.append("<span style=\"color:red\">已超出许可</span>").append("\n");
		}
		// The refresh button is appended in both cases.
		html.append("<a href=\"javascript:this.location.reload();\" class=\"easyui-linkbutton\" plain=\"true\" iconCls=\"icon-reload\">刷新</a>").append("\n");
		btn = html.toString();
		return this.SUCCESS;
	}
	public String doSearch(){
		if(searchkey!=null){
			list = sysDemEngineService.getSysDemEngineDAO().getSearchList(searchkey);
		}
		return this.SUCCESS;
	}
	public void treejson(){
		String json = "";
		if(parentid==null){
			parentid = new Long(0);
		}
		if(parentid==null){
			parentid = new Long(0);
		}
		// A non-empty searchkey picks the filtered tree, while null or "" loads the plain tree
		// under parentid.
		if(searchkey!=null&&!"".equals(searchkey)){
			json = sysDemEngineService.loadTreejson(parentid, searchkey);
		}else{
			json = sysDemEngineService.loadTreejson(parentid);
		}
		ResponseUtil.write(json);
	}
	/**
	 * 模块列表
	 * @return
	 */
	public String showList(){
		if(groupid!=null){
			list = sysDemEngineService.getSysDemEngineDAO().getDataList(groupid);
		}
		return this.SUCCESS;
	}
	public String add(){
		// Without groupid no model is prepared, so the page receives none.
		if(groupid!=null){
			model = new SysDemEngine();
			SysEngineGroup group = sysDemEngineService.getSysEngineGroupDAO().getSysEngineGroupModel(groupid);
			if(group!=null){
				setGroupName(group.getGroupname());
			}
			model.setGroupId(groupid);
			// A new module starts with type and the import, export, MDM and MDM-center flags at 0.
			// The two logging flags are set to SysConst.off when unset.
			model.setType(new Long(0));
			model.setIsImp(new Long(0));
			model.setIsExp(new Long(0));
			model.setIsMdm(new Long(0));
			model.setIsMdmCenter(new Long(0));
			if(model.getIsLog()==null){
				model.setIsLog(SysConst.off);
			}
			if(model.getIsShowLog()==null){
				model.setIsShowLog(SysConst.off);
			}
		}
		return this.SUCCESS;
	}
	public String edit(){
		if(id!=null){
			model = sysDemEngineService.getSysDemEngineDAO().getModel(id);
			if(model!=null){
				// The form title is read by plain SQL from sys_engine_iform using the module's
				// formid.
				formName = DBUtil.getString("select iform_title from sys_engine_iform t where id = " + model.getFormid(), "iform_title");
				SysEngineGroup group = sysDemEngineService.getSysEngineGroupDAO().getSysEngineGroupModel(model.getGroupId());
				if(group!=null){
					groupName = group.getGroupname();
				}
				
				// Null flags get defaults for the form: add and delete default to on, and every
				// other flag defaults to off.
				if(model.getIsAdd()==null){//默认开启新增、删除
					model.setIsAdd(SysConst.on);
				}
				if(model.getIsDel()==null){
					model.setIsDel(SysConst.on);
				}
				if(model.getIsLog()==null){
					model.setIsLog(SysConst.off);
				}
				if(model.getIsShowLog()==null){
					model.setIsShowLog(SysConst.off);
				}
				if(model.getIsImp()==null){//默认
					model.setIsImp(SysConst.off);
				}
				if(model.getIsExp()==null){
					model.setIsExp(SysConst.off);
				}
				if(model.getIsMdm()==null){
					model.setIsMdm(SysConst.off);
				}
				if(model.getIsMdmCenter()==null){
					model.setIsMdmCenter(SysConst.off);
				}
			}
		}
		return this.SUCCESS;
	}
	/**
	 * 保存业务模块配置
	 */
	public void save(){
		String msg = "";
		if(model!=null){
			// The service does the storing, and "success" is written whenever a model was posted.
			sysDemEngineService.save(model);
			msg = "success";
		}else{
			msg ="error";
		}
		ResponseUtil.write(msg);
	}
	/**
	 * 删除业务模块
	 */
	public void remove(){
		String msg = "";
		if(id!=null){
			// Any id is handed to the service; "error" only means that id was missing.
			sysDemEngineService.remove(id);
			msg ="success";
		}else{
			msg ="error";
		}
		ResponseUtil.write(msg);
	}
	
	public SysDemEngineService getSysDemEngineService() {
		return sysDemEngineService;
	}
	public void setSysDemEngineService(SysDemEngineService sysDemEngineService) {
		this.sysDemEngineService = sysDemEngineService;
	}
	public Long getParentid() {
		return parentid;
	}
	public void setParentid(Long parentid) {
		this.parentid = parentid;
	}
	public Long getGroupid() {
		return groupid;
	}
	public void setGroupid(Long groupid) {
		this.groupid = groupid;
	}
	public List<SysDemEngine> getList() {
		return list;
	}
	public void setList(List<SysDemEngine> list) {
		this.list = list;
	}
	public SysDemEngine getModel() {
		return model;
	}
	public void setModel(SysDemEngine model) {
		this.model = model;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getFormName() {
		return formName;
	}
	public void setFormName(String formName) {
		this.formName = formName;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getFormid() {
		return formid;
	}
	public void setFormid(Long formid) {
		this.formid = formid;
	}
	public Long getDemId() {
		return demId;
	}
	public void setDemId(Long demId) {
		this.demId = demId;
	}
	public String getSearchkey() {
		return searchkey;
	}
	public void setSearchkey(String searchkey) {
		this.searchkey = searchkey;
	}
	public String getBtn() {
		return btn;
	}
	
	
}
