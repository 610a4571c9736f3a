/*
 * Renders a field as an image whose source is a barcode action called with the URL-encoded field
 * value, followed by a hidden input that holds the HTML-escaped value. The read and mobile views
 * both return the modify markup, the validation script is empty, and the JSON column setup marks
 * the column hidden.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class IFormComponentOneBarcodeImpl extends IFormUIComponentAbst {

	public IFormComponentOneBarcodeImpl(SysEngineMetadataMap sysEngineMetadataMap, SysEngineIformMap sysEngineIformMap,
			String value) {
		super(sysEngineMetadataMap, sysEngineIformMap, value);
	}

	@Override
	public String getMobileHtmlDefine(HashMap params) {
		return this.getModifyHtmlDefine(params);
	}

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		// Configured inner html is spliced raw into the hidden input tag, so any extra attributes
		// end up on that input; null becomes "" so the text "null" is not printed.
		String htmlInner = getIformMapModel().getHtmlInner();
		if(htmlInner==null){
			htmlInner = "";
		}
		// Width and height default to 100 and 20 when null; a stored value below 1 is written as
		// "100%".
		Long displayWidth = getIformMapModel().getInputWidth();
		if (displayWidth == null) {
			displayWidth = new Long(100);
		}
		Long displayHeight = getIformMapModel().getInputHeight();
		if (displayHeight == null) {
			displayHeight = new Long(20);
		}
		// The value goes through encodeUrl for the query string and through escapeHtml for the
		// attribute, so each context gets its own encoding.
		fieldHtml.append("<img src=\"getFormOneBarcode.action?code="+encodeUrl(this.getValue())+"\" border=0>");
		fieldHtml.append("<input type='hidden'" + htmlInner + " name='" + getIformMapModel().getFieldName()
		+ "' width=" + (displayWidth < 1 ? "100%" : displayWidth) + " height="
		+ (displayHeight < 1 ? "100%" : displayHeight) + " id='" + getIformMapModel().getFieldName() + "' " + " value='" + escapeHtml(this.getValue()) + "' >");
		return fieldHtml.toString();
	}

	/**
	 * String.valueOf turns a null value into the text "null"; UTF-8 is a charset every Java
	 * platform must support, so the wrapped exception is not expected in practice.
	 */
	private static String encodeUrl(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String getReadHtmlDefine(HashMap params) {
		return this.getModifyHtmlDefine(params);
	}

	@Override
	public String getValidateJavaScript(HashMap params) {
		return "";
	}

	@Override
	public String getSubFormColumnModelScript(String type) {
		return null;
	}

	@Override
	public Map<String, Object> parseToJson(String fieldName, String actionType,Map<String, Object> colMap) {
		// A null map is created here so the caller always gets back a map with hidden=true.
		if(colMap==null){
			colMap = new HashMap<String, Object>();
		}
		colMap.put("hidden", true);
		return colMap;
	}

}
