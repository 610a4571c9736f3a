/*
 * Contract for listing GcModel items and processing a given list, returning a boolean result.
 */
package com.galnovan.core.gc.impl;

import com.galnovan.core.gc.model.GcModel;

import java.util.List;

public interface SysGCInterface {
	public List<GcModel> getGcList();
	public boolean doGc(List<GcModel> models);
}
