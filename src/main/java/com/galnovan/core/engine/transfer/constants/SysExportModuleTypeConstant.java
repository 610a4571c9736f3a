/*
 * Holds three module-kind names whose values end in _MODULE, unlike the shorter type values in
 * SysExportModuleConstant.
 */
package com.galnovan.core.engine.transfer.constants;

public class SysExportModuleTypeConstant {
	
	public static final String EXP_MODULE_TYPE_DEM = "DEM_MODULE"; //共享字段
	public static final String EXP_MODULE_TYPE_PROCESS = "PROCESS_MODULE"; //流程
	public static final String EXP_MODULE_TYPE_NAVIGATION = "NAV_MODULE"; //导航
}
