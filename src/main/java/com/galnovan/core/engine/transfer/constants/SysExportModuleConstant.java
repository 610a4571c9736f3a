/*
 * Holds the string keys that name the parts of an exported module: header fields, module kinds,
 * and the sections of process, shared-field, form, list, metadata, report and group exports. Every
 * member is a public static final String, so each value is a compile-time constant copied into the
 * code that uses it; changing a value means recompiling that code as well. The string values, not
 * the constant names, are what any comparison sees, and the two differ in several places.
 */
package com.galnovan.core.engine.transfer.constants;

public class SysExportModuleConstant {
	// 模块文件常量
	public static final String EXP_MODULE_TITLE = "TITLE"; // 模块标题
	/**
	 * The type and UUID header values both carry a MODULE_ENGINE_ prefix that the constant names
	 * leave out.
	 */
	public static final String EXP_MODULE_ENGINE_TYPE = "MODULE_ENGINE_TYPE"; // 模块类型
	public static final String EXP_MODULE_ENGINE_UUID = "MODULE_ENGINE_UUID"; // 模块UUID
	public static final String EXP_MODULE_OWNER = "OWNER"; // 实施人员
	/**
	 * The stored key is DATETIME, although the constant is named EXP_MODULE_DATE.
	 */
	public static final String EXP_MODULE_DATE = "DATETIME"; // 实施日期

	// 模块类型常量
	public static final String EXP_MODULE_TYPE_DEM = "DEM"; // 共享字段
	/**
	 * Type values here are short words such as DEM and FORM. SysExportModuleTypeConstant declares
	 * a constant with the same name, EXP_MODULE_TYPE_DEM, whose value is DEM_MODULE, so the two
	 * are not interchangeable. The form type is FORM, while every form section key below starts
	 * with IFORM.
	 */
	public static final String EXP_MODULE_TYPE_FORM = "FORM"; // 表单
	public static final String EXP_MODULE_TYPE_PROCESS = "PROCESS"; // 流程
	public static final String EXP_MODULE_TYPE_REPORT = "REPORT"; // 报表
	public static final String EXP_MODULE_TYPE_METADATA = "METADATA";// 元数据
	public static final String EXP_MODULE_TYPE_GROUP = "GROUP";// 分组

	// 流程常量
	public static final String EXP_MODULE_PROCESS_DEPLOY = "PROCESS_DEPLOY"; // 是否已部署
	/**
	 * Four process keys put DEF_ into the value where the constant name has none: PROCESS_DEF_MAP,
	 * PROCESS_DEF_PARAM, PROCESS_DEF_TRIGGER and PROCESS_DEF_SUMMARY.
	 */
	public static final String EXP_MODULE_PROCESS_DEFMAP = "PROCESS_DEF_MAP"; // 流程定义
	public static final String EXP_MODULE_PROCESS_ACTION = "PROCESS_ACTION"; // 流程动作
	public static final String EXP_MODULE_PROCESS_PARAM = "PROCESS_DEF_PARAM"; // 流程参数
	public static final String EXP_MODULE_PROCESS_TRIGGER = "PROCESS_DEF_TRIGGER"; // 流程触发器
	public static final String EXP_MODULE_PROCESS_SUMMARY = "PROCESS_DEF_SUMMARY"; // 流程摘要
	public static final String EXP_MODULE_PROCESS_STEP_LIST = "PROCESS_STEP_LIST"; // 步骤列表
	public static final String EXP_MODULE_PROCESS_STEP_MAP = "PROCESS_STEP_MAP"; // 步骤定义
	public static final String EXP_MODULE_PROCESS_STEP_ROUTE = "PROCESS_STEP_ROUTE"; // 步骤路由
	public static final String EXP_MODULE_PROCESS_STEP_IFORM = "PROCESS_STEP_IFORM"; // 步骤表单定义
	public static final String EXP_MODULE_PROCESS_STEP_IFORM_ITEM = "PROCESS_STEP_IFORM_ITEM";// 步骤表单域定义
	public static final String EXP_MODULE_PROCESS_STEP_IFORM_MAP = "PROCESS_STEP_IFORM_MAP";// 步骤表单关联
	public static final String EXP_MODULE_PROCESS_STEP_MJ = "PROCESS_STEP_MJ"; // 步骤流程定义
	public static final String EXP_MODULE_PROCESS_STEP_SJ = "PROCESS_STEP_SJ"; // 步骤流程定义
	public static final String EXP_MODULE_PROCESS_STEP_JSTRIGGER = "PROCESS_STEP_JSTRIGGER";// 步骤脚本事件定义
	public static final String EXP_MODULE_PROCESS_STEP_TRIGGER = "PROCESS_STEP_TRIGGER";// 步骤流程触发器
	public static final String EXP_MODULE_PROCESS_STEP_OFFLINE = "PROCESS_STEP_OFFLINE";// 步骤脱机
	public static final String EXP_MODULE_PROCESS_STEP_DIYBTN = "PROCESS_STEP_DIYBTN";// 步骤自定义按钮
	public static final String EXP_MODULE_PROCESS_STEP_SUPERVISE = "PROCESS_STEP_SUPERVISE";// 步骤督办
	public static final String EXP_MODULE_PROCESS_STEP_SUMMARY = "PROCESS_STEP_SUMMARY";// 步骤摘要

