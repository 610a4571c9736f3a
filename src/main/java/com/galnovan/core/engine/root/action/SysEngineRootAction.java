/*
 * Web action for engine administration pages: it loads the skin list or the data-model summary for
 * a view, saves a skin for listed users, and clears one data model's records or the process data.
 * Request parameters reach the fields through the setters before an action method runs. Page
 * methods return SUCCESS for the view mapping, while the do-methods write a plain text result to
 * the response themselves. All data work goes through the injected service, which must be set
 * before any method that uses it.
 */
package com.galnovan.core.engine.root.action;

import com.galnovan.core.engine.root.service.SysEngineRootService;
import com.galnovan.core.lookandfeel.factory.LookAndFeelFactory;
import com.galnovan.core.lookandfeel.model.LookAndFeel;
import com.galnovan.core.security.SecurityUtil;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysEngineRootAction extends ActionSupport {
	private static final Logger logger = LoggerFactory .getLogger(SysEngineRootAction.class);

	private SysEngineRootService sysEngineRootService;
	
	private Long companyId;
	
	private Long demid;
	
	private String userids;
	
	private String key;
	
	//数据列表
	private List<HashMap> list;
	
	//皮肤列表
	private List<LookAndFeel> lookandfeel;
	
	/**
	 * 皮肤设置页面
	 * @return
	 */
	public String lookandfeelIndex(){
		lookandfeel = LookAndFeelFactory.get_SortList();
		return SUCCESS;
	}
	
	/**
	 * 设置用户userid皮肤为key
	 */
	public void doLookandFeelSetting(){
		// Both parameters are needed to save anything, yet success is written either way, so a
		// request missing userids or key still reports success.
		if(userids!=null && key!=null){
			sysEngineRootService.setLookAndFeel(userids, key);
		}
		ResponseUtil.write("success");
	}
	
	public String index() throws Exception{
		return SUCCESS;
	}
	
	/**
	 * 数据初始化页面
	 * @return
	 */
	public String dataInitPage(){
		return SUCCESS;
	}
	
	/**
	 * 流程初始化页面
	 * @return
	 */
	public String processInitPage(){
		return SUCCESS;
	}
	
	/**
	 * 数据初始化页面
	 * @return
	 */
	public String demInitPage(){
		// Fills list with one map per data model holding TITLE, UUID, DEMID and SIZE for the page
		// to render.
		list = sysEngineRootService.getDemDataList();
		return SUCCESS;
	}
	
	/**
	 * 用户初始化页面
	 * @return
	 */
	public String userInitPage(){
		return SUCCESS;
	}
	
	
	/**
	 * 清除指定数据
	 */
	public void doClearDem(){
		// Only a super manager who sends a demid gets a reply; any other request ends with nothing
		// written to the response.
		boolean flag = false;
		if(demid != null && SecurityUtil.isSuperManager()){
			flag = sysEngineRootService.doClearDemData(demid);
			if(flag){
				ResponseUtil.write("success");
			}else{
				ResponseUtil.write("error");
			}
		}
		
	}
	
	/**
	 * 清除流程数据
	 */
	public void doClearProcess(){
		// Same super-manager gate as doClearDem but without an id; other callers get an empty
		// response.
		boolean flag = false;
		if(SecurityUtil.isSuperManager()){
			flag = sysEngineRootService.doClearProcessData();
			if(flag){
				ResponseUtil.write("success");
			}else{
				ResponseUtil.write("error");
			}
		}
	}
	

	public SysEngineRootService getSysEngineRootService() {
		return sysEngineRootService;
	}


	public void setSysEngineRootService(SysEngineRootService sysEngineRootService) {
		this.sysEngineRootService = sysEngineRootService;
	}


	public List<HashMap> getList() {
		return list;
	}

	public Long getDemid() {
		return demid;
	}

	public void setDemid(Long demid) {
		this.demid = demid;
	}

	public List<LookAndFeel> getLookandfeel() {
		return lookandfeel;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getUserids() {
		return userids;
	}
	public void setUserids(String userids) {
		this.userids = userids;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
}
