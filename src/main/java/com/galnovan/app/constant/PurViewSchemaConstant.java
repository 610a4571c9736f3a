/*
 * Suffix strings for four permission schema levels, from super administrator through directory
 * administrator and function editor down to ordinary user; every value begins with an underscore.
 */
package com.galnovan.app.constant;

public class PurViewSchemaConstant {
	/**
	 * 超级管理员，拥有所有权限
	 */
	public  static String PURVIEW_SCHEMA_SYSTEM = "_SYSTEM";
	
	/**
	 * 目录管理员，拥有二级导航所有权限(含创建、删除、修改、授权)
	 */
	public  static String PURVIEW_SCHEMA_DIRECTORY = "_DIRECTORY";
	
	/**
	 * 功能编辑，拥有所属二级导航内的所有权限，但不包括创建二级导航、目录管理、权限管理等
	 */
	public  static String PURVIEW_SCHEMA_FUNCITON = "_FUNCTION";
	
	/**
	 * 用户，拥有二级导航内的某些功能权限，可以进行常用的功能性操作，如录入数据、查询数据、制作报表、打印单据、填写质量记录等
	 */
	public  static String PURVIEW_SCHEMA_OPERATION = "_OPERATION";
	
}
