/*
 * Builds the HTML for a rich-text form field in three render modes: modify, mobile and read-only.
 * The field value is a key that RichTextUtil resolves to stored content. The output has three
 * parts: a hidden input that carries the key, a textarea holding the escaped content, and a script
 * that turns the textarea into a KindEditor instance. The read-only variant differs only in the
 * editor's readonlyMode option. The field's row in the iform model supplies the name, size,
 * required flag and extra class text.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.upload.util.RichTextUtil;
import com.galnovan.core.util.SpringBeanUtil;

import java.util.HashMap;
import java.util.Map;

public class IFormUIComponentSimpleRichHTMLImpl extends IFormUIComponentAbst {
	/**
	 * Looked up from the Spring bean "richTextUtil" the first time a render method runs on this
	 * instance, then reused for later calls.
	 */
	private RichTextUtil richTextUtil;

	public IFormUIComponentSimpleRichHTMLImpl(
			SysEngineMetadataMap metadataMap, SysEngineIformMap iformMap,
			String value) {
		super(metadataMap, iformMap, value);
	}

	@Override
	public String getMobileHtmlDefine(HashMap params) {
		// Mobile rendering reuses the editable markup unchanged.
		return this.getModifyHtmlDefine(params);
	}

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		// Collects the class-attribute prefix: "{required:true} " or "{required:false} " from the
		// metadata or iform not-null flags, or "{} " when there is no metadata model.
		StringBuffer fieldnotnull = new StringBuffer();
		fieldnotnull.append("{");
		// This writes back to the shared iform model, so a stored height of 0 becomes 5 and later
		// renders as 5px rather than the 30px default used below.
		if (getIformMapModel().getInputHeight() == 0) {
			getIformMapModel().setInputHeight(new Long(5));
		}
		fieldnotnull.append("");
		if (this.getMetadataMapModel() != null) {
			if (this.getMetadataMapModel().getFieldnotnull() == 1
					|| this.getIformMapModel().getFieldNotnull() == 1) {
				fieldnotnull.append("required:true"); // 检验是否非空
			} else {
				fieldnotnull.append("required:false"); // 检验是否非空
			}
		}

		fieldnotnull.append("} ");

		// Normalised to "" because appending a null String to a StringBuffer would print "null"
		// into the class attribute.
		if (this.getIformMapModel().getHtmlInner() == null) {
			this.getIformMapModel().setHtmlInner("");
		}
		
		// A null or 0 width falls back to 100, so an unset width yields style width:100px and
		// editor width '100px'.
		Long inputWidth = this.getIformMapModel().getInputWidth();
		if(inputWidth==null||inputWidth.equals(new Long(0))){
			inputWidth = new Long("100");
		}
		Long inputHeight = this.getIformMapModel().getInputHeight();
		if(inputHeight==null||inputHeight.equals(new Long(0))){
			inputHeight = new Long("30");
		}
		
		if(richTextUtil==null){
			SpringBeanUtil.getInstance();
			richTextUtil = (RichTextUtil)SpringBeanUtil.getBean("richTextUtil");
		}
		// The value passed to the constructor is the storage key, not the HTML itself; getText
		// turns it into the content shown in the editor.
		String uuid = this.getValue();//uuid实际上就是value
		String context = richTextUtil.getText(uuid);
		
		// The hidden input owns the field name, so the key, not the edited text, is what the form
		// posts under that name.
		fieldHtml.append("<input type='hidden' name='")
				.append(this.getIformMapModel().getFieldName())
				.append("'  id='")
				.append(this.getIformMapModel().getFieldName())
				.append("' ")
				.append(" value='")
				.append(escapeHtml(this.getValue())).append("' >"); // 创建input标签

		// The textarea takes the field name plus "_EDIT" so its content posts separately from the
		// key. Its class is the required prefix followed by htmlInner.
		fieldHtml
				.append("<textarea form-type=\"htmlEditor\" ")
				.append("class=\"")
				.append(fieldnotnull)
				.append(getIformMapModel().getHtmlInner())
				.append("\"  ")
				.append("name='")
				.append(this.getIformMapModel().getFieldName())
				.append("_EDIT' id='")
				.append(this.getIformMapModel().getFieldName())
				.append("_EDIT'  ");// 创建富文本编辑区域
		
		fieldHtml.append("style=\"width:").append(inputWidth).append("px;");
		fieldHtml.append("height:").append(inputHeight).append("px;");
		fieldHtml.append("\"  ");
		fieldHtml.append(">");
		// The content is escaped so its markup becomes textarea text, which the editor then loads
		// as HTML.
		fieldHtml.append(escapeHtml(context));
		fieldHtml.append("</textarea>");

		if (this.getMetadataMapModel() != null) {
			if (this.getMetadataMapModel().getFieldnotnull() == 1
					|| this.getIformMapModel().getFieldNotnull() == 1) {
			} else {

			}
		}

		// Declares a page-level variable editor<field>_EDIT and fills it once KindEditor is ready.
		// The editor finds the textarea by its "_EDIT" name, so the name must match the textarea
		// written above.
		fieldHtml.append("<script type=\"text/javascript\">").append("\n");
		fieldHtml.append("	var editor").append(getIformMapModel().getFieldName())
				.append("_EDIT ;").append("\n");
		fieldHtml.append("	KindEditor.ready(function(K) {				")
				.append("\n");
		fieldHtml.append("			 editor").append(getIformMapModel().getFieldName())
				.append("_EDIT")
				.append(" = K.create('textarea[name=\"")
				.append(getIformMapModel().getFieldName()).append("_EDIT\"]', { 				")
				.append("\n");
		fieldHtml
				.append("				cssPath : 'iwork_css/formstyle.css', 				")
				.append("\n");
		// Width and height repeat the textarea style values so the editor and the fallback
		// textarea have the same size.
		fieldHtml.append("				width : '").append(inputWidth).append("px', 				").append("\n");
		fieldHtml.append("				items : [				").append("\n");
		fieldHtml.append("					  'fontname', 'fontsize', '|', 'forecolor', 'hilitecolor', 'bold',				")
				.append("\n");
		fieldHtml.append("					'italic', 'underline',  'lineheight',				")
				.append("\n");
		fieldHtml.append("					'indent', 'outdent',  				")
				.append("\n");
		fieldHtml.append("\t\t\t\t\t\t\t\t\t").append("\n");
		fieldHtml.append("					 'link', 'unlink'				")
				.append("\n");
		fieldHtml.append("				],				")
				.append("\n");
		fieldHtml.append("				themeType:'default',				")
				.append("\n");
		fieldHtml.append("				newlineTag:'br',				")
				.append("\n");
		fieldHtml.append("				height : '").append(inputHeight).append("px',				").append("\n");
		fieldHtml.append("				filterMode:false 				")
				.append("\n");
		fieldHtml.append("			});				").append("\n");
		fieldHtml.append("			//prettyPrint();				")
				.append("\n");
		fieldHtml.append("		});").append("\n");
		fieldHtml.append("</script>").append("\n");

		return fieldHtml.toString();
	}

	@Override
	public String getReadHtmlDefine(HashMap params) {
		// Produces the same markup as the editable form except that the editor is created with
		// readonlyMode on. Unlike the modify path, it calls getFieldnotnull on the metadata model
		// without checking it for null first.
		StringBuffer fieldHtml = new StringBuffer();
		StringBuffer fieldnotnull = new StringBuffer();

		fieldnotnull.append("{");
		if (getIformMapModel().getInputHeight() == 0) {
			getIformMapModel().setInputHeight(new Long(5));
		}
		fieldnotnull.append("");
		if (this.getMetadataMapModel().getFieldnotnull() == 1
				|| this.getIformMapModel().getFieldNotnull() == 1) {
			fieldnotnull.append("required:true"); // 检验是否非空
		} else {
			fieldnotnull.append("required:false"); // 检验是否非空
		}

		fieldnotnull.append("} ");

		if (this.getIformMapModel().getHtmlInner() == null) {
			this.getIformMapModel().setHtmlInner("");
		}
		
		Long inputWidth = this.getIformMapModel().getInputWidth();
		if(inputWidth==null||inputWidth.equals(new Long(0))){
			inputWidth = new Long("100");
		}
		Long inputHeight = this.getIformMapModel().getInputHeight();
		if(inputHeight==null||inputHeight.equals(new Long(0))){
			inputHeight = new Long("30");
		}
		
		if(richTextUtil==null){
			SpringBeanUtil.getInstance();
			richTextUtil = (RichTextUtil)SpringBeanUtil.getBean("richTextUtil");
		}
		String uuid = this.getValue();//uuid实际上就是value
		String context = richTextUtil.getText(uuid);
		
		fieldHtml.append("<input type='hidden' name='")
				.append(this.getIformMapModel().getFieldName())
				.append("'  id='")
				.append(this.getIformMapModel().getFieldName())
				.append("' ")
				.append(" value='")
				.append(this.getValue()).append("' >"); // 创建input标签


		fieldHtml
				.append("<textarea form-type=\"htmlEditor\" ")
				.append("class=\"")
				.append(fieldnotnull)
				.append(getIformMapModel().getHtmlInner())
				.append("\"  ")
				.append("name='")
				.append(this.getIformMapModel().getFieldName())
				.append("_EDIT' id='")
				.append(this.getIformMapModel().getFieldName())
				.append("_EDIT'  ");// 创建富文本编辑区域
		
		fieldHtml.append("style=\"width:").append(inputWidth).append("px;");
		fieldHtml.append("height:").append(inputHeight).append("px;");
		fieldHtml.append("\"  ");
		fieldHtml.append(">");
		fieldHtml.append(escapeHtml(context));
		fieldHtml.append("</textarea>");

		if (this.getMetadataMapModel().getFieldnotnull() == 1
				|| this.getIformMapModel().getFieldNotnull() == 1) {
		} else {

		}

		fieldHtml.append("<script type=\"text/javascript\">").append("\n");
		fieldHtml.append("	var editor").append(getIformMapModel().getFieldName())
				.append("_EDIT ;").append("\n");
		fieldHtml.append("	KindEditor.ready(function(K) {				")
				.append("\n");
		fieldHtml.append("			 editor").append(getIformMapModel().getFieldName())
				.append("_EDIT")
				.append(" = K.create('textarea[name=\"")
				.append(getIformMapModel().getFieldName()).append("_EDIT\"]', { 				")
				.append("\n");
		fieldHtml
				.append("				cssPath : 'iwork_css/formstyle.css', 				")
				.append("\n");
		fieldHtml.append("				width : '").append(inputWidth).append("px', 				").append("\n");
		fieldHtml.append("				items : [				").append("\n");
		fieldHtml.append("					  'fontname', 'fontsize', '|', 'forecolor', 'hilitecolor', 'bold',				")
				.append("\n");
		fieldHtml.append("					'italic', 'underline',  'lineheight',				")
				.append("\n");
		fieldHtml.append("					'indent', 'outdent',  				")
				.append("\n");
		fieldHtml.append("\t\t\t\t\t\t\t\t\t").append("\n");
		fieldHtml.append("					 'link', 'unlink'				")
				.append("\n");
		fieldHtml.append("				],				")
				.append("\n");
		fieldHtml.append("				themeType:'default',				")
				.append("\n");
		// This option is the only difference from the editable script; it stops the user from
		// changing the loaded content.
		fieldHtml.append("				readonlyMode : true,				")
				.append("\n");
		fieldHtml.append("				newlineTag:'br',				")
				.append("\n");
		fieldHtml.append("				height : '").append(inputHeight).append("px',				").append("\n");
		fieldHtml.append("				filterMode:false 				")
				.append("\n");
		fieldHtml.append("			});				").append("\n");
		fieldHtml.append("			//prettyPrint();				")
				.append("\n");
		fieldHtml.append("		});").append("\n");
		fieldHtml.append("</script>").append("\n");

		return fieldHtml.toString();
	}

	// 获取组件javascript验证脚本
	@Override
	public String getValidateJavaScript(HashMap params) {
		// The component adds no client-side validation script.
		return "";
	}

	/**
	 * 获取组件的显示项定义
	 */
	@Override
	public String getSubFormColumnModelScript(String columnModelType) {
		// Returns null because no sub-form column model is defined for this component.
		return null;
	}

	/**
	 * Ignores displayString and columnModelType. It creates the map when none is passed, then
	 * marks the column edit type as "textarea".
	 */
	@Override
	public Map<String, Object> parseToJson(String displayString,
			String columnModelType, Map<String, Object> rootMap) {

		if (rootMap == null)
			rootMap = new HashMap<String, Object>();

		rootMap.put("edittype", "textarea");
		return rootMap;
	}

}
