/*
 * Records one process deployment: the Activiti definition id and process key produced by the
 * deploy, plus its group, title, uploader, note and status. Status STATUS_RUN (1) marks the
 * deployments that the DAO lists as running.
 */
package com.galnovan.process.definition.deployment.model;

import java.io.Serializable;

/**
 * 流程部署信息：部署到Activiti的流程定义及其所属分组
 */
public class ProcessDefDeploy implements Serializable {
	/**
	 * 状态：运行
	 */
	public static final Long STATUS_RUN = new Long(1);

	private Long id;
	private Long groupid;//所属分组
	/**
	 * Overwritten by every redeploy with the new definition's id. Replacing the XML in place
	 * leaves it unchanged.
	 */
	private String actDefId;//流程定义ID(Activiti)
	private String title;//流程名称
	private String uploader;//部署人(流程管理员账号)
	/**
	 * Copied from the deployed definition. On the next deploy it also names the resource file, as
	 * key plus .bpmn20.xml.
	 */
	private String prcKey;//流程定义KEY
	private String memo;//说明
	/**
	 * Compared with STATUS_RUN in the DAO queries. Because it is a boxed Long, Java comparisons
	 * need equals rather than ==.
	 */
	private Long status;//状态：1运行，0停用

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

	public String getActDefId() {
		return actDefId;
	}

	public void setActDefId(String actDefId) {
		this.actDefId = actDefId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUploader() {
		return uploader;
	}

	public void setUploader(String uploader) {
		this.uploader = uploader;
	}

	public String getPrcKey() {
		return prcKey;
	}

	public void setPrcKey(String prcKey) {
		this.prcKey = prcKey;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}
}
