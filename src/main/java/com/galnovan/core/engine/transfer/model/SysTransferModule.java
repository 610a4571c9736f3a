/*
 * Describes one module file found in an uploaded transfer package: its space, name, kind,
 * processing status as text, file path, operator and parse date. SysTransferLog refers to it
 * through moduleId, and both carry the same space id in tranId. It is a serializable bean with
 * plain accessors and no logic.
 */
package com.galnovan.core.engine.transfer.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 传输模块：导入的压缩包(传输空间)解压后的一个模块文件(*.module)
 */
public class SysTransferModule implements Serializable {

	private Long id;
	private Long tranId;//所属传输空间ID(SysTransferSpace)
	private String title;//模块名称(文件名)
	private String type;//模块类型：DEM、PROCESS、REPORT
	private String status;//状态：未导入模型、模型已存在、导入完毕、模型文件异常
	private String tranCode;//模块文件路径
	private String oprUser;//操作人
	private Date tranDate;//解析日期

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTranId() {
		return tranId;
	}

	public void setTranId(Long tranId) {
		this.tranId = tranId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTranCode() {
		return tranCode;
	}

	public void setTranCode(String tranCode) {
		this.tranCode = tranCode;
	}

	public String getOprUser() {
		return oprUser;
	}

	public void setOprUser(String oprUser) {
		this.oprUser = oprUser;
	}

	public Date getTranDate() {
		return tranDate;
	}

	public void setTranDate(Date tranDate) {
		this.tranDate = tranDate;
	}
}
