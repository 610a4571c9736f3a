/*
 * Renders a form field as an iframe. The src comes from the field's displayEnum setting, or from
 * the field value when that setting is empty. A src containing '%' after its first character is
 * first passed through RuntimeELUtil macro conversion, using form, instance, engine type, entity
 * name and the current user from the request parameters. The final src is HTML-escaped, and
 * javascript: and vbscript: sources are replaced by about:blank; with no src, a plain message is
 * output instead.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.runtime.el.ExpressionParamsModel;
import com.galnovan.core.engine.runtime.tools.RuntimeELUtil;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.util.SpringBeanUtil;

import java.util.HashMap;
import java.util.Map;

/**</br>
 * 描述：iframe组件</br>
 */
public class IFormUICoomponentIframeImpl extends IFormUIComponentAbst {
	/**
	 * Static, so one DAO looked up from Spring is shared by every instance once any instance needs
	 * it.
	 */
	private static SysEngineMetadataDAO sysEngineMetadataDAO;

	public IFormUICoomponentIframeImpl(SysEngineMetadataMap metadataMap,
			SysEngineIformMap iformMap, String value) {
		super(metadataMap, iformMap, value);
	}

	@Override
	public String getMobileHtmlDefine(HashMap params) {
		return this.getModifyHtmlDefine(params);
	}

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		// A missing width or height becomes 0, and any size below 1 is written as 100%, so a field
		// with no sizes fills its container.
		Long displayWidth = getIformMapModel().getInputWidth();
		if (displayWidth == null) {
			displayWidth = new Long(0);
		}
		Long displayHeight = getIformMapModel().getInputHeight();
		if (displayHeight == null) {
			displayHeight = new Long(0);
		}

		// The configured displayEnum takes precedence over the field's own value.
		String referenceValue = getIformMapModel().getDisplayEnum();
		
		if(referenceValue==null||"".equals(referenceValue)){
			referenceValue = this.getValue();
		}
		
		
		if(referenceValue!=null&&!"".equals(referenceValue)){
			// indexOf returns the first match, so a src that begins with '%' has index 0 and is
			// not converted.
			if(referenceValue.indexOf("%")>0){//说明字段值是宏语法，需要进行转换
				// On this path params must be non-null and hold Long values under these keys;
				// other types fail the casts.
				Long engineType = (Long)params.get("engineType");
				Long instanceid = (Long)params.get("instanceid");
				Long metadataid = (Long)params.get("metadataid");
				Long formid = (Long) params.get("formid");
				if(sysEngineMetadataDAO==null){
					SpringBeanUtil.getInstance();
					sysEngineMetadataDAO = (SysEngineMetadataDAO)SpringBeanUtil.getBean("sysEngineMetadataDAO");
				}
				SysEngineMetadata metadata = sysEngineMetadataDAO.getModel(metadataid);
				ExpressionParamsModel model = new ExpressionParamsModel();
				model.setFormid(formid);
				// The entity name is set only when the metadata row exists; otherwise conversion
				// runs without it.
				if(metadata!=null){
					model.setEntityname(metadata.getEntityname());
				}
				model.setInstanceid(instanceid);
				UserContext uc = UserContextUtil.getInstance().getCurrentUserContext();
				model.setContext(uc);
				model.setEngineType(engineType);
				referenceValue = RuntimeELUtil.getInstance().convertMacrosValue(referenceValue, model);
			}
		}
		
		// Checked again because macro conversion may produce an empty string.
		if (referenceValue != null && !"".equals(referenceValue)) {
			fieldHtml.append("<div>");
			fieldHtml
					.append(
							"\t"+
							"<iframe border=\"0\" name='")
					.append(getIformMapModel().getFieldName())
					.append("' id='")
					.append(getIformMapModel().getFieldName()).append("' ")
					.append("width=")
					.append(displayWidth < 1 ? "100%" : displayWidth)
					.append(" height=")
					.append(displayHeight < 1 ? "100%" : displayHeight)
					.append(" src='")
					.append(escapeIframeSrc(referenceValue)).append("'>");
			fieldHtml.append("\t</iframe>");
			fieldHtml.append("</div>");
		} else {
			fieldHtml.append("没有定义iframe的src");
		}

		return fieldHtml.toString();
	}

	/**
	 * Before testing the scheme it removes whitespace and control characters 0x00–0x1f and
	 * lowercases the text. For example, " Java\tScript:x" becomes "javascript:x" and yields
	 * about:blank. Any other value is HTML-escaped in its original form.
	 */
	private static String escapeIframeSrc(String value) {
		String scheme = value.replaceAll("[\\s\\x00-\\x1f]", "").toLowerCase();
		if (scheme.startsWith("javascript:") || scheme.startsWith("vbscript:")) {
			return "about:blank";
		}
		return escapeHtml(value);
	}

	@Override
	public String getSubFormColumnModelScript(String columnModelType) {
		
		return null;
	}
	
	@Override
	public Map<String, Object> parseToJson(String displayString,
			String columnModelType,Map<String, Object> rootMap) {
	
		// Returns the given map unchanged, which may be null.
		return rootMap;
	}

}
