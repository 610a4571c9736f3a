/*
 * Base look-and-feel implementation that holds a user context, a parameter map and a key for
 * subclasses to build on. The menu methods and getActionPath return null and isShowPop returns
 * false, so a subclass overrides the ones it needs. getModel fetches the LookAndFeel for the
 * stored key from the factory, and getParamValue reads the map.
 */
package com.galnovan.core.lookandfeel.interceptor;

import com.galnovan.app.navigation.sys.model.SysNavSystem;
import com.galnovan.commons.util.ObjectUtil;
import com.galnovan.core.lookandfeel.factory.LookAndFeelFactory;
import com.galnovan.core.lookandfeel.model.LookAndFeel;
import com.galnovan.core.organization.context.UserContext;

import java.util.List;
import java.util.Map;

public class LookAndFeelAbst implements LookAndFeelInterface{
	private UserContext userContext;
	private String key;
	private Map params;
	public LookAndFeelAbst(UserContext uc,Map params,String key){
		this.userContext=uc;
		this.key=key;
		this.params=params;
	}
	@Override
	public String getTopMenuHtml(List<SysNavSystem> list) {
		return null;
	}

	@Override
	public String getLeftMenuHtml(String systemid) {
		return null;
	}

	@Override
	public String getCurrentUserInfoHtml() {
		StringBuffer html=new StringBuffer();
		if(userContext!=null){
			// Both names are escaped before they go into the markup, so a username "a<b" is
			// written as "<span>a&lt;b[dept]</span>".
			html.append("<span>").append(escapeHtml(userContext.get_userModel().getUsername())).append("[").append(escapeHtml(userContext.get_deptModel().getDepartmentname())).append("]").append("</span>");
		}
		return html.toString();
	}
	private static String escapeHtml(Object value) {
		// The ampersand is replaced first so that the entities added by the later replacements are
		// not escaped a second time. A null value becomes the text "null" through String.valueOf.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
	public LookAndFeel getModel() {
		LookAndFeel model=null;
		model=LookAndFeelFactory.getModel(key);
		return model;
	}
	@Override
	public boolean isShowPop() {
		return false;
	}
	@Override
	public String getActionPath() {
		return null;
	}
	public String getParamValue(String key){
		String value="";
		if(params!=null){
			Object obj=params.get(key);
			// With no map the result stays the empty string; otherwise ObjectUtil.getString
			// decides the text for the entry.
			value=ObjectUtil.getString(obj);
		}
		return value;
	}
	public UserContext getUserContext() {
		return userContext;
	}
	public void setUserContext(UserContext userContext) {
		this.userContext = userContext;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}

}
