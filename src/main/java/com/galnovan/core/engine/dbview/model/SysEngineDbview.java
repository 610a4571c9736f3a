/*
 * Serializable bean for a database view that SysEngineDbviewService creates. It holds the group it
 * sits under in the tree, the view name (trimmed and upper-cased by that service), a title,
 * remark, manager and the SELECT the view is built from.
 */
package com.galnovan.core.engine.dbview.model;

import java.io.Serializable;

/**
 * 数据库视图：按SELECT语句在数据库中创建的视图
 */
public class SysEngineDbview implements Serializable {
	private Long id;
	private Long groupid;//所属分组
	private String viewName;//视图名
	private String title;//标题
	private String remark;//说明
	private String manager;//管理员
	/**
	 * Kept so that a failed rebuild can recreate the previous view from its old SELECT.
	 */
	private String viewSql;//视图的SELECT语句

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getGroupid() {
		return groupid;
	}

	public void setGroupid(Long groupid) {
		this.groupid = groupid;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getViewSql() {
		return viewSql;
	}

	public void setViewSql(String viewSql) {
		this.viewSql = viewSql;
	}
}
