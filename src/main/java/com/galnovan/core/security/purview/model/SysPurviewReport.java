/*
 * Serializable entity that links a permission group to a report and records who created the grant
 * and when. SysPurviewReportDAO queries it by purviewId or ireportId, logs each save and delete,
 * and collects the distinct ireportId values for a set of groups.
 */
package com.galnovan.core.security.purview.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 权限组与报表的授权关系，表SYS_PURVIEW_REPORT
 */
public class SysPurviewReport implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String DATABASE_ENTITY = "SYS_PURVIEW_REPORT";
	private Long id;
	private Long purviewId;
	private Long ireportId;
	private String createuser;
	private Date createtime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPurviewId() {
		return purviewId;
	}

	public void setPurviewId(Long purviewId) {
		this.purviewId = purviewId;
	}

	/**
	 * Reports are matched by this Long both in the DAO lookups and in the log text.
	 */
	public Long getIreportId() {
		return ireportId;
	}

	public void setIreportId(Long ireportId) {
		this.ireportId = ireportId;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
