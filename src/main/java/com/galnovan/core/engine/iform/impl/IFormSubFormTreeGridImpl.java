/*
 * Subclass of IFormSubFormAbst that returns an empty string or null from its four builder methods
 * and inherits getUrl and the defaults.
 */
package com.galnovan.core.engine.iform.impl;

public class IFormSubFormTreeGridImpl extends IFormSubFormAbst {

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
}
