/*
 * Serializable holder that ties an instance id, form id, metadata id and data id to an engine
 * type, plus a String key. The five-argument constructor sets the Long fields. The no-argument
 * constructor leaves every field null. Accessors read and write fields directly, with no checks or
 * defaults.
 */
package com.galnovan.core.engine.iform.model;

import java.io.Serializable;

/**
 * desc: 获取流程相关的表单数据，与流程无关的表单数据
 */
public class SysEngineFormBind implements Serializable {

	/**
	 * Unlike the other fields, this key is a String and is assigned only through setId.
	 */
	private String id;
	private Long instanceid;
	private Long formid;
	private Long metadataid;
	private Long dataid;
	private Long engineType;

	public SysEngineFormBind() {
	}

	/**
	 * The key is not set here, so it stays null until setId is called.
	 */
	public SysEngineFormBind(Long instanceid, Long formid, Long metadataid,
			Long dataid, Long engineType) {
		this.instanceid = instanceid;
		this.formid = formid;
		this.metadataid = metadataid;
		this.dataid = dataid;
		this.engineType = engineType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Long getInstanceid() {
		return instanceid;
	}

	public void setInstanceid(Long instanceid) {
		this.instanceid = instanceid;
	}

	public Long getFormid() {
		return formid;
	}

	public void setFormid(Long formid) {
		this.formid = formid;
	}

	public Long getMetadataid() {
		return metadataid;
	}

	public void setMetadataid(Long metadataid) {
		this.metadataid = metadataid;
	}

	public Long getDataid() {
		return dataid;
	}

	public void setDataid(Long dataid) {
		this.dataid = dataid;
	}

	public Long getEngineType() {
		return engineType;
	}

	public void setEngineType(Long engineType) {
		this.engineType = engineType;
	}

}
