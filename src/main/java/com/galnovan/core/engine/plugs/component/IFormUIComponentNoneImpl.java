/*
 * Renders the fallback form field as one text input whose name and id are the form field name. For
 * sub-form grids it reports the field as plain text and gives no column script.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 缺省组件：显示类型没有注册组件时使用，编辑时为单行文本框，只读时显示值
 */
public class IFormUIComponentNoneImpl extends IFormUIComponentAbst {

	public IFormUIComponentNoneImpl(SysEngineMetadataMap metadataMap, SysEngineIformMap iformMap, String value) {
		super(metadataMap, iformMap, value);
	}

	@Override
	public String getMobileHtmlDefine(HashMap params) {
		// The mobile view reuses the edit HTML unchanged.
		return getModifyHtmlDefine(params);
	}

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		StringBuffer html = new StringBuffer();
		// A null value renders as an empty input.
		String value = getValue() == null ? "" : getValue();
		html.append("<input type='text' name='").append(getIformMapModel().getFieldName())
				.append("' id='").append(getIformMapModel().getFieldName())
				.append("' value=\"").append(value.replace("\"", "&quot;")).append("\">");
		return html.toString();
	}

	@Override
	public String getSubFormColumnModelScript(String columnModelType) {
		return "";
	}

	@Override
	public Map<String, Object> parseToJson(String displayString, String columnModelType, Map<String, Object> rootMap) {
		// A null map gets a fresh one. A given map is changed in place and returned, and any
		// earlier edittype is overwritten with text.
		if (rootMap == null) {
			rootMap = new HashMap<String, Object>();
		}
		rootMap.put("edittype", "text");
		return rootMap;
	}
}
