/*
 * Contract for engines that turn a form definition, its field list and its sub-table list into
 * template markup.
 */
package com.galnovan.core.engine.iform.template;

import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.model.SysEngineSubform;

import java.util.List;

public interface IFormTemplateInterface {
	public String createTemplate(SysEngineIform formModel,List<SysEngineIformMap> fieldList,List<SysEngineSubform> subTableList);
}
