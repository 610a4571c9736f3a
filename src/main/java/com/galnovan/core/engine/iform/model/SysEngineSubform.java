/*
 * Serializable model of one subform attached to a form: key, title, target form id, type, owning
 * form id, and Long settings for size, rows, ordering, width, Excel import and export, dictionary,
 * and copy, add, delete and save behaviour. It also holds an order column and direction and two
 * UUIDs. The twenty-argument constructor fills everything except id and the two UUIDs, which only
 * their setters assign. Each accessor stores or returns the value as given, with no defaults or
 * checks, so any field may be null.
 */
package com.galnovan.core.engine.iform.model;

import java.io.Serializable;

/**
 * @desc 零里程表单子表
 *
 */
public class SysEngineSubform implements Serializable {

	/**
	 * Primary key; no constructor sets it, only setId.
	 */
	private Long id;
	private String subtablekey;//子表key唯一值
	private String title;//子表标题
	private Long subformid;//子表的表单id
	private Long type;//子表类型
	private Long iformId;//表单id
	private Long isResize;//是否调节大小
	private Long height;//高度
	private Long fixedrow;//固定行
	/**
	 * Position of this subform among siblings; no comment or check fixes its range.
	 */
	private Long orderindex;
	private Long gridwidth;//子表宽度
	/**
	 * Several settings here are Long rather than boolean, so a caller must check for null before
	 * unboxing or comparing by value.
	 */
	private Long autowidth;//是否自适应宽度
	private Long excelImp;//是否导入excel
	private Long excelExp;//是否excel导出
	private Long dictionaryId;//是否调用字典
	private Long isCopy;//是否复制从父项
	private Long isAdd;//设置是否可添加行
	private Long isDel;//设置是否可删除行
	private Long isSave;//是否保存从父项
	private String subFormUUID;//子表的UUID，同步主表显示
	/**
	 * Column name used for ordering, paired with orderType; neither is checked against the
	 * subform's columns.
	 */
	private String orderColumn;
	private  String directoryUUID;//子表单对应数据字典的UUID，同步主表显示
	private String orderType;
	/**
	 * Leaves every field null.
	 */
	public SysEngineSubform() {

	}

	/**
	 * The argument order differs from field order: subtablekey, orderColumn and orderType come
	 * first, then title and the Long settings. Swapping two Long arguments still compiles, so
	 * callers must keep this order.
	 */
	public SysEngineSubform(String subtablekey, 
			String orderColumn, String orderType,
			java.lang.String title, Long subformid,
			Long type, Long iformId, Long isResize, Long height,
			Long fixedrow, Long orderindex, Long gridwidth,
			Long autowidth, Long excelImp,
			Long excelExp, Long dictionaryId, Long isCopy,
			Long isAdd, Long isDel, Long isSave) {
		super();
		this.orderType = orderType;
		this.orderColumn = orderColumn;
		this.subtablekey = subtablekey;
		this.title = title;
		this.subformid = subformid;
		this.type = type;
		this.iformId = iformId;
		this.isResize = isResize;
		this.height = height;
		this.fixedrow = fixedrow;
		this.orderindex = orderindex;
		this.gridwidth = gridwidth;
		this.autowidth = autowidth;
		this.excelImp = excelImp;
		this.excelExp = excelExp;
		this.dictionaryId = dictionaryId;
		this.isCopy = isCopy;
		// These three assignments share one line but act like the ones above.
		this.isAdd = isAdd;this.isDel = isDel;this.isSave = isSave;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSubtablekey() {
		return subtablekey;
	}

	public void setSubtablekey(String subtablekey) {
		this.subtablekey = subtablekey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getSubformid() {
		return subformid;
	}

	public void setSubformid(Long subformid) {
		this.subformid = subformid;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	public Long getIformId() {
		return iformId;
	}

	public void setIformId(Long iformId) {
		this.iformId = iformId;
	}

	public Long getIsResize() {
		return isResize;
	}

	public void setIsResize(Long isResize) {
		this.isResize = isResize;
	}

	public Long getHeight() {
		return height;
	}

	public void setHeight(Long height) {
		this.height = height;
	}

	public Long getFixedrow() {
		return fixedrow;
	}

	public void setFixedrow(Long fixedrow) {
		this.fixedrow = fixedrow;
	}

	public Long getOrderindex() {
		return orderindex;
	}

	public void setOrderindex(Long orderindex) {
		this.orderindex = orderindex;
	}

	public Long getGridwidth() {
		return gridwidth;
	}

	public void setGridwidth(Long gridwidth) {
		this.gridwidth = gridwidth;
	}

	public Long getAutowidth() {
		return autowidth;
	}

	public void setAutowidth(Long autowidth) {
		this.autowidth = autowidth;
	}

	public Long getExcelImp() {
		return excelImp;
	}

	public void setExcelImp(Long excelImp) {
		this.excelImp = excelImp;
	}

	public Long getExcelExp() {
		return excelExp;
	}

	public void setExcelExp(Long excelExp) {
		this.excelExp = excelExp;
	}

	public Long getDictionaryId() {
		return dictionaryId;
	}

	public void setDictionaryId(Long dictionaryId) {
		this.dictionaryId = dictionaryId;
	}

	public Long getIsCopy() {
		return isCopy;
	}

	public void setIsCopy(Long isCopy) {
		this.isCopy = isCopy;
	}

	public Long getIsAdd() {
		return isAdd;
	}

	public void setIsAdd(Long isAdd) {
		this.isAdd = isAdd;
	}

	/**
	 * Set only here, never by a constructor.
	 */
	public String getSubFormUUID() {
		return subFormUUID;
	}

	public void setSubFormUUID(String subFormUUID) {
		this.subFormUUID = subFormUUID;
	}

	public String getDirectoryUUID() {
		return directoryUUID;
	}

	/**
	 * Stored as given; like subFormUUID it is null until this setter runs.
	 */
	public void setDirectoryUUID(String directoryUUID) {
		this.directoryUUID = directoryUUID;
	}

	public Long getIsDel() {
		return isDel;
	}

	public void setIsDel(Long isDel) {
		this.isDel = isDel;
	}



	public Long getIsSave() {
		return isSave;
	}

	public void setIsSave(Long isSave) {
		this.isSave = isSave;
	}

	public String getOrderColumn() {
		return orderColumn;
	}

	public void setOrderColumn(String orderColumn) {
		this.orderColumn = orderColumn;
	}

	/**
	 * Returned as stored; no default direction is applied here, unlike the lazily defaulted
	 * getters in IFormSubFormAbst.
	 */
	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
}
