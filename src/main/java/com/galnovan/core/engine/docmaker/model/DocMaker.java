/*
 * Plain JavaBean holding nine Long switch values, each with a getter and a setter and no other
 * logic. Fields start as null, and nothing here limits which numbers are stored, so how a value is
 * read is left to the callers.
 */
package com.galnovan.core.engine.docmaker.model;

/**
 * 文档生成器配置对象
 *
 */
public class DocMaker {
	/**
	 * Each switch is a boxed Long, so an option that was never set reads as null rather than 0.
	 * Unboxing it into a primitive comparison would throw NullPointerException.
	 */
	private Long isMetaData;
	private Long isFormMap;
	private Long isProcess;
	private Long isMenu;
	private Long isDem;
	private Long isReport;
	private Long isConn;
	private Long isOrg;
	private Long isExtDB;
	public Long getIsMetaData() {
		return isMetaData;
	}
	public void setIsMetaData(Long isMetaData) {
		this.isMetaData = isMetaData;
	}
	public Long getIsFormMap() {
		return isFormMap;
	}
	public void setIsFormMap(Long isFormMap) {
		this.isFormMap = isFormMap;
	}
	public Long getIsProcess() {
		return isProcess;
	}
	public void setIsProcess(Long isProcess) {
		this.isProcess = isProcess;
	}
	
	public Long getIsDem() {
		return isDem;
	}
	public void setIsDem(Long isDem) {
		this.isDem = isDem;
	}
	public Long getIsReport() {
		return isReport;
	}
	public void setIsReport(Long isReport) {
		this.isReport = isReport;
	}
	public Long getIsConn() {
		return isConn;
	}
	public void setIsConn(Long isConn) {
		this.isConn = isConn;
	}
	public Long getIsOrg() {
		return isOrg;
	}
	public void setIsOrg(Long isOrg) {
		this.isOrg = isOrg;
	}
	public Long getIsExtDB() {
		return isExtDB;
	}
	public void setIsExtDB(Long isExtDB) {
		this.isExtDB = isExtDB;
	}
	public Long getIsMenu() {
		return isMenu;
	}
	public void setIsMenu(Long isMenu) {
		this.isMenu = isMenu;
	}
	
}
