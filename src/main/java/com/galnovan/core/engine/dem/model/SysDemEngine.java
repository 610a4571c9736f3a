/*
 * Serializable bean of engine settings with plain getters and setters and no logic. It holds a
 * title and a group, a form reference both as Long formid and as String formUUID, its own uuid, a
 * type, text fields, a rowcount and a set of is-prefixed Long values.
 */
package com.galnovan.core.engine.dem.model;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * null. No serialVersionUID is declared either, so one is computed from the class layout and any
 * field change breaks previously serialized instances.
 */
@SuppressWarnings("serial")
public class SysDemEngine  implements Serializable{
	/**
	 * Every numeric field is a boxed Long, so each stays null until set. Unboxing a null one, for
	 * example when comparing with == against a primitive, throws NullPointerException.
	 */
	private Long id;
	private String title;
	private Long groupId;
	private Long formid;
	private Long type;
	private String master;
	private String memo;
	private Long rowcount;
	private Long isImp;
	private Long isExp;
	private Long isAdd;
	private Long isDel;
	private Long isLog;
	private Long isShowLog;
	private Long isMdm;
	private Long isMdmCenter;
	private String uuid;
	private String formUUID;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long getFormid() {
		return formid;
	}

	public void setFormid(Long formid) {
		this.formid = formid;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Long getRowcount() {
		return rowcount;
	}

	public void setRowcount(Long rowcount) {
		this.rowcount = rowcount;
	}

	public Long getIsImp() {
		return isImp;
	}

	public void setIsImp(Long isImp) {
		this.isImp = isImp;
	}

	public Long getIsExp() {
		return isExp;
	}

	public void setIsExp(Long isExp) {
		this.isExp = isExp;
	}

	public Long getIsAdd() {
		return isAdd;
	}

	public void setIsAdd(Long isAdd) {
		this.isAdd = isAdd;
	}

	public Long getIsDel() {
		return isDel;
	}

	public void setIsDel(Long isDel) {
		this.isDel = isDel;
	}

	public Long getIsLog() {
		return isLog;
	}

	public void setIsLog(Long isLog) {
		this.isLog = isLog;
	}

	public Long getIsShowLog() {
		return isShowLog;
	}

	public void setIsShowLog(Long isShowLog) {
		this.isShowLog = isShowLog;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getFormUUID() {
		return formUUID;
	}

	public void setFormUUID(String formUUID) {
		this.formUUID = formUUID;
	}

	public Long getIsMdm() {
		return isMdm;
	}

	public void setIsMdm(Long isMdm) {
		this.isMdm = isMdm;
	}

	public Long getIsMdmCenter() {
		return isMdmCenter;
	}

	public void setIsMdmCenter(Long isMdmCenter) {
		this.isMdmCenter = isMdmCenter;
	}
	
	
}
