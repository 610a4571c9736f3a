/*
 * Records one step of a module import: what was imported, the result, who ran it and when. It is
 * linked to the transfer module by moduleId and to the transfer space by tranId. It is a
 * serializable bean with plain accessors and no logic.
 */
package com.galnovan.core.engine.transfer.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 传输日志：导入模块时每一步的结果
 */
public class SysTransferLog implements Serializable {

	private Long id;
	private Long type;//日志类型：0导入
	private String title;//导入的模型名称
	/**
	 * The status is free text, not a code.
	 */
	private String status;//导入结果
	private String oprUser;//操作人
	private Date tranDate;//导入时间
	private Long moduleId;//传输模块ID(SysTransferModule)
	private Long tranId;//传输空间ID(SysTransferSpace)

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public Long getModuleId() {
		return moduleId;
	}

	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}

	public Long getTranId() {
		return tranId;
	}

	public void setTranId(Long tranId) {
		this.tranId = tranId;
	}
}
