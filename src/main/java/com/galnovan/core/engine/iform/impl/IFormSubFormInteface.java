/*
 * Contract for subform grid providers: column names, column model, load URL, JSON and extra
 * properties.
 */
package com.galnovan.core.engine.iform.impl;

public interface IFormSubFormInteface {
	public String getColNames();

	public String getColModel();

	public String getUrl();

	public String getJSON();
	public String getOtherProperty();
}
