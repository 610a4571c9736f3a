/*
 * Struts2 action for browsing and deleting form action log entries. showlog counts a model's log
 * rows, optionally narrowed to one instance, builds a pager from that count and asks the service
 * for the HTML of the current page. showlogItem loads one log record's form name, icon and item
 * list. dellogItem deletes and writes a plain success text to the response instead of returning a
 * result name. Inputs arrive through the setters, and the view reads results such as loadLogHTML,
 * pager, formTitle, formIcon and actionItemList through the getters.
 */
package com.galnovan.core.engine.log.action;

import com.galnovan.commons.Pager;
import com.galnovan.commons.PagerService;
import com.galnovan.core.engine.iform.util.Page;
import com.galnovan.core.engine.log.model.SysIformActionLog;
import com.galnovan.core.engine.log.model.SysIformActionLogItem;
import com.galnovan.core.engine.log.service.SysIformActionLogService;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysIformActionLogAction extends ActionSupport {
	private static final Logger logger = LoggerFactory.getLogger(SysIformActionLogAction.class);
	private PagerService pagerService;
	private SysIformActionLogService sysIformActionLogService;
	
	/**
	 * Filter read by showlog; when instanceId is null the count covers every instance of the
	 * model.
	 */
	private Long modelId;
	/**
	 * Log record id used by showlogItem and dellogItem.
	 */
	private Long dataid;
	private Long instanceId;
	/**
	 * HTML produced by showlog for the current page; it stays null when no modelId was given.
	 */
	private String loadLogHTML;
	private String formTitle;
	private String formIcon;
	private List<SysIformActionLogItem> actionItemList;
	private Pager pager;
	private String id;
	protected Page page = new Page();
	protected int totalPages;
	/**
	 * Passed unchanged to the pager service together with the current page and total.
	 */
	protected String pagerMethod;
	protected int curPage;
	protected int totalRecords;
	protected List<Map<String, Object>> dataRows = new ArrayList<Map<String, Object>>();
	
	/**
	 * Without a modelId nothing is queried, and SUCCESS is still returned with the pager and HTML
	 * left unset.
	 */
	public String showlog(){
		if(modelId!=null){
			
			// The row count feeds the pager, so it bounds which page numbers the pager can report.
			totalRecords = sysIformActionLogService.getSysIformActionLogDAO().getActionLogListCount(modelId, instanceId);
			// curPage is a primitive int, so a missing page parameter arrives as 0 and is treated
			// as page 1.
			if(curPage==0)curPage = 1;
			pager = pagerService.getPager(curPage+"", this.getPagerMethod(), totalRecords);
			// If the pager reports page 0, the requested page is used instead, so showDemLog
			// always receives a page of at least 1.
			if(pager.getCurrentPage()==0){
				pager.setCurrentPage(curPage);
			}
			loadLogHTML = sysIformActionLogService.showDemLog(modelId,pager.getCurrentPage(),instanceId);
		}
		return SUCCESS;
	}
	
	/**
	 * When the log record is missing, formTitle and formIcon stay null, yet the item list is still
	 * queried by the same dataid.
	 */
	public String showlogItem(){
		if(dataid!=null){
			SysIformActionLog model = sysIformActionLogService.getSysIformActionLogDAO().getActionLogModel(dataid);
			if(model!=null){
				formTitle = model.getFormName();
				// The icon is derived from the record's action type by the service.
				formIcon = sysIformActionLogService.getLogTypeIcon(model.getActionType());
			}
			actionItemList = sysIformActionLogService.showDemLogItem(dataid);
		}
		return SUCCESS;
	}
	
	/**
	 * The success text is written even when no dataid was sent and nothing was deleted.
	 */
	public void dellogItem(){
		if(dataid!=null){
			sysIformActionLogService.deleteLogItem(dataid);
		}
		ResponseUtil.write("success");
	}
	
	public PagerService getPagerService() {
		return pagerService;
	}
	public void setPagerService(PagerService pagerService) {
		this.pagerService = pagerService;
	}
	public SysIformActionLogService getSysIformActionLogService() {
		return sysIformActionLogService;
	}
	public void setSysIformActionLogService(
			SysIformActionLogService sysIformActionLogService) {
		this.sysIformActionLogService = sysIformActionLogService;
	}

	public Long getModelId() {
		return modelId;
	}

	public void setModelId(Long modelId) {
		this.modelId = modelId;
	}

	public Long getDataid() {
		return dataid;
	}

	public void setDataid(Long dataid) {
		this.dataid = dataid;
	}

	public Long getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(Long instanceId) {
		this.instanceId = instanceId;
	}

	public String getLoadLogHTML() {
		return loadLogHTML;
	}

	public void setLoadLogHTML(String loadLogHTML) {
		this.loadLogHTML = loadLogHTML;
	}

	public List<SysIformActionLogItem> getActionItemList() {
		return actionItemList;
	}

	public void setActionItemList(List<SysIformActionLogItem> actionItemList) {
		this.actionItemList = actionItemList;
	}

	public Pager getPager() {
		return pager;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public String getPagerMethod() {
		return pagerMethod;
	}

	public void setPagerMethod(String pagerMethod) {
		this.pagerMethod = pagerMethod;
	}

	public int getCurPage() {
		return curPage;
	}

	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}

	public List<Map<String, Object>> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<Map<String, Object>> dataRows) {
		this.dataRows = dataRows;
	}

	public static Logger getLogger() {
		return logger;
	}

	public String getFormTitle() {
		return formTitle;
	}

	public void setFormTitle(String formTitle) {
		this.formTitle = formTitle;
	}

	public String getFormIcon() {
		return formIcon;
	}

	public void setFormIcon(String formIcon) {
		this.formIcon = formIcon;
	}

	
	
	
	
}
