/*
 * A serializable bean for one display field of a data dictionary. It holds the field name and its
 * title, and dictionaryId ties it to the owning dictionary; the design service uses that key to
 * bulk-delete a dictionary's display fields.
 */
package com.galnovan.plugs.dictionary.model;

import java.io.Serializable;

/**
 * 数据字典显示字段
 */
public class SysDictionaryShowfield implements Serializable {
	private Long id;
	private Long dictionaryId;//数据字典ID
	private String fieldName;//字段名
	private String fieldTitle;//字段标题

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDictionaryId() {
		return dictionaryId;
	}

	public void setDictionaryId(Long dictionaryId) {
		this.dictionaryId = dictionaryId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldTitle() {
		return fieldTitle;
	}

	public void setFieldTitle(String fieldTitle) {
		this.fieldTitle = fieldTitle;
	}
}
