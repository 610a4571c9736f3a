/*
 * Base subform grid provider that holds the user context, the subform model and display settings.
 * getUrl, getRowNum and getHeight store a default in their field on the first call and return the
 * stored value after that. A setter call, made before or after, replaces that value. The four
 * builder methods return an empty string or null.
 */
package com.galnovan.core.engine.iform.impl;

import com.galnovan.core.engine.iform.model.SysEngineSubform;
import com.galnovan.core.organization.context.UserContext;

public class IFormSubFormAbst implements IFormSubFormInteface {
	private UserContext uc;
	private SysEngineSubform model;
	private Long rowNum;
	/**
	 * Primitive, so it reads false until setAutowidth(true) is called.
	 */
	private boolean autowidth;
	private String height;
	private String url;

	public IFormSubFormAbst() {

	}

	/**
	 * Returns an empty string, while the column and JSON getters below return null.
	 */
	@Override
	public String getOtherProperty() {
		return "";
	}

	@Override
	public String getColModel() {
		return null;
	}

	@Override
	public String getColNames() {
		return null;
	}

	@Override
	public String getJSON() {
		return null;
	}

	@Override
	public String getUrl() {
		// With no url stored, the fixed action name is saved here and returned on this and every
		// later call.
		if (url == null) {
			url = "subform_ext_load.action";
		}
		return url;
	}

	/* getter and setter */
	public UserContext getUc() {
		return uc;
	}

	public void setUc(UserContext uc) {
		this.uc = uc;
	}

	public SysEngineSubform getModel() {
		return model;
	}

	public void setModel(SysEngineSubform model) {
		this.model = model;
	}

	public Long getRowNum() {
		// A null passed to setRowNum makes the next call store and return 20 again.
		if (rowNum == null) {
			rowNum = new Long(20);
		}
		return rowNum;
	}

	public void setRowNum(Long rowNum) {
		this.rowNum = rowNum;
	}

	public boolean isAutowidth() {
		return autowidth;
	}

	public void setAutowidth(boolean autowidth) {
		this.autowidth = autowidth;
	}

	public String getHeight() {
		// Same lazy rule as rowNum: a null height comes back as "auto" and is kept.
		if (height == null) {
			height = "auto";
		}
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}
}
