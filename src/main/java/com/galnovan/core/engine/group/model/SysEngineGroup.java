/*
 * Holds one SYS_ENGINE_GROUP row as a serializable bean: an id, a name, a parent id, a sort index,
 * a key, a memo and a master value, each read and written through a plain getter and setter with
 * no checks or defaults.
 */
package com.galnovan.core.engine.group.model;

import java.io.Serializable;

/**
 * 分组
 */
public class SysEngineGroup implements Serializable {
	/**
	 * Entity name string for this model; it is a static field shared by every instance rather than
	 * per-row data.
	 */
	public static String DATABASE_ENTITY="SYS_ENGINE_GROUP";
	private Long id;
	private String groupname;
	private Long parentid;
	private Long orderIndex;
	private String groupKey;
	private String groupmemo;
	private String master;

	public SysEngineGroup() {
	}

	public SysEngineGroup(Long id) {
		this.id = id;
	}
	/**
	 * Argument order differs from field order: groupKey, groupmemo and master come before
	 * orderIndex, which is last, so positional callers must follow this signature rather than the
	 * field list.
	 */
	public SysEngineGroup(Long id, String groupname, Long parentid,
			String groupKey,String groupmemo,String master,Long orderIndex) {
		super();
		this.id = id;
		this.groupname = groupname;
		this.parentid = parentid;
		this.groupKey = groupKey;
		this.groupmemo = groupmemo;
		this.master = master;
		this.orderIndex = orderIndex;
	}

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

	public Long getParentid() {
		return parentid;
	}

	public void setParentid(Long parentid) {
		this.parentid = parentid;
	}

	public String getGroupmemo() {
		return groupmemo;
	}

	public void setGroupmemo(String groupmemo) {
		this.groupmemo = groupmemo;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}


	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public Long getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Long orderIndex) {
		this.orderIndex = orderIndex;
	}

	

}
