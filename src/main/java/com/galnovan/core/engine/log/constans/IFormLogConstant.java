/*
 * Constants for the numeric log types 1 and 2 and the action-type strings UPDATE, ADD and DEL.
 */
package com.galnovan.core.engine.log.constans;

public class IFormLogConstant {
	public static final Long IFORM_LOG_TYPE_DEM = new Long(1);
	public static final Long IFORM_LOG_TYPE_PROCESS = new Long(2);
	public static final String IFORM_LOG_ACTION_TYPE_UPDATE="UPDATE";
	public static final String IFORM_LOG_ACTION_TYPE_ADD="ADD";
	public static final String IFORM_LOG_ACTION_TYPE_DEL="DEL";
}
