/*
 * Shows an organisation picker as a 400px-tall frame loading department_mini_index.action, with a
 * userid query value taken from the process instance's form data. The edit, read and mobile views
 * all produce this same markup. parseToJson gives no column settings.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.core.engine.constant.EngineConstants;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.upload.dao.FileUploadDAO;
import com.galnovan.sdk.ProcessAPI;

import java.util.HashMap;
import java.util.Map;

public class IFormUIComponentOragnizationImpl extends IFormUIComponentAbst{
	public static FileUploadDAO fileUploadDao;

	public IFormUIComponentOragnizationImpl(SysEngineMetadataMap metadataMap,SysEngineIformMap iformMap,String value) {
		super(metadataMap,iformMap,value);
	}
	
	@Override
	public String getMobileHtmlDefine(HashMap params) {
		// The mobile view goes through read to modify, so all three views are identical.
		return this.getReadHtmlDefine(params);
	}
	
	@Override
	public String getModifyHtmlDefine(HashMap params) {
		String userid = "";
		// With no "instanceid" in params, userid stays "" and the frame loads without one. When it
		// is present it must be a Long, and the returned form data must contain "SQRZH", otherwise
		// the toString call fails.
		if(params.get("instanceid")!=null){
			Long instanceid = (Long)params.get("instanceid");
			HashMap hash = ProcessAPI.getInstance().getFromData(instanceid, EngineConstants.SYS_INSTANCE_TYPE_PROCESS);
			if(hash !=null ){
				userid = hash.get("SQRZH").toString();
			}
		}
		StringBuffer fieldHtml = new StringBuffer();
		//设置展现样式
		fieldHtml.append("<div style=\"height:400px;background:#F0F0F0;border:1px solid #ccc\">");
		fieldHtml.append("<iframe src=\"department_mini_index.action?userid=").append(userid).append("\" width=\"100%\" height=\"100%\"></iframe>").append("\n");
		fieldHtml.append("</div>");
		
		return fieldHtml.toString();
	}
	
	@Override
	public String getReadHtmlDefine(HashMap params) {
		return this.getModifyHtmlDefine(params);
	}


	@Override
	public String getSubFormColumnModelScript(String columnModelType) {
		return null;
	}


	@Override
	public Map<String, Object> parseToJson(String displayString,
			String columnModelType, Map<String, Object> rootMap) {
		// Returning null means callers get no map rather than a default column model.
		return null;
	}
	
}
