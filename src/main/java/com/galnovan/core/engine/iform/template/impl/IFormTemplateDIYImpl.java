/*
 * Template engine whose createTemplate ignores all three inputs and always returns an empty
 * string.
 */
package com.galnovan.core.engine.iform.template.impl;

import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.model.SysEngineSubform;
import com.galnovan.core.engine.iform.template.IFormTemplateInterface;

import java.util.List;

/**
 * 自定义模版表单生成引擎
 */
public class IFormTemplateDIYImpl implements IFormTemplateInterface {

	public String createTemplate(SysEngineIform formModel,
			List<SysEngineIformMap> fieldList,List<SysEngineSubform> subTableList) {
		StringBuffer html=new StringBuffer();
		// No argument is dereferenced, so even null inputs give the empty string.
		return html.toString();
	}

}
