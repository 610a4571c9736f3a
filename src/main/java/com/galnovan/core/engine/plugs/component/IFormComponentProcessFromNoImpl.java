/*
 * Shows a read-only field as a hidden input plus the same escaped value as visible text. When the
 * stored value is empty it is taken from the PROCESS_TASK_FORMNO entry in params and kept on the
 * component. The modify and mobile views both route to the read view.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.util.HashMap;
import java.util.Map;

public class IFormComponentProcessFromNoImpl extends IFormUIComponentAbst {

	public IFormComponentProcessFromNoImpl(SysEngineMetadataMap sysEngineMetadataMap,SysEngineIformMap sysEngineIformMap, String value) {
		super(sysEngineMetadataMap, sysEngineIformMap, value);
	}
	@Override
	public String getMobileHtmlDefine(HashMap params) {
		return getModifyHtmlDefine(params);
	}

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		return this.getReadHtmlDefine(params);
	}

	@Override
	public String getReadHtmlDefine(HashMap params) {
		StringBuffer html = new StringBuffer();
		String value = this.getValue();
		// params must be non-null when the value is empty, and the entry is cast to String, so an
		// entry of another type throws ClassCastException; setValue keeps the number for later
		// calls on this instance.
		if(value==null||"".equals(value)){
			String formno = (String) params.get("PROCESS_TASK_FORMNO");
			if(formno!=null){
				this.setValue(formno);
			}
		}
		html.append("<input type=hidden name='").append(getIformMapModel().getFieldName()).append("' value=\"").append(escapeHtml(getValue())).append("\">").append(escapeHtml(getValue()));
		return html.toString();
	}

	@Override
	public String getSubFormColumnModelScript(String type) {
		return null;
	}
	@Override
	public Map<String, Object> parseToJson(String fieldName,String actionType,Map<String, Object> colMap){
		// Returns null rather than a column map.
		return null;
	}
}
