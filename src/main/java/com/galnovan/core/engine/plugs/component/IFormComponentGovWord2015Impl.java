/*
 * Renders a form field as an iframe that loads a document edit action for the field's value,
 * followed by a hidden input that carries the same value. The modify and read views build
 * identical markup except for the edittype query parameter, w or r, and the mobile view reuses the
 * modify view. An empty value is replaced by a new UUID on each render, so the iframe and the
 * hidden input always share one identifier. A width or height that is missing or below 1 falls
 * back to 100% and 400.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.commons.util.UUIDUtil;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.util.HashMap;
import java.util.Map;

public class IFormComponentGovWord2015Impl extends IFormUIComponentAbst {
	private static SysEngineMetadataDAO sysEngineMetadataDAO;
	public IFormComponentGovWord2015Impl(SysEngineMetadataMap sysEngineMetadataMap, SysEngineIformMap sysEngineIformMap,String value) {
		super(sysEngineMetadataMap, sysEngineIformMap, value);
	}

	@Override
	public String getMobileHtmlDefine(HashMap params) {
		return getModifyHtmlDefine(params);
	}

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		// A null width or height is turned into 0 so the later `< 1` test chooses the default, for
		// example null becomes 0 and gives width "100%", while 600 stays "600".
		Long displayWidth = getIformMapModel().getInputWidth();
		if (displayWidth == null) {
			displayWidth = new Long(0);
		}
		Long displayHeight = getIformMapModel().getInputHeight();
		if (displayHeight == null) {
			displayHeight = new Long(0);
		}

		String value = getValue();
		// A new UUID is drawn on every call when the value is empty, so two renders of the same
		// empty field produce different file ids; the id is used for both the iframe URL and the
		// hidden input, so the submitted value names the file the iframe opened.
		if (value == null || "".equals(value)) {
			value = UUIDUtil.getUUID();
		}
 		// The value is HTML-escaped before it is placed in the single-quoted src attribute.
 		String url = "iwork_weboffice2015_edit.action?edittype=w&fileType=.doc&fileUUID="+escapeHtml(value);
		fieldHtml.append("<div>");
		// The height default "400" has no unit, while the width default is the percentage "100%".
		fieldHtml.append("	<iframe form-type=\"GovWord\" border=\"0\" name='"
				+ getIformMapModel().getFieldName() + "' id='" + getIformMapModel().getFieldName() + "'" + " width=\""
				+ (displayWidth < 1 ? "100%" : displayWidth) + "\" height=\"" + (displayHeight < 1 ? "400" : displayHeight) + "\" src='"+url+"'>");
		fieldHtml.append("	</iframe>");
		fieldHtml.append("<input type='hidden' name='"
				+ getIformMapModel().getFieldName() + "'  id='" + getIformMapModel().getFieldName() + "' " + " value='" + escapeHtml(value) + "' >");

		fieldHtml.append("</div>");
		return fieldHtml.toString();
	}

	@Override
	public String getReadHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		Long displayWidth = getIformMapModel().getInputWidth();
		if (displayWidth == null) {
			displayWidth = new Long(0);
		}
		Long displayHeight = getIformMapModel().getInputHeight();
		if (displayHeight == null) {
			displayHeight = new Long(0);
		}
		String value = getValue();
		if (value == null || "".equals(value)) {
			value = UUIDUtil.getUUID();
		}
		// Read mode differs from modify only in edittype=r; an empty value still gets a fresh UUID
		// here.
		String url = "iwork_weboffice2015_edit.action?edittype=r&fileType=.doc&fileUUID="+escapeHtml(value);
		fieldHtml.append("<div>");
		fieldHtml.append("	<iframe form-type=\"GovWord\" border=\"0\" name='"
				+ getIformMapModel().getFieldName() + "' id='" + getIformMapModel().getFieldName() + "'" + " width=\""
				+ (displayWidth < 1 ? "100%" : displayWidth) + "\" height=\"" + (displayHeight < 1 ? "400" : displayHeight) + "\" src='"+url+"'>");
		fieldHtml.append("	</iframe>");
		fieldHtml.append("<input type='hidden' name='"
				+ getIformMapModel().getFieldName() + "'  id='" + getIformMapModel().getFieldName() + "' " + " value='" + escapeHtml(value) + "' >");

		fieldHtml.append("</div>");
		return fieldHtml.toString();
	}

	@Override
	public String getSubFormColumnModelScript(String type) {
		// No subform column script is supplied, and parseToJson hands back the caller's map
		// unchanged, null included.
		return null;
	}

	@Override
	public Map<String, Object> parseToJson(String fieldName, String actionType,Map<String, Object> colMap) {
		return colMap;
	}
}
