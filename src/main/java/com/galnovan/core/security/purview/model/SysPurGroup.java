/*
 * Serializable Hibernate entity for one permission group: id, name, category, description and
 * orderindex. SysPurGroupDAO lists groups by category, sorts them within a category by orderindex
 * and then id, and moves a group by swapping orderindex with a neighbour.
 */
package com.galnovan.core.security.purview.model;

import java.io.Serializable;

/**
 * 权限组，表SYS_PUR_GROUP
 * <br/>按分类(category)列出，同一分类内按orderindex排序
 */
public class SysPurGroup implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String groupname;
	private String category;
	private String groupdesc;
	private Long orderindex;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getGroupdesc() {
		return groupdesc;
	}

	public void setGroupdesc(String groupdesc) {
		this.groupdesc = groupdesc;
	}

	/**
	 * The first group added through SysPurGroupDAO.addBoData gets 1, and each later one gets the
	 * current maximum plus one.
	 */
	public Long getOrderindex() {
		return orderindex;
	}

	public void setOrderindex(Long orderindex) {
		this.orderindex = orderindex;
	}
}
