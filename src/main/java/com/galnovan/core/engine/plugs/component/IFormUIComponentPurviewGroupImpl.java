/*
 * Renders a form component as a fixed-size grey box holding an iframe that loads
 * minUnPurviewUserIndex.action for one user id. The mobile and read views hand off to the modify
 * view, so all three return the same markup. If params carry an "instanceid", the user id is read
 * from that process instance's form data under the key SQRZH; otherwise it stays empty. Sub-form
 * column scripts and JSON conversion return null.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.core.engine.constant.EngineConstants;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.upload.dao.FileUploadDAO;
import com.galnovan.sdk.ProcessAPI;

import java.util.HashMap;
import java.util.Map;

public class IFormUIComponentPurviewGroupImpl extends IFormUIComponentAbst{
	public static FileUploadDAO fileUploadDao;
	
	public IFormUIComponentPurviewGroupImpl(SysEngineMetadataMap metadataMap,SysEngineIformMap iformMap,String value){
		super(metadataMap, iformMap, value);
	}

	public String getMobileHtmlDefine(HashMap params) {
		return getReadHtmlDefine(params);
	}
	public String getModifyHtmlDefine(HashMap params) {
		String userid = "";
		if(params.get("instanceid")!=null){
			// The cast needs the instance id to be stored in params as a Long; any other type
			// throws ClassCastException.
			Long instanceid = (Long)params.get("instanceid");
			HashMap hash = ProcessAPI.getInstance().getFromData(instanceid, EngineConstants.SYS_INSTANCE_TYPE_PROCESS);
			userid=hash.get("SQRZH").toString();
		}
		StringBuffer fieldHtml = new StringBuffer();
		fieldHtml.append("<div style=\"width:500px;height:400px;background:#F0F0F0\">");
		fieldHtml.append("<iframe src=\"minUnPurviewUserIndex.action?userid=").append(userid).append("\" width=\"100%\" height=\"100%\"></iframe>").append("\n");
		fieldHtml.append("</div>");
		return fieldHtml.toString();
	}

	public String getReadHtmlDefine(HashMap params) {
		return getModifyHtmlDefine(params);
	}

	public String getSubFormColumnModelScript(String columnModelType) {
		return null;
	}

	public Map<String, Object> parseToJson(String displayString,String columnModelType,
			Map<String, Object> rootMap) {
		return null;
	}
	
}
