/*
 * String constants naming sequence keys and related identifiers; SYS_KM_DIRECTORY is not final, so
 * unlike the others it can be reassigned while running.
 */
package com.galnovan.core.server.sequence.constant;

public class SequenceConstant {
	public final static String SYS_PurviewSchemaID="PurviewSchemaID";
	
	/**
	 * 系统级序列号，用于生成管理权限id用。
	 */
	public final static String SYS_PurviewOrgID="PurviewOrgID";
	public final static String SYS_PurviewProcessID="PurviewProcessID";
	public final static String SYS_System="SYSTEM";
	public final static String SYS_Org="org";
	public final static String SYS_INSTANCE_DATA_ID="instanceDataId";
	public static String SYS_KM_DIRECTORY="KMDIRECTORY";
}
