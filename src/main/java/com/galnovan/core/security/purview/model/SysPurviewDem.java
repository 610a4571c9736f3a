/*
 * Serializable entity that links a permission group (purviewId) to one data-maintenance model
 * (demId) and records who created the grant and when. SysPurGroupService removes all of a group's
 * rows when the group is deleted.
 */
package com.galnovan.core.security.purview.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 权限组与数据维护(DEM)模型的授权关系，表SYS_PURVIEW_DEM
 */
public class SysPurviewDem implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String DATABASE_ENTITY = "SYS_PURVIEW_DEM";
	private Long id;
	private Long purviewId;
	private Long demId;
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
	 * The model is named by a Long id, whereas process grants name their target by a string
	 * definition id.
	 */
	public Long getDemId() {
		return demId;
	}

	public void setDemId(Long demId) {
		this.demId = demId;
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
