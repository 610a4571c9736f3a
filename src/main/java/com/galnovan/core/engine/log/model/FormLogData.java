/*
 * Pairs a rendered log HTML fragment with an integer firstCount, so both can travel as one value.
 */
package com.galnovan.core.engine.log.model;

public class FormLogData {
	private String logHTML;
	private int firstCount;

	public String getLogHTML() {
		return logHTML;
	}

	public void setLogHTML(String logHTML) {
		this.logHTML = logHTML;
	}

	public int getFirstCount() {
		return firstCount;
	}

	public void setFirstCount(int firstCount) {
		this.firstCount = firstCount;
	}
	
}
