/*
 * Holds only the organisation grant table name, as a constant for code that builds SQL text.
 */
package com.galnovan.core.security.purview.model;

/**
 * 权限组织表(实体SysPurviewOrg)的表名，供JDBC语句使用
 * <br/>列依次为ID、PTYPE、ORGID、PURVIEWID
 */
public class ViewPurviewOrgModel {
	public static final String DATABASE_ENTITY = "SYS_PURVIEW_ORG";
}
