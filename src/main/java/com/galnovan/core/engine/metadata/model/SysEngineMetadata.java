/*
 * Serializable description of one data set. entityname is the table name that the subform service
 * and the key service use when they build queries and key statements, and entitytitle is its
 * display name. groupid places it in a group, and the two dates record when it was created and
 * changed.
 */
package com.galnovan.core.engine.metadata.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据集(存储模型)：每个数据集对应引擎自动创建的一张BD_前缀的表
 */
public class SysEngineMetadata implements Serializable {
	private Long id;
	private Long groupid;//所属分组
	private Long entitytype;//实体类型
	private String master;//管理员
	private Date createdate;//创建日期
	private Date updatadate;//修改日期
	private String entityname;//表名
	private String entitytitle;//数据集名称
	private String descirption;//说明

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

	public Long getEntitytype() {
		return entitytype;
	}

	public void setEntitytype(Long entitytype) {
		this.entitytype = entitytype;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public Date getUpdatadate() {
		return updatadate;
	}

	public void setUpdatadate(Date updatadate) {
		this.updatadate = updatadate;
	}

	public String getEntityname() {
		return entityname;
	}

	public void setEntityname(String entityname) {
		this.entityname = entityname;
	}

	public String getEntitytitle() {
		return entitytitle;
	}

	public void setEntitytitle(String entitytitle) {
		this.entitytitle = entitytitle;
	}

	public String getDescirption() {
		return descirption;
	}

	public void setDescirption(String descirption) {
		this.descirption = descirption;
	}
}
