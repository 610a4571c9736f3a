/*
 * An interceptor that applies no checks and invokes the rest of the chain for every action.
 */
package com.galnovan.core.server.root;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;

import org.apache.log4j.Logger;

/**
 * 未登录状态下的拦截器，目前对所有action直接放行
 * @ClassName: IWorkUnLoginInterceptor
 */
public class IWorkUnLoginInterceptor implements Interceptor {
	private Logger logger = Logger.getLogger(IWorkUnLoginInterceptor.class);
	@Override
	public void destroy() {

	}
	@Override
	public void init() {

	}

	/**
	 * 直接执行后续的action
	 */
	@Override
	public String intercept(ActionInvocation actionInvocation) throws Exception {
		Object action = actionInvocation.getAction();
		// The result from the downstream chain is returned unchanged.
		return actionInvocation.invoke();
	}

}
