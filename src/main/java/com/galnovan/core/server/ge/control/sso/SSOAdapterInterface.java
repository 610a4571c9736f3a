package com.galnovan.core.server.ge.control.sso;

import javax.servlet.http.HttpServletRequest;

/**
 * SSO单点登录方式适配接口
 * 说明：每种单点登录方式都要实现此接口
 * <br/>
 *
 */
public interface SSOAdapterInterface {

	

	/**
	 * 检查当前session是否有效
	 * @param request
	 * @param config
	 */
	public boolean check(HttpServletRequest request,Object config);
	/**
	 * 获取当前输入的用户id
	 * @param request
	 * @param config
	 * @return
	 */
	public String getCheckUserId(HttpServletRequest request,Object config);
	/**
	 * 执行退出动作
	 * @param request
	 * @param config
	 * @return
	 */
	public boolean logout(HttpServletRequest request,Object config);
	
	
}
