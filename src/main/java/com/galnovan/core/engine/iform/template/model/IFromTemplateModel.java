/*
 * Plain holder for one template entry: display title, template file name, preview image, a note,
 * and the interface and implementation class names.
 */
package com.galnovan.core.engine.iform.template.model;

import java.lang.reflect.Constructor;

/**
 * 表单模板配置：iform-templates-config.xml中的一个templateItem
 */
public class IFromTemplateModel {
	private String id;
	private String title;//模板名称
	private String filename;//模板文件名
	private String perview;//预览图
	private String memo;//说明
	/**
	 * The leading underscore is needed because interface is a Java keyword, and the accessors keep
	 * that spelling.
	 */
	private String _interface;//接口类
	private String className;//实现类
	/**
	 * Kept next to className; nothing in this class fills, checks or invokes it.
	 */
	private Constructor cons;//实现类的无参构造方法

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getPerview() {
		return perview;
	}

	public void setPerview(String perview) {
		this.perview = perview;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String get_interface() {
		return _interface;
	}

	public void set_interface(String _interface) {
		this._interface = _interface;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Constructor getCons() {
		return cons;
	}

	public void setCons(Constructor cons) {
		this.cons = cons;
	}
}
