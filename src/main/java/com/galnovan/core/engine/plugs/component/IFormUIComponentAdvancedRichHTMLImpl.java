/*
 * Renders a rich-text field: the stored value is a key that RichTextUtil resolves to text, which
 * is escaped and placed in a textarea, while a hidden input keeps the key itself for submission.
 * Inline script then turns the textarea into a KindEditor instance, and read mode adds
 * readonlyMode. The RichTextUtil bean is looked up from Spring on the first render and cached on
 * the instance. The textarea class starts with a brace-wrapped required flag taken from the
 * not-null settings, followed by any configured inner html. The mobile view reuses modify, and
 * parseToJson sets the column edittype to textarea.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.upload.util.RichTextUtil;
import com.galnovan.core.util.SpringBeanUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

public class IFormUIComponentAdvancedRichHTMLImpl extends IFormUIComponentAbst {
	/**
	 * Null until the first render; it is cached per component instance, not shared between
	 * instances.
	 */
	private RichTextUtil richTextUtil;
	
	public IFormUIComponentAdvancedRichHTMLImpl(SysEngineMetadataMap sysEngineMetadataMap, SysEngineIformMap sysEngineIformMap, String value) {
		super(sysEngineMetadataMap, sysEngineIformMap, value);
	}


	@Override
	public String getMobileHtmlDefine(HashMap params) {
		return this.getModifyHtmlDefine(params);
	}

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		StringBuffer fieldnotnull = new StringBuffer();
		fieldnotnull.append("{");
		// An input height of exactly 0 is rewritten to 5 on the form-map model itself, so the
		// height check further down sees 5 and uses 5px instead of the 30 default; a null height
		// is left alone and gets 30.
		if(new Long(0).equals(getIformMapModel().getInputHeight()))getIformMapModel().setInputHeight(new Long(5));
		fieldnotnull.append("");
		if (getMetadataMapModel() != null) {
			// With metadata present, either not-null flag equal to 1 gives required:true; without
			// metadata only the form-map flag counts. The result looks like "{required:true} ",
			// and the trailing space separates it from the inner html in the class attribute.
			if (getMetadataMapModel().getFieldnotnull() == 1 || getIformMapModel().getFieldNotnull() == 1)
			{
				fieldnotnull.append("required:true");
			}else{
				fieldnotnull.append("required:false");
			}
		} else {
			if (getIformMapModel().getFieldNotnull() == 1) {
				fieldnotnull.append("required:true");
			}else{
				fieldnotnull.append("required:false");
			}
		}
		fieldnotnull.append("} ");
		// A null inner html is replaced by "" on the model, because the class attribute below
		// reads it back from the model, not from this local.
		String htmlInner = getIformMapModel().getHtmlInner();
		if (htmlInner == null) {
			getIformMapModel().setHtmlInner("");
		}

		// A width that is null or 0 becomes 100 and a height that is null or 0 becomes 30; both
		// are used as pixels in the style and in the editor options.
		Long displayWidth = getIformMapModel().getInputWidth();
		if (displayWidth == null || displayWidth.equals(new Long(0))) {
			displayWidth = new Long(100);
		}
		Long displayHeight = getIformMapModel().getInputHeight();
		if (displayHeight == null || displayHeight.equals(new Long(0))) {
			displayHeight = new Long(30);
		}
		// getInstance is called before getBean only on the first render of this instance.
		if(richTextUtil ==null){
			SpringBeanUtil.getInstance();
			richTextUtil = (RichTextUtil) SpringBeanUtil.getBean("richTextUtil");
		}
		String uuid = this.getValue();
		// The value is used as the lookup key, and the text it returns is escaped with
		// commons-lang escapeHtml, so any markup appears as the editor's initial text and cannot
		// close the textarea.
		String content = richTextUtil.getText(uuid);
		
		content = StringEscapeUtils.escapeHtml(content);
		// The hidden input carries the key under the plain field name, while the textarea uses the
		// field name plus "_EDIT", so the two do not share a name.
		fieldHtml.append("<input type='hidden' name='"
				+ getIformMapModel().getFieldName() + "'  id='" + getIformMapModel().getFieldName() + "' " + " value=\"" + StringEscapeUtils.escapeHtml(this.getValue()) + "\" >");
		fieldHtml.append("<textarea form-type=\"htmlEditor\" class=\""+fieldnotnull + getIformMapModel().getHtmlInner() +"\"  name='"+getIformMapModel().getFieldName()+"_EDIT' id='"+getIformMapModel().getFieldName()+"_EDIT'  style=\"width:"+displayWidth+"px;height:"
				+ displayHeight + "px;\"  >"+content+"</textarea>");

		fieldHtml.append("<script type=\"text/javascript\">").append("\n");
		// A global script variable named editor + field name + "_EDIT" holds the created editor,
		// and K.create selects the textarea by that same _EDIT name.
		fieldHtml.append("	var editor"+getIformMapModel().getFieldName()+"_EDIT ;").append("\n");
		fieldHtml.append("	KindEditor.ready(function(K) {				").append("\n");
		fieldHtml.append("			 editor"+getIformMapModel().getFieldName()+"_EDIT = K.create('textarea[name=\""+getIformMapModel().getFieldName()+"_EDIT\"]', { 				").append("\n");
		fieldHtml.append("				cssPath : 'iwork_css/formstyle.css', 				").append("\n");
		fieldHtml.append("				width : '"+displayWidth+"px', 				").append("\n");
		fieldHtml.append("				themeType:'default',				").append("\n");
		fieldHtml.append("				newlineTag:'br',				").append("\n");
		fieldHtml.append("				height : '"+displayHeight+"px',				").append("\n");
		fieldHtml.append("				filterMode:false 				").append("\n");
		fieldHtml.append("			});				").append("\n");
		fieldHtml.append("			//prettyPrint();				").append("\n");
		fieldHtml.append("		});").append("\n");
		fieldHtml.append("</script>").append("\n");
		return fieldHtml.toString();
	}

	@Override
	public String getReadHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		StringBuffer fieldnotnull = new StringBuffer();
		fieldnotnull.append("{");
		if(new Long(0).equals(getIformMapModel().getInputHeight()))getIformMapModel().setInputHeight(new Long(5));
		fieldnotnull.append("");
		// && binds tighter than ||, so this single test matches the nested branches of the modify
		// view: a form-map flag of 1 alone gives required:true even when metadata is null.
		if(getMetadataMapModel() != null && getMetadataMapModel().getFieldnotnull() == 1 || getIformMapModel().getFieldNotnull() == 1)
		{
			fieldnotnull.append("required:true");
		}else{
			fieldnotnull.append("required:false");
		}
		fieldnotnull.append("} ");
		String htmlInner = getIformMapModel().getHtmlInner();
		if (htmlInner == null) {
			getIformMapModel().setHtmlInner("");
		}
		Long displayWidth = getIformMapModel().getInputWidth();
		if (displayWidth == null || displayWidth.equals(new Long(0))) {
			displayWidth = new Long(100);
		}
		Long displayHeight = getIformMapModel().getInputHeight();
		if (displayHeight == null || displayHeight.equals(new Long(0))) {
			displayHeight = new Long(30);
		}
		if(richTextUtil ==null){
			SpringBeanUtil.getInstance();
			richTextUtil = (RichTextUtil) SpringBeanUtil.getBean("richTextUtil");
		}
		String uuid = this.getValue();
		String content = richTextUtil.getText(uuid);
		
		content = StringEscapeUtils.escapeHtml(content);
		fieldHtml.append("<input type='hidden' name='"
				+ getIformMapModel().getFieldName() + "'  id='" + getIformMapModel().getFieldName() + "' " + " value='" + this.getValue() + "' >");
		
		fieldHtml.append("<textarea form-type=\"htmlEditor\" class=\""+fieldnotnull + getIformMapModel().getHtmlInner() +"\"  name='"+getIformMapModel().getFieldName()+"_EDIT' id='"+getIformMapModel().getFieldName()+"_EDIT'  style=\"width:"+displayWidth+"px;height:"
				+ displayHeight + "px;\"  >"+content+"</textarea>");
		if (getMetadataMapModel() != null && getMetadataMapModel().getFieldnotnull() == 1 || getIformMapModel().getFieldNotnull() == 1) {
		}

		fieldHtml.append("<script type=\"text/javascript\">").append("\n");
		fieldHtml.append("	var editor"+getIformMapModel().getFieldName()+"_EDIT ;").append("\n");
		fieldHtml.append("	KindEditor.ready(function(K) {				").append("\n");
		fieldHtml.append("			 editor"+getIformMapModel().getFieldName()+"_EDIT = K.create('textarea[name=\""+getIformMapModel().getFieldName()+"_EDIT\"]', { 				").append("\n");
		fieldHtml.append("				cssPath : 'iwork_css/formstyle.css', 				").append("\n");
		fieldHtml.append("				width : '"+displayWidth+"px', 				").append("\n");
		fieldHtml.append("				themeType:'default',				").append("\n");
		// readonlyMode is the only editor option that differs from the modify view.
		fieldHtml.append("				readonlyMode : true,				").append("\n");
		fieldHtml.append("				newlineTag:'br',				").append("\n");
		fieldHtml.append("				height : '"+displayHeight+"px',				").append("\n");
		fieldHtml.append("				filterMode:false 				").append("\n");
		fieldHtml.append("			});				").append("\n");
		fieldHtml.append("			//prettyPrint();				").append("\n");
		fieldHtml.append("		});").append("\n");
		fieldHtml.append("</script>").append("\n");

		return fieldHtml.toString();
	}

	@Override
	public String getValidateJavaScript(HashMap params) {
		return "";
	}

	@Override
	public String getSubFormColumnModelScript(String type) {
		// No subform column script is supplied.
		return null;
	}

	@Override
	public Map<String, Object> parseToJson(String fieldName, String actionType,Map<String, Object> colMap) {
		// A null map is created so the caller always gets back a map with edittype set to
		// textarea.
		if(colMap==null) colMap = new HashMap<String,Object>();
		colMap.put("edittype","textarea"); 
		return colMap;
	}
}
