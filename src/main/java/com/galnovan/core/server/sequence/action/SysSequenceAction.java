/*
 * Serves the sequence-record admin screens as an xwork2 action: request values bind to the fields
 * through the setters, each action method reads them and calls SysSequenceService, and views read
 * results back through the getters. list first counts rows, hands that count with the requested
 * page and paging command to PagerService, then fetches only that page. load and addItem prepare
 * the form, presetting a new id from getMaxID when none is given. save writes a text reply
 * directly instead of returning a result name.
 */
package com.galnovan.core.server.sequence.action;

import com.galnovan.commons.Pager;
import com.galnovan.commons.PagerService;
import com.galnovan.core.server.sequence.model.SysSequence;
import com.galnovan.core.server.sequence.service.SysSequenceService;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Collection;

/**
 * 
 * 系统序列号管理：分页列表、加载、新增、保存及删除序列号记录
 * 
 */
public class SysSequenceAction extends ActionSupport {
	/**
	 * Set from outside through setSysSequenceService; every action method calls it, so it must be
	 * set before any request is handled.
	 */
	private SysSequenceService sysSequenceService;
	private PagerService pagerService;
	private SysSequence model;
	private Pager pager; // 分页对象
	/**
	 * Filled only by list; stays null for the other actions.
	 */
	protected Collection availableItems;
	protected String currentPage;
	protected String pagerMethod;
	protected String totalRows;
	protected String id;

	@SuppressWarnings("unchecked")
	public String list() throws Exception {
		// The count must come first because the pager needs the total to work out the page and its
		// start row.
		int totalRow = sysSequenceService.getRows();
		pager = pagerService.getPager(this.getCurrentPage(), this.getPagerMethod(), totalRow);
		// Echoes back the page the pager settled on, not the raw request value, so the view shows
		// the page that was actually fetched.
		setCurrentPage(String.valueOf(pager.getCurrentPage()));
		setTotalRows(String.valueOf(totalRow));
		availableItems = sysSequenceService.getBoDatas(pager.getPageSize(), pager.getStartRow());
		return "success";
	}

	/**
	 * 
	 * 加载数据
	 * 
	 * @return
	 * @throws Exception
	 */
	public String load() throws Exception {
		// With an id the record is loaded for editing; without one the id is preset to the next
		// free id and model keeps whatever was bound.
		if (id != null) {
			model = sysSequenceService.getBoData(id);
		} else {
			id = sysSequenceService.getMaxID();
		}
		return "success";
	}

	public String addItem() throws Exception {
		// Clears any bound model so the form opens empty, with only the next free id filled in.
		model = null;
		id = sysSequenceService.getMaxID();
		return "success";
	}

	public void save() throws Exception {
		// Insert or update is chosen by looking up the bound model's id; model must be bound,
		// since a null model throws NullPointerException here.
		String tempid = model.getId();
		SysSequence tempmodel = sysSequenceService.getBoData(tempid);
		if (tempmodel == null) {
			sysSequenceService.addBoData(getModel());
		} else {
			sysSequenceService.updateBoData(getModel());
		}
		// The reply is written straight to the response, which is why this method returns void and
		// has no result mapping.
		ResponseUtil.writeTextUTF8("保存成功！");
	}

	public String delete() throws Exception {
		sysSequenceService.deleteBoData(this.getId());
		return SUCCESS;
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

	public SysSequence getModel() {
		return model;
	}

	public void setModel(SysSequence model) {
		this.model = model;
	}

	public SysSequenceService getSysSequenceService() {
		return sysSequenceService;
	}

	public void setSysSequenceService(
			SysSequenceService sysSequenceService) {
		this.sysSequenceService = sysSequenceService;
	}

}
