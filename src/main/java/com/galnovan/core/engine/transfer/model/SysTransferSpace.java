/*
 * A serializable bean describing one transfer space and its import details. SysTransferSpaceDAO
 * loads and stores it through Hibernate, keyed by its Long id.
 */
package com.galnovan.core.engine.transfer.model;

import java.io.Serializable;
import java.util.Date;

public class SysTransferSpace implements Serializable{
	
	/**
	 * These are the same strings as SysTransferConstant.TRANSFER_STATUS_ACTIVE and
	 * TRANSFER_STATUS_FINASH, so either pair matches the status field filtered in
	 * SysTransferSpaceDAO.getSpaceList.
	 */
	public static final String TRANSFER_STATUS_IMP_NEW = "未传输";
	public static final String TRANSFER_STATUS_IMP_FINISH = "已传输";
	
	/**
	 * Neither constructor sets id; it stays null until setId is called, for example with a value
	 * from SysTransferSpaceDAO.getMaxID.
	 */
	private Long id;
	private String title;
	private String source;
	private String memo;
	private String status;
	private Date impDate;
	private String impUser;
	private String version;
	private String impKey;
	
	/**
	 * Leaves every field null.
	 */
	public SysTransferSpace() {
	}
	/**
	 * Copies every field except id in parameter order, with no checks, so null arguments are kept
	 * as given.
	 */
	public SysTransferSpace(String title,String source,String memo,String status,Date impDate,String impUser,String version,String impKey) {
		this.title = title;
		this.source = source;
		this.memo = memo;
		this.status =status;
		this.impDate = impDate;
		this.impUser = impUser;
		this.version = version;
		this.impKey = impKey;
	}
	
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
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Date getImpDate() {
		return impDate;
	}
	public void setImpDate(Date impDate) {
		this.impDate = impDate;
	}
	public String getImpUser() {
		return impUser;
	}
	public void setImpUser(String impUser) {
		this.impUser = impUser;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getImpKey() {
		return impKey;
	}
	public void setImpKey(String impKey) {
		this.impKey = impKey;
	}
}
