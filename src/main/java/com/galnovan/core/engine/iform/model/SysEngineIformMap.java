/*
 * Serializable bean for one field mapping of a form, with no logic beyond getters and setters.
 * SysEngineIFormMapService creates these from dataset fields in initFormMapList, copying title,
 * default, display settings and mapType. The same service reads them back for the field tree, the
 * field grid and the single-field JSON.
 */
package com.galnovan.core.engine.iform.model;

import java.io.Serializable;

/**
 * 表单字段映射：表单上每个字段的标题、显示类型（表单组件的key）及显示设置，
 * 由表单所在数据集的字段生成
 */
public class SysEngineIformMap implements Serializable {
	private Long id;
	private Long iformId;//所属表单
	private String fieldName;//字段名
	private String fieldTitle;//字段标题
	private String fieldDefault;//默认值
	/**
	 * Rows made by initFormMapList never hold null or empty here, because such input becomes
	 * "TxtBox". The grid looks this key up in IFormUIFactory to show the component title.
	 */
	private String displayType;//显示类型，见iform-component.xml的key
	private String displayEnum;//显示枚举值/组件设置
	private String htmlInner;//输入框附加HTML
	/**
	 * initFormMapList stores 0 instead of null here, and likewise for inputWidth and inputHeight.
	 */
	private Long fieldNotnull;//是否必填：1必填
	private Long inputWidth;//输入框宽度
	private Long inputHeight;//输入框高度
	/**
	 * When this is null at save time, the service fills it from the DAO's getMaxID value, parsed
	 * as a Long.
	 */
	private Long mapindex;//排序号
	private Long mapType;//字段类型，取自数据集字段

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIformId() {
		return iformId;
	}

	public void setIformId(Long iformId) {
		this.iformId = iformId;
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

	public String getFieldDefault() {
		return fieldDefault;
	}

	public void setFieldDefault(String fieldDefault) {
		this.fieldDefault = fieldDefault;
	}

	public String getDisplayType() {
		return displayType;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	public String getDisplayEnum() {
		return displayEnum;
	}

	public void setDisplayEnum(String displayEnum) {
		this.displayEnum = displayEnum;
	}

	public String getHtmlInner() {
		return htmlInner;
	}

	public void setHtmlInner(String htmlInner) {
		this.htmlInner = htmlInner;
	}

	public Long getFieldNotnull() {
		return fieldNotnull;
	}

	public void setFieldNotnull(Long fieldNotnull) {
		this.fieldNotnull = fieldNotnull;
	}

	public Long getInputWidth() {
		return inputWidth;
	}

	public void setInputWidth(Long inputWidth) {
		this.inputWidth = inputWidth;
	}

	public Long getInputHeight() {
		return inputHeight;
	}

	public void setInputHeight(Long inputHeight) {
		this.inputHeight = inputHeight;
	}

	public Long getMapindex() {
		return mapindex;
	}

	public void setMapindex(Long mapindex) {
		this.mapindex = mapindex;
	}

	public Long getMapType() {
		return mapType;
	}

	public void setMapType(Long mapType) {
		this.mapType = mapType;
	}
}
