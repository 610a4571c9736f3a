/*
 * Look-and-feel variant whose action path is the welcome page of the model found for its key,
 * whether or not a "forward" parameter is present.
 */
package com.galnovan.core.lookandfeel.interceptor.impl;

import com.galnovan.core.lookandfeel.interceptor.LookAndFeelAbst;
import com.galnovan.core.lookandfeel.model.LookAndFeel;
import com.galnovan.core.organization.context.UserContext;

import java.util.Map;

public class LookAndFeelBossMenuImpl extends LookAndFeelAbst{
	public static final String URL_PARAMS_KEY="forward";
	public LookAndFeelBossMenuImpl(UserContext uc,Map params,String key) {
		super(uc,params,key);
	}
	@Override
	public String getActionPath(){
		String actionPath=null;
		String type=getParamValue(URL_PARAMS_KEY);
		// When the forward value is non-empty and no model exists for the key, the path stays
		// null.
		if(type!=null&&!"".equals(type)){
			LookAndFeel model=getModel();
			if(model!=null){
				actionPath=model.getWelcome();
			}
		}else{
			actionPath=getModel().getWelcome();
		}
		return actionPath;
	}
	
}
