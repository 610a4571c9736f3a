package com.galnovan.core.server.ge.constant;

/**
 * 变量名常量
 * 
 * 
 */
public class GeVariableConstant {
	
	/**
	 * 系统版本
	 */
	public static final String GE_VARIABLE_VERSION="system_version";
	/**
	 * 待办生成时间
	 */
	public static final String GE_VARIABLE_TODO_TIME="todo_schedule_time";
	
	
}
