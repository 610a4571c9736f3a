/*
 * Renders a rich-text field. The edit and mobile views output a textarea plus a script that turns
 * it into an editor with a fixed toolbar, sized from the form's input width and height. The read
 * view shows the stored markup inside a div and adds a hidden input that carries the value. Line
 * breaks are stored as "__eol__", which becomes a newline for editing and <br> for display.
 * parseToJson only marks the grid column as a textarea.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.commons.util.UtilString;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.util.HashMap;
import java.util.Map;

public class IFormUIComponentHTMLImpl extends IFormUIComponentAbst {

	public IFormUIComponentHTMLImpl(SysEngineMetadataMap metadataMap,
			SysEngineIformMap iformMap, String value) {
		super(metadataMap, iformMap, value);
	}

	@Override
	public String getMobileHtmlDefine(HashMap params) {
		return getModifyHtmlDefine(params);
	}

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		// 初始化控件值
		String fieldValue = new UtilString(this.getValue())
				.replace("__eol__", "\n");
		fieldValue = new UtilString(fieldValue).replace("<br>", "\n");
		StringBuffer fieldnotnull = new StringBuffer();
		fieldnotnull.append("{");
		// The input height must be non-null. A height of 0 is written back to the model as 5, so
		// the 30 default below does not apply to it and the field is 5px tall.
		if (getIformMapModel().getInputHeight().longValue() == 0) {
			getIformMapModel().setInputHeight(new Long(5L));
		}
		// The class attribute receives a validation object such as "{maxlength:50,required:true}
		// ". Both not-null flags must be non-null for longValue.
		if (getMetadataMapModel().getFieldLength() != null) {
			fieldnotnull.append("maxlength:").append(
					getMetadataMapModel().getFieldLength()).append(",");
		}
		fieldnotnull.append("");
		if (getMetadataMapModel() != null) {
			if (getMetadataMapModel().getFieldnotnull().longValue() == 1
					|| getIformMapModel().getFieldNotnull().longValue() == 1) {
				fieldnotnull.append("required:true");
			} else {
				fieldnotnull.append("required:false");
			}
		}
		fieldnotnull.append("} ");
		if (getIformMapModel().getHtmlInner() == null) {
			getIformMapModel().setHtmlInner("");
		}
		Long inputWidth = getIformMapModel().getInputWidth();
		// A null or 0 width falls back to 100.
		if (inputWidth == null || inputWidth == 0) {
			inputWidth = 100L;
		}
		Long inputHeight = getIformMapModel().getInputHeight();
		if (inputHeight == null || inputHeight == 0) {
			inputHeight = 30L;
		}
		// htmlInner is added right after the validation object, inside the class attribute.
		fieldHtml.append(
				"<textarea form-type=\"htmleditor\" class=\"")
				.append(
				fieldnotnull)
				.append(
						getIformMapModel().getHtmlInner())
				.append("\"  name='").append(getIformMapModel().getFieldName())
				.append("' id='").append(getIformMapModel().getFieldName())
				.append("'  style=\"width:").append(inputWidth).append(
						"px;height:").append(inputHeight)
				.append("px;\"  >").append(escapeHtml(fieldValue)).append("</textarea>");
		if (getMetadataMapModel().getFieldnotnull().longValue() == 1
				|| getIformMapModel().getFieldNotnull().longValue() == 1) {
		}
		fieldHtml.append("<script type=\"text/javascript\">").append(
				"\n");
		// A global named "editor" plus the field name holds the editor instance, so the field name
		// must be usable inside a script identifier.
		fieldHtml.append("\tvar editor").append(
						getIformMapModel().getFieldName()).append(" ;").append(
						"\n");
		fieldHtml.append("\tKindEditor.ready(function(K) {\t\t\t\t")
				.append("\n");
		// The editor is bound to the textarea by its name attribute and uses the same width and
		// height as the textarea.
		fieldHtml.append("\t\t\t editor").append(
						getIformMapModel().getFieldName()).append(
						" = K.create('textarea[name=\"").append(
						getIformMapModel().getFieldName()).append("\"]', { \t\t\t\t").append("\n");
		fieldHtml.append("\t\t\t\tcssPath : 'iwork_css/formstyle.css', \t\t\t\t").append("\n");
		fieldHtml.append("\t\t\t\twidth : '").append(inputWidth).append(
						"px', \t\t\t\t").append("\n");
		
		fieldHtml.append("\t\t\t\titems : [\t\t\t\t").append("\n");
		 
		fieldHtml
				.append("\t\t\t\t\t  'fontname', 'fontsize', '|', 'forecolor', 'hilitecolor', 'bold',\t\t\t\t")
				.append("\n");
		fieldHtml
				.append("\t\t\t\t\t'italic', 'underline',  'lineheight',\t\t\t\t")
				.append("\n");
		fieldHtml.append("\t\t\t\t\t'indent', 'outdent',  \t\t\t\t").append(
						"\n");
		fieldHtml.append("\t\t\t\t\t\t\t\t\t").append("\n");
		fieldHtml.append("\t\t\t\t\t 'link', 'unlink'\t\t\t\t").append("\n");
		fieldHtml.append("\t\t\t\t],\t\t\t\t").append("\n");
		fieldHtml.append("\t\t\t\tthemeType:'simple',\t\t\t\t")
				.append("\n");
		// The editor writes line breaks as br tags, which the edit view turns back into newlines
		// on load.
		fieldHtml.append("\t\t\t\tnewlineTag:'br',\t\t\t\t").append("\n");
		fieldHtml.append("\t\t\t\theight : '").append(inputHeight).append(
						"px',\t\t\t\t").append("\n");
		fieldHtml.append("\t\t\t\tfilterMode:false \t\t\t\t").append("\n");
		fieldHtml.append("\t\t\t});\t\t\t\t").append("\n");
		fieldHtml.append("\t\t\t//prettyPrint();\t\t\t\t").append("\n");
		fieldHtml.append("\t\t});").append("\n");
		fieldHtml.append("</script>").append("\n");
		return fieldHtml.toString();
	}

	@Override
	public String getReadHtmlDefine(HashMap params) {
		StringBuffer html = new StringBuffer();
		// For display, "__eol__" becomes <br> and spaces outside tags become &nbsp;.
		String fieldValue = new UtilString(this.getValue()).replace(
				"__eol__", "<br>");
		fieldValue = spaceToNbsp(fieldValue);
		// The input height must be non-null. The height is the input height times 13 with no unit,
		// so 5 gives 65.
		Long height = getIformMapModel().getInputHeight() * 13;
		html.append("<input type=hidden name='").append(
				getIformMapModel().getFieldName()).append("' value=\"").append(
				escapeHtml(fieldValue)).append("\">");
		// The value is inserted unescaped, so any stored markup renders as HTML.
		html.append("<div style='height:" + height + "'>")
				.append(fieldValue).append("</div>");
		return html.toString();
	}

	/**
	 * Spaces between "<" and ">" are kept so tag attributes stay intact; "a <b class=x>c d</b>"
	 * becomes "a&nbsp;<b class=x>c&nbsp;d</b>". A null input is returned as null.
	 */
	private static String spaceToNbsp(String s) {
		if (s == null) {
			return s;
		}
		StringBuilder sb = new StringBuilder();
		boolean inTag = false;
		for (char c : s.toCharArray()) {
			if (c == '<') {
				inTag = true;
			} else if (c == '>') {
				inTag = false;
			}
			if (c == ' ' && !inTag) {
				sb.append("&nbsp;");
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public String getValidateJavaScript(HashMap params) {
		return "";
	}

	/**
	 * 转化到列表前，对列表组件数据处理javascript代码
	 */
	@Override
	public String getSubFormColumnModelScript(String columnModelType){
		return null;
	}

	@Override
	public Map<String, Object> parseToJson(String displayString,
			String columnModelType, Map<String, Object> rootMap) {
		if (rootMap == null) {
			rootMap = new HashMap<String, Object>();
		}
		// The display string is ignored; only the edit type is set.
		rootMap.put("edittype", "textarea");// 数据类型转换
		return rootMap;
	}
}
