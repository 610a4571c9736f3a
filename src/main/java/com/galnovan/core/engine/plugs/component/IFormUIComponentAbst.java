/*
 * Base class that holds the form-map model, the metadata model and the current string value that
 * every field component renders from. The constructor stores all three through the setters, and
 * subclasses read them back through getIformMapModel, getMetadataMapModel and getValue. The
 * default read view is a hidden input plus escaped text, and the default modify view returns the
 * raw value. Validation, value-script and settings hooks return empty strings.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.commons.util.JsonUtil;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.util.HashMap;

import net.sf.json.JSONObject;

public abstract class IFormUIComponentAbst implements UIComponentInterface{
	private   SysEngineIformMap sysEngineIformMap ;
	private   SysEngineMetadataMap sysEngineMetadataMap;
	/**
	 * Text that contains "{" anywhere is returned as is; otherwise it is wrapped in braces with
	 * double quotes turned into single ones, for example `"a":"x"` becomes `{'a':'x'}`. Null
	 * passes through.
	 */
	public static String wrapJsonDisplayEnum(String enumStr){
		if(enumStr!=null){
			if(enumStr.indexOf("{")>-1){
			}else{
				enumStr = "{"+enumStr.replaceAll("\"","'")+"}";
			}
		}
		return enumStr;
	}
	/**
	 * Returns the wrapped enum only when JsonUtil.strToJson gives a non-null result, and an empty
	 * string for null, empty or unparsed input.
	 */
	public String getDisplayEnum(String displayEnum){
		if(displayEnum==null||"".equals(displayEnum)){
			return "";
		}
		JSONObject json = JsonUtil.strToJson(wrapJsonDisplayEnum(displayEnum));
		if(json!=null){
			return wrapJsonDisplayEnum(displayEnum);
		}
		return "";
	}
	
	public IFormUIComponentAbst(SysEngineMetadataMap sysEngineMetadataMap,SysEngineIformMap sysEngineIformMap,String value){
		this.setSysEngineIformMap(sysEngineIformMap);
		this.setSysEngineMetadataMap(sysEngineMetadataMap);
		this.setValue(value);
	}
	@Override
	public String getReadHtmlDefine(HashMap params) {
		StringBuffer html = new StringBuffer();
		html.append("<input type=hidden name='").append(getIformMapModel().getFieldName()).append("' value=\"").append(escapeHtml(getValue())).append("\">").append(escapeHtml(getValue()));
		return html.toString();
	}

	/**
	 * Null in, null out; five characters are replaced, for example `a<b&'c'` becomes
	 * `a&lt;b&amp;&#39;c&#39;`, and escaping both quote types suits both single- and double-quoted
	 * attributes.
	 */
	protected static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		// Returns the stored value itself as the markup; the subclasses shown override this.
		return _value;
	}

	public String getValidateJavaScript(HashMap params) {
		return "";
	}

	public String getValueJavaScript(HashMap params) {
		return "";
	}
	@Override
	public String getSettingWeb() {
		return "";
	}
	/**
	 * Set by the constructor and by setValue; a subclass may replace it while rendering, as the
	 * process form-number component does.
	 */
	private String _value;
	@Override
	public String getValue() {
		return _value;
	}

	@Override
	public void setValue(String value) {
		this._value = value;
	}
	public SysEngineIformMap getIformMapModel() {
		return sysEngineIformMap;
	}
	public void setSysEngineIformMap(SysEngineIformMap sysEngineIformMap) {
		this.sysEngineIformMap = sysEngineIformMap;
	}
	public SysEngineMetadataMap getMetadataMapModel() {
		return sysEngineMetadataMap;
	}
	public void setSysEngineMetadataMap(SysEngineMetadataMap sysEngineMetadataMap) {
		this.sysEngineMetadataMap = sysEngineMetadataMap;
	}
}
