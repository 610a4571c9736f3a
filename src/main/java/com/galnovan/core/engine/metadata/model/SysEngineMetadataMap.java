/*
 * Serializable description of one data set field. fieldname is the actual column in the data set's
 * table and, with fieldtype and fieldLength, determines that column, while most other properties
 * govern how the field is displayed and entered. SysEngineMetadataMapService adds, alters or drops
 * the column from this object before it saves or deletes the record. Excel import fills title,
 * name, type, length, required flag and default, sets displaytype to TxtBox and takes mapIndex
 * from the DAO's getMaxID.
 */
package com.galnovan.core.engine.metadata.model;

import java.io.Serializable;

/**
 * 数据集字段：数据集表中的一列及其显示属性
 */
public class SysEngineMetadataMap implements Serializable {
	private Long id;
	private Long metadataid;//所属数据集
	private String fieldtitle;//字段标题
	/**
	 * Uppercased on Excel import; generated names avoid ID and any name already used in the same
	 * data set.
	 */
	private String fieldname;//列名
	private String fieldtype;//字段类型：字符、数值、日期、日期时间、文本
	private String fieldLength;//长度，数值可为"总长,小数位"
	/**
	 * Excel import sets 1 for a cell reading 1 or 是, and 0 for anything else, blank included.
	 */
	private Long fieldnotnull;//是否必填，1为必填
	private String displaytype;//显示类型
	private String fielddefault;//默认值
	/**
	 * Excel import parses the DAO's getMaxID string into this value, so that string must hold a
	 * valid long.
	 */
	private Long mapIndex;//排序号
	private String displayenum;//显示枚举值
	private Long displaywidth;//列表显示宽度
	private String htmlInner;//输入框附加HTML
	private Long inputheight;//输入框高度
	private Long inputwidth;//输入框宽度
	private Long maptype;//字段类别
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	private String param5;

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

	public String getFieldtitle() {
		return fieldtitle;
	}

	public void setFieldtitle(String fieldtitle) {
		this.fieldtitle = fieldtitle;
	}

	public String getFieldname() {
		return fieldname;
	}

	public void setFieldname(String fieldname) {
		this.fieldname = fieldname;
	}

	public String getFieldtype() {
		return fieldtype;
	}

	public void setFieldtype(String fieldtype) {
		this.fieldtype = fieldtype;
	}

	public String getFieldLength() {
		return fieldLength;
	}

	public void setFieldLength(String fieldLength) {
		this.fieldLength = fieldLength;
	}

	public Long getFieldnotnull() {
		return fieldnotnull;
	}

	public void setFieldnotnull(Long fieldnotnull) {
		this.fieldnotnull = fieldnotnull;
	}

	public String getDisplaytype() {
		return displaytype;
	}

	public void setDisplaytype(String displaytype) {
		this.displaytype = displaytype;
	}

	public String getFielddefault() {
		return fielddefault;
	}

	public void setFielddefault(String fielddefault) {
		this.fielddefault = fielddefault;
	}

	public Long getMapIndex() {
		return mapIndex;
	}

	public void setMapIndex(Long mapIndex) {
		this.mapIndex = mapIndex;
	}

	public String getDisplayenum() {
		return displayenum;
	}

	public void setDisplayenum(String displayenum) {
		this.displayenum = displayenum;
	}

	public Long getDisplaywidth() {
		return displaywidth;
	}

	public void setDisplaywidth(Long displaywidth) {
		this.displaywidth = displaywidth;
	}

	public String getHtmlInner() {
		return htmlInner;
	}

	public void setHtmlInner(String htmlInner) {
		this.htmlInner = htmlInner;
	}

	public Long getInputheight() {
		return inputheight;
	}

	public void setInputheight(Long inputheight) {
		this.inputheight = inputheight;
	}

	public Long getInputwidth() {
		return inputwidth;
	}

	public void setInputwidth(Long inputwidth) {
		this.inputwidth = inputwidth;
	}

	public Long getMaptype() {
		return maptype;
	}

	public void setMaptype(Long maptype) {
		this.maptype = maptype;
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getParam3() {
		return param3;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public String getParam4() {
		return param4;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public String getParam5() {
		return param5;
	}

	public void setParam5(String param5) {
		this.param5 = param5;
	}
}
