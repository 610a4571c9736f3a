/*
 * Builds a mobile form template as HTML text, with ${name} markers standing for field values. A
 * first pass over the field list writes one row div per visible field. In that pass, buildItem
 * sets aside hidden, upload, form-number and text-area fields in instance state. Later sections
 * then write the text areas, sub-tables, uploads and form memo, then a hidden div of hidden
 * fields. Finally the form-number span replaces a marker, so buildItem must have seen every field
 * before those sections run.
 */
package com.galnovan.core.engine.iform.template.impl;

import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.model.SysEngineSubform;
import com.galnovan.core.engine.iform.template.IFormTemplateInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动端行式表单模版生成引擎
 */
public class IFormTemplateMobileRowImpl implements IFormTemplateInterface {
	/**
	 * Filled by buildItem during the row pass; each list is read by one later section of
	 * createTemplate.
	 */
	private List<SysEngineIformMap> hiddenList=new ArrayList<SysEngineIformMap>();
	private List<SysEngineIformMap> fileList=new ArrayList<SysEngineIformMap>();
	private List<SysEngineIformMap> txtAreaList=new ArrayList<SysEngineIformMap>();
	/**
	 * Holds the last processFormNo field seen; while null, the marker is removed instead of
	 * replaced.
	 */
	private SysEngineIformMap formno=null;
	