	// 共享字段常量
	public static final String EXP_MODULE_DEM_ENGINE = "DEM_ENGINE"; // 共享字段核心
	public static final String EXP_MODULE_DEM_DISPLAY = "DEM_DISPLAY";// 共享字段显示
	public static final String EXP_MODULE_DEM_SEARCH = "DEM_SEARCH";// 共享字段查询
	public static final String EXP_MODULE_DEM_TRIGGER = "DEM_TRIGGER";// 共享字段事件

	// 表单常量
	public static final String EXP_MODULE_IFORM_BASEINFO = "IFORM_BASEINFO"; // 表单基本信息
	public static final String EXP_MODULE_IFORM_MAP = "IFORM_MAP"; // 表单信息
	public static final String EXP_MODULE_IFORM_SUBFORM = "IFORM_SUBFORM";// 子表单
	// 列表常量
	public static final String EXP_MODULE_IFORM_DIRECTORY = "IFORM_DIRECTORY";// 列表
	public static final String EXP_MODULE_IFORM_DIRECTORY_BASEINFO = "IFORM_DIRECTORY_BASEINFO";// 列表基本信息
	public static final String EXP_MODULE_IFORM_DIRECTORY_CONDITION = "IFORM_DIRECTORY_CONDITION"; // 列表查询条件
	public static final String EXP_MODULE_IFORM_DIRECTORY_SHOWFIELD = "IFORM_DIRECTORY_SHOWFIELD"; // 列表显示字段

	// 元数据常量
	public static final String EXP_MODULE_METADATA_BASEINFO = "METADATA_BASEINFO";// 元数据基本信息
	public static final String EXP_MODULE_METADATA_MAP = "METADATA_MAP"; // 元数据信息
	public static final String EXP_MODULE_METADATA_KEY = "METADATA_KEY"; // 元数据主键

	// 报表常量
	public static final String EXP_MODULE_REPORT_BASEINFO = "REPORT_BASEINFO";// 基本信息
	public static final String EXP_MODULE_REPORT_CONDITION = "REPORT_CONDITION"; // 查询条件
	public static final String EXP_MODULE_REPORT_SHOWFIELD = "REPORT_SHOWFIELD"; // 显示字段
	public static final String EXP_MODULE_REPORT_DATASCOPE = "REPORT_DATASCOPE"; // 关联数据域
	public static final String EXP_MODULE_REPORT_ORDERBY = "REPORT_ORDERBY"; // 排序字段
	public static final String EXP_MODULE_REPORT_STATISTICS = "REPORT_STATISTICS";// 合计字段
	/**
	 * REPORT_GROUP is a report section key and is distinct from the module type value GROUP and
	 * from the group section key GROUP_BASEINFO. Every value in this class is unique, so a value
	 * identifies exactly one constant.
	 */
	public static final String EXP_MODULE_REPORT_GROUP = "REPORT_GROUP";// 分组
	
	//分组
	public static final String EXP_MODULE_GROUP_BASEINFO = "GROUP_BASEINFO";//基本信息
}
