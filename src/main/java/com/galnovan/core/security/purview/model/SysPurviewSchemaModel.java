/*
 * Holds only the navigation grant table name, as a constant for code that builds SQL text.
 */
package com.galnovan.core.security.purview.model;

/**
 * 导航授权表(权限组的导航授权，实体Syspurviewschema)的表名，供JDBC语句使用
 * <br/>列依次为ID、PURVIEWID、NAVTYPE、NAVID
 */
public class SysPurviewSchemaModel {
	public static final String DATABASE_ENTITY = "syspurviewschema";
}
