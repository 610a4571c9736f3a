/*
 * Holds string keys for the logged-in user's context, user configuration, organisation data and
 * first-level navigation, plus a cache lifetime in seconds.
 */
package com.galnovan.app.constant;

public class AppContextConstant {
	/**
	 * 登录成功后用户上下文信息
	 */
	public static final String LOGIN_CONTEXT_INFO = "LOGINCONTEXT";
	/**
	 * 用户UserContext
	 */
	public static final String USER_CONTEXT = "USER_CONTEXT";
    
	/**
	 * 用户config配置
	 */
	public static final String USER_CONFIG = "USER_CONFIG";
	/**
	 * 组织架构之部门
	 */
	public static String ORG_DEPARTMENT = "ORG_DEPARTMENT";
	/**
	 * 组织架构之角色
	 */
	public static String ORG_ROLE = "ORG_ROLE";
	/**
	 * 组织架构之人员
	 */
	public static String ORG_OPERATION = "ORG_OPERATION";
	/**
	 * 导航栏一级目录系统信息
	 */
	public static String SYS_NAV_SYSTEM = "NAV_SYSTEM";
	
	/**
	 * 60*60*8 evaluates to 28800; read as seconds, this is the eight hours noted beside it.
	 */
	public static final int cacheLastLong = 60*60*8;//8小时
}
