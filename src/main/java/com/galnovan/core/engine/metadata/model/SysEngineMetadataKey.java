/*
 * Serializable record of one key on a data set's table. keyName names it in the database, keyType
 * selects primary, unique, index or foreign key handling in SysEngineMetadataKeyService, and
 * keyField lists its columns. metadataid leads to the table through SysEngineMetadata.entityname.
 */
package com.galnovan.core.engine.metadata.model;

import java.io.Serializable;

/**
 * 数据集的主键、唯一键、索引
 */
public class SysEngineMetadataKey implements Serializable {
	private Long id;
	private Long metadataid;//所属数据集
	private String keyName;//键名
	private String keyType;//键类型，见SysEngineMetadataConstant
	private String keyField;//字段，多个以逗号分隔

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMetadataid() {
		return metadataid;
	}

	public void setMetadataid(Long metadataid) {
		this.metadataid = metadataid;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getKeyType() {
		return keyType;
	}

	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}

	public String getKeyField() {
		return keyField;
	}

	public void setKeyField(String keyField) {
		this.keyField = keyField;
	}
}
