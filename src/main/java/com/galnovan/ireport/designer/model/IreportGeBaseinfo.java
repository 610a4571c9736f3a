/*
 * Serializable report base record: a Long id, the owning group, a name, a UUID, an admin account
 * and a Long status. The report DAO queries it by id, uuid, groupid and status.
 */
package com.galnovan.ireport.designer.model;

import java.io.Serializable;

/**
 * 报表模型基本信息
 */
public class IreportGeBaseinfo implements Serializable {
	private Long id;
	private Long groupid;//所属分组
	private String rpName;//报表名称
	/**
	 * The report DAO can load a report by this value as well as by id.
	 */
	private String uuid;//报表UUID
	private String master;//报表管理员账号
	/**
	 * A Long, matching the new Long(1) that the DAO binds when it counts enabled reports.
	 */
	private Long status;//状态：1启用，0停用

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

	public String getRpName() {
		return rpName;
	}

	public void setRpName(String rpName) {
		this.rpName = rpName;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}
}
