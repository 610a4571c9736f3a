/*
 * An interceptor that blocks the action named "user_add": it returns "success" without running
 * that action. Every other action is invoked normally.
 */
package com.galnovan.core.server.root;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;

/**
 * 操作安全拦截器，按action名拦截特定的操作
 * @ClassName: IWorkOperationSecurityInterceptor
 */
public class IWorkOperationSecurityInterceptor implements Interceptor {
	@Override
	public void destroy() {
		
	}

	@Override
	public void init() {
		
	}

	@Override
	public String intercept(ActionInvocation actionInvocation) throws Exception {
		Object action = actionInvocation.getAction();
		System.out.println(actionInvocation.getProxy().getActionName());
		// The match is exact and case-sensitive on the action name alone. Any other name passes
		// through.
		if(actionInvocation.getProxy().getActionName().equals("user_add")){//被拦截的操作
			return "success";//直接返回success，不执行该action
		}else{
			return actionInvocation.invoke();
		}
	}

}
