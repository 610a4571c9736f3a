/*
 * A Struts2 interceptor that lets LoginAction and ProcessDesignerAction run without checks. Any
 * other action runs only when the session holds a LOGINCONTEXT whose uid is non-null. Otherwise it
 * returns the "login" result and the action is not invoked.
 */
package com.galnovan.core.server.root;

import com.galnovan.app.login.action.LoginAction;
import com.galnovan.app.login.control.LoginContext;
import com.galnovan.process.definition.deployment.action.ProcessDesignerAction;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

public class IWorkInterceptor2 implements Interceptor{

	@Override
	public void destroy() {
		
	}

	@Override
	public void init() {
	}

	@Override
	public String intercept(ActionInvocation actionInvocation) throws Exception {
		Object action = actionInvocation.getAction();
		// Prints the action name to standard output on every request, including the exempt ones.
		System.out.println(actionInvocation.getProxy().getActionName());
		//获取Action对象，通过Action来获取当前是哪个action
		if(action instanceof LoginAction||action instanceof ProcessDesignerAction){
			return actionInvocation.invoke();
		}else{
			Map session = actionInvocation.getInvocationContext().getSession();
			Map request = actionInvocation.getInvocationContext().getParameters();
			LoginContext loginContext = null;
			if(session.get("LOGINCONTEXT")==null){
					return "login";
			}else{//有登录信息
				// The cast assumes the session value is a LoginContext; any other type throws
				// ClassCastException out of intercept.
				loginContext = (LoginContext) session.get("LOGINCONTEXT");
				// A login context without a uid counts as not logged in.
				if(loginContext.getUid()!=null){
					return actionInvocation.invoke();
				}else{
					return "login";
				}
			}		
		}
	}
	/**
	 * Builds the request URI plus any non-empty query string and stores it under PRE_PATH in the
	 * session.
	 */
	private void putPerPath(){
		HttpServletRequest request = ServletActionContext.getRequest();
		String path = request.getRequestURI();
		String actionPath = path ;
		String queryInfo = request.getQueryString();
		if(queryInfo!=null&&!queryInfo.equals("")){
			actionPath += "?"+queryInfo;
		}
		ActionContext.getContext().getSession().put("PRE_PATH", actionPath);
	}
}
