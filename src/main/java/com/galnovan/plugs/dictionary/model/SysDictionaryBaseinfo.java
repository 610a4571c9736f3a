/*
 * Serializable data dictionary record: a Long id, a UUID, the owning form ID in groupid, a name
 * and the SQL that fetches its data. It also carries a form UUID for export. The dictionary DAOs
 * query it by id, uuid and groupid.
 */
package com.galnovan.plugs.dictionary.model;

import java.io.Serializable;

/**
 * 数据字典基本信息：属于一个表单(groupid为表单ID)，以SQL取数
 */
public class SysDictionaryBaseinfo implements Serializable {
	private Long id;
	private String uuid;
	private Long groupid;//所属表单ID
	private String dicName;//字典名称
	/**
	 * Held as a plain string; nothing in this class parses or checks the SQL.
	 */
	private String dsSql;//取数SQL
	private String formUUID;//所属表单UUID，导出时使用，不存储

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Long getGroupid() {
		return groupid;
	}

	public void setGroupid(Long groupid) {
		this.groupid = groupid;
	}

	public String getDicName() {
		return dicName;
	}

	public void setDicName(String dicName) {
		this.dicName = dicName;
	}

	public String getDsSql() {
		return dsSql;
	}

	public void setDsSql(String dsSql) {
		this.dsSql = dsSql;
	}

	public String getFormUUID() {
		return formUUID;
	}

	public void setFormUUID(String formUUID) {
		this.formUUID = formUUID;
	}
}
