/*
 * Wraps an already rendered form control in weui cell markup for mobile pages, using the field
 * title as the cell label and hiding the cell when the field's display type is Hidden.
 */
package com.galnovan.core.engine.iform.util;

import com.galnovan.core.engine.iform.model.SysEngineIformMap;

public class MobilePageUtil {
	
	/**
	 * Passes a null status, so the output is the plain cell layout.
	 */
	public static String buildMobileHTML(SysEngineIformMap map,String UICompomentHTML,String memo){
		return buildMobileHTML(map, null,UICompomentHTML, memo);
	}

	/**
	 * This mutates the caller's map: a null display type is set to TxtBox, so later readers of the
	 * same map object see that default.
	 */
	public static String buildMobileHTML(SysEngineIformMap map,String status,String UICompomentHTML,String memo) {
		
		String display = "";
		if(map.getDisplayType() == null){
			map.setDisplayType("TxtBox");
		}
		// A Hidden field still emits its whole cell, control included, and only the outer div gets
		// an inline display:none style.
		if(map.getDisplayType().equals("Hidden")){
			display = "style='display:none'";
		}
		StringBuffer html = new StringBuffer();
		map.getDisplayType().equals("Readonly");
		if(status!=null && status.equals(10)){
			
			html.append("<div class=\"weui_cell\""+display+">");
			html.append("<div class=\"weui_cell_hd\"><label class=\"weui_label\">"+map.getFieldTitle()+"</label></div>").append("\n");
			html.append("<div class=\"weui_cell_bd weui_cell_primary\">"+UICompomentHTML+"</div>").append("\n");
			html.append("</div>").append("\n");
		}
		else{
			html.append("<div class=\"weui_cell\""+display+">");
			html.append("<div class=\"weui_cell_hd\"><label class=\"weui_label\">"+map.getFieldTitle()+"</label></div>").append("\n");
			html.append("<div class=\"weui_cell_bd weui_cell_primary\">"+UICompomentHTML+"</div>").append("\n");
			html.append("</div>").append("\n");
		}
		return html.toString();
	}
	
}
