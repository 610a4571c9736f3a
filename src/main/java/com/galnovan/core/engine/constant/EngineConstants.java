/*
 * Defines shared constants for the form engine: element kinds, stored data types, display types,
 * JavaScript function name affixes, a comma escape token, form and instance type codes, and markup
 * fragments used when fields are rendered. Some display labels have the same text as data type
 * labels (number, date and date-time), so a raw string alone cannot show which group it came from.
 * The form type codes are the strings "0" and "1", while the instance type codes are Long objects
 * made with new Long. Compare those Long codes with equals, because == checks object identity.
 */
package com.galnovan.core.engine.constant;

/**
 * 表单引擎变量配置类
 *
 */
public class EngineConstants {
	//表单元素类型
	public static final String MAP_MAP_ENTITY = "实体字段";
	/**
	 * The two element kind labels are this one and MAP_MAP_ENTITY, so a field is either an entity
	 * field or a virtual one.
	 */
	public static final String MAP_MAP_VIRTUAL = "虚拟字段";
	
	//字段类型
	public static final String MAP_TYPE_NUMBER = "数值";
	public static final String MAP_TYPE_TEXT = "字符";
	public static final String MAP_TYPE_DATE = "日期";
	public static final String MAP_TYPE_DATETIME = "日期时间";
	public static final String MAP_TYPE_MEMO = "文本";
	/**
	 * Unlike the other data type labels, this value is an ASCII token rather than a Chinese label.
	 */
	public static final String MAP_TYPE_LONG = "LONG";
	
	//显示类型
	public static final String MAP_DISPLAY_NUMBER = "数值";
	/**
	 * Display labels from here on are compared as exact strings, and a few of them (number, date,
	 * date-time) have the same text as the data type labels above.
	 */
	public static final String MAP_DISPLAY_DATE = "日期";
	public static final String MAP_DISPLAY_DATETIME = "日期时间";
	public static final String MAP_DISPLAY_TIME = "时间";
	public static final String MAP_DISPLAY_MULTI_LINE = "多行";
	public static final String MAP_DISPLAY_HTML_EDIT = "HTML排版";
	public static final String MAP_DISPLAY_HTML_ADVANCE_EDIT = "高级排版";
	public static final String MAP_DISPLAY_LINE = "单行";
	public static final String MAP_DISPLAY_RADIO = "单选按纽组";
	public static final String MAP_DISPLAY_CHECK = "复选框";
	public static final String MAP_DISPLAY_COMBOX = "列表";
	public static final String MAP_DISPLAY_REF_COMBOX = "参考列表";
	public static final String MAP_DISPLAY_BUTTON = "按钮";
	public static final String MAP_DISPLAY_MONEY="货币";
	public static final String MAP_DISPLAY_FILE = "附件";
	public static final String MAP_DISPLAY_URL = "URL";
	public static final String MAP_DISPLAY_WEBSERVICE="WebService";
	public static final String MAP_DISPLAY_CACHET = "电子印章";
	public static final String MAP_DISPLAY_WORD = "WORD批注";
	public static final String MAP_DISPLAY_EXCEL = "EXCEL批注";
	public static final String MAP_DISPLAY_SIGNATURE = "表单印章";
	public static final String MAP_DISPLAY_DICT = "数据字典";
	public static final String MAP_DISPLAY_UTCPOSTIL="UTC批注";
	public static final String MAP_DISPLAY_DEPRT_TREE1="部门字典-1";
	public static final String MAP_DISPLAY_DEPRT_TREE2="部门字典-2";
	public static final String MAP_DISPLAY_DEPRT_TREE3="部门字典-3";
	public static final String MAP_DISPLAY_XML_REPORT="动态报表";
	public static final String MAP_DISPLAY_FORM_TRANSCATION="表单数据传输";
	public static final String MAP_DISPLAY_ADDRESS = "地址簿";
	public static final String MAP_DISPLAY_AIP = "AIP插件";
	public static final String MAP_DISPLAY_PLAN = "协同日程";
	
	//子表头
	public final static String MAP_SUB_SHEET="字段子表";
	
	//JS函数前缀
	public final static String JAVASCRIPT_FUNCTIONNAME_PREFIX="_fun";
	//JS函数后缀
	public final static String JAVASCRIPT_FUNCTIONNAME_SUFFIX="fun_";
	
	//逗号转义字符串
	public final static String JSON_ESCAPE_COMMA_LABLE="@_@";
	/**
	 * Pairs with JSON_ESCAPE_COMMA_LABLE: that token stands for a literal comma, and this is the
	 * comma it represents.
	 */
	public final static String JSON_ESCAPE_COMMA_VALUE=",";
	
	/**
	 * 系统表单类型（数据定义）
	 */
	public final static String SYS_ENGINE_FORM_TYPE1="0";
	/**
	 * 系统表单类型（流程表单）
	 */
	public final static String SYS_ENGINE_FORMTYPE2="1";
	/**
	 * 表单实例类型：报表
	 */
	public final static Long SYS_INSTANCE_TYPE_REPORT=new Long("2");
	/**
	 * 表单实例类型：流程
	 */
	public final static Long SYS_INSTANCE_TYPE_PROCESS=new Long("1");
	/**
	 * 表单实例类型：数据定义
	 */
	public final static Long SYS_INSTANCE_TYPE_DEM=new Long("0");
	
	/**
	 * This is raw HTML, so it shows as a red asterisk only when output unescaped; escaped output
	 * shows the tag text.
	 */
	public final static String NOTNULL_FIELD_SUFFIX = "<font color='red'>*</font>";//非空字段的后缀
	
	/**
	 * For example, a subform field named AMOUNT is rendered as SUBFORM_AMOUNT.
	 */
	public static final String IFORM_SUBFORM_PREFIX = "SUBFORM_";//子表的字段渲染前需要加SUBFORM_
}