	public String createTemplate(SysEngineIform formModel,List<SysEngineIformMap> fieldList,List<SysEngineSubform> subTableList) {
		StringBuffer html=new StringBuffer();
		html.append("<div id=\"border\">").append("\n");
		for(int i=0;i<fieldList.size();i++){
			// The div id uses the index of the first field scanned for this row, before the inner
			// loop moves i on.
			html.append("\t\t\t\t\t\t\t\t<div  id=\"itemTr_"+i+"\" >").append("\n");
				SysEngineIformMap model=null;
				// Shares i with the outer loop: it skips fields that buildItem diverts, appends
				// the first visible one and stops. For example, types [Hidden, Text, upload] give
				// itemTr_0 holding the Text field (i=1). They then give an empty itemTr_2, because
				// the upload field is diverted and the list ends.
				for(;i<fieldList.size();i++){
					model=(SysEngineIformMap)fieldList.get(i);
					// A null entry ends the scan and leaves the current div empty; the outer loop
					// then steps past it.
					if(model==null)break;
					String item=buildItem(model);
					if(!item.equals("")){
						html.append(item);
						break;
					}
					if(i>=fieldList.size()){
						break;
					}
					
				}
			html.append("\t\t\t\t\t\t\t\t</div>").append("\n");	
		}
		
		if(fileList!=null){
			for(SysEngineIformMap model:txtAreaList){
				html.append("<div  id=\"txtAreaTr_"+model.getId()+"\" >").append("\n");
				html.append("<div  class=\"text-title\">");
				if(model.getFieldNotnull()!=null&&model.getFieldNotnull().equals(new Long(1))){
					html.append("\t\t\t\t\t\t\t\t\t<font color='red'>*</font>");
				}
				html.append(model.getFieldTitle()).append(":").append("</div>");
				html.append("<div class=\"text-content\">");
				html.append("${").append(model.getFieldName()).append("}").append("\n");		
				html.append("</div>");
				html.append("</div>").append("\n");	
				
			}
			
			
		}
		
		// Each sub-table gets its title and a marker built from its subtablekey; a null list skips
		// this section.
		if(subTableList!=null){
			for(SysEngineSubform subform:subTableList){
				html.append("<div  id=\"subformTr_"+subform.getId()+"\" >").append("\n");
				html.append("<div  class=\"text-title\">");
				html.append(subform.getTitle()).append(":").append("</div>");
				html.append("<div class=\"text-content\">");
				html.append("${").append(subform.getSubtablekey()).append("}").append("\n");		
				html.append("</div>");
				html.append("</div>");
			}
		}
		
		if(fileList!=null){
			for(SysEngineIformMap model:fileList){
				html.append("\t\t\t\t\t\t\t\t<div  id=\"tjTr_"+model.getId()+"\" >").append("\n");
				html.append("<div  class=\"text-title\">");
				if(model.getFieldNotnull()!=null&&model.getFieldNotnull().equals(new Long(1))){
					html.append("\t\t\t\t\t\t\t\t\t<font color='red'>*</font>");
				}
				html.append(model.getFieldTitle()).append(":").append("</div>");
				html.append("<div class=\"text-content\">");
				html.append("${").append(model.getFieldName()).append("}").append("\n");		
				html.append("</div>");
				html.append("\t\t\t\t\t\t\t\t</div>").append("\n");	
			}
		}
		
			//填写说明------------------start
			if(formModel.getMemo()!=null&&!formModel.getMemo().equals("")){
				// Written only for a non-null, non-empty memo, which is inserted into the
				// paragraph as is.
				html.append("\t\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">").append("\n");
				html.append("\t\t\t<tbody>").append("\n");
                html.append("\t\t\t\t<tr>").append("\n");
                html.append("\t\t\t\t\t<td class=\"data\" style=\"padding:10px;padding-left:10px;padding-right:10px\">").append("\n");
                html.append("\t\t\t\t\t\t<fieldset class=\"td_memo\">").append("\n");
                html.append("\t\t\t\t\t\t\t<legend class=\"td_memo_title\">使用说明</legend>").append("\n");
                html.append("\t\t\t\t\t\t\t<p>").append(formModel.getMemo()).append("</p>").append("\n");
                html.append("\t\t\t\t\t\t</fieldset>").append("\n");
                html.append("\t\t\t\t\t</td>").append("\n");
                html.append("\t\t\t\t</tr>").append("\n");
                html.append("\t\t\t</tbody>").append("\n");
				html.append("\t\t</table>").append("\n");
			}
			//填写说明------------------end
		html.append("</div>").append("\n");	
		// Hidden fields go after the closing border div, in a display:none div, as bare markers
		// with no titles.
		if(hiddenList.size()>0){
			html.append("<div style=\"display:none\">").append("\n");	
			for(SysEngineIformMap model:hiddenList){
				html.append("${").append(model.getFieldName()).append("}");
			}
			html.append("</div>").append("\n");	
		}
		String formpage="";
		if(formno!=null){
			StringBuffer formnoHtml=new StringBuffer();
				formnoHtml.append("<span id=\"data_").append(formno.getFieldName()).append("\">").append(formno.getFieldTitle()).append(":").append("${").append(formno.getFieldName()).append("}").append("</span>");
			// Every <#LABLE_SQDJBH> in the built text becomes a span holding the form-number
			// field's title and its marker.
			formpage= html.toString().replace("<#LABLE_SQDJBH>", formnoHtml.toString());
		}else{
			formpage= html.toString().replace("<#LABLE_SQDJBH>", "");
		}
		return formpage;
	}
	private String buildItem(SysEngineIformMap model){
		StringBuffer html=new StringBuffer();
		// Diverted types return an empty string, which tells createTemplate to keep scanning; type
		// names are compared case-sensitively.
		if(model.getDisplayType()!=null&&model.getDisplayType().equals("Hidden")){
			hiddenList.add(model);
		}else if(model.getDisplayType()!=null&&model.getDisplayType().equals("upload")){
			fileList.add(model);
		}else if(model.getDisplayType()!=null&&model.getDisplayType().equals("processFormNo")){
			formno=model;
		}else if(model.getDisplayType()!=null&&model.getDisplayType().equals("TxtArea")){
			txtAreaList.add(model);
		}else{

			html.append("<div  class=\"text-title\">");
			
			// Only a fieldNotnull value of exactly 1 adds the red asterisk; null or any other
			// number does not.
			if(model.getFieldNotnull()!=null&&model.getFieldNotnull().equals(new Long(1))){
				html.append("\t\t\t\t\t\t\t\t\t<font color='red'>*</font>");
			}
			
			html.append(model.getFieldTitle()).append(":").append("</div>");
			html.append("<div class=\"text-content\">");
			
			html.append("${").append(model.getFieldName()).append("}").append("\n");		
			html.append("</div>");
		}
		return html.toString();
	}
	
}
