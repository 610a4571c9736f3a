/*
 * Sets out the contract for form-field renderers. Each renderer holds a form-map model, a metadata
 * model and a string value, and from them produces read, edit and mobile HTML, a sub-form column
 * script and a JSON map.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.util.HashMap;
import java.util.Map;

public interface UIComponentInterface {
	public String getReadHtmlDefine(HashMap params);
	public String getModifyHtmlDefine(HashMap params);
	public String getMobileHtmlDefine(HashMap params);
	public SysEngineIformMap getIformMapModel();
	public SysEngineMetadataMap getMetadataMapModel();
	public String getSettingWeb();
	public void setSysEngineMetadataMap(SysEngineMetadataMap metadataModel);
	public void setSysEngineIformMap(SysEngineIformMap iformMapModel);
	public String getValue();
	public void setValue(String value);
	
	//getSubFormColumnModelScript   获取在子表格时，生成的JS代码
	public String getSubFormColumnModelScript(String columnModelType);
	
	/**
	 * Takes a display string, a column model type and a root map, and returns a map.
	 */
	public Map<String, Object> parseToJson(String displayString,String columnModelType,Map<String, Object> rootMap);
}
