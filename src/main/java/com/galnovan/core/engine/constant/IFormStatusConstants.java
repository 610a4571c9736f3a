/*
 * Defines runtime constants for the form engine: runtime type names, page states, field states and
 * string identifiers for field input types. Page states are Long objects made with new Long, so
 * they must be compared with equals. Field states are primitive ints spaced by ten: 10 read, 20
 * modify, 30 hidden and 40 hidden by a process step.
 */
package com.galnovan.core.engine.constant;

/**
 * iForm表单引擎状态类
 *
 */
public class IFormStatusConstants {

	public final static String FORM_RUNTIME_TYPE_DEM="DEM";
	public final static String FORM_RUNTIME_TYPE_PROCESS="PROCESS";
	
	/**
	 * Read is 0 and modify is 1, so any other Long value matches neither page state.
	 */
	public final static Long FORM_PAGE_READ=new Long("0");//页面纯浏览状态
	public final static Long FORM_PAGE_MODIFY=new Long("1");//页面可修改状态
	
	public final static int FORM_FIELD_READ=10; 		//浏览状态
	public final static int FORM_FIELD_MODIFY=20;	//编辑状态
	public final static int FORM_FIELD_HIDDEN=30;	//隐藏表
	public final static int FORM_FIELD_PROCESS_STEP_HIDDEN=40;	//工作流步骤设置隐藏表单元素
		
	/**
	 * Type identifiers mix letter cases (TxtBox, checkbox, upload), and String.equals matches only
	 * the exact spelling given here.
	 */
	public final static String FORM_FIELD_TYPE_TXTBOX="TxtBox";	//字符型输入框
	public final static String FORM_FIELD_TYPE_TXTBOX_READONLY="TxtBox_Readonly";	//字符串不可编辑类型
	public final static String FORM_FIELD_TYPE_TXTBOX_DATE="TxtBox_date";//日期类型，继承TxtBox
	/**
	 * Shares the TxtBox_date prefix with the plain date type but has a different suffix, so an
	 * exact-value check treats it as a separate type.
	 */
	public final static String FORM_FIELD_TYPE_TXTBOX_ISO_DATE="TxtBox_dateISO";
	public final static String FORM_FIELD_TYPE_TXTBOX_DATE_TIME="TxtBox_dateTime";//日期时间类型，继承TxtBox
	public final static String FORM_FIELD_TYPE_TXTBOX_TIME="TxtBox_time";//时间类型，继承TxtBox
	public final static String FORM_FIELD_TYPE_TXTBOX_MONEY="TxtBox_Money";//数值型货币，继承TxtBox
	public final static String FORM_FIELD_TYPE_TXTBOX_MAIL="TxtBox_mail";
	public final static String FORM_FIELD_TYPE_TXTBOX_NUMBER="TxtBox_number";
	public final static String FORM_FIELD_TYPE_TXTBOX_URL="TxtBox_url";//URL类型，继承TxtBox
	public final static String FORM_FIELD_TYPE_TXTAREA="TxtArea";//文本框
	public final static String FORM_FIELD_TYPE_RADIOBTN="RadioBtn";//单选按钮
	public final static String FORM_FIELD_TYPE_CHECKBOX = "checkbox";//复选框
	public final static String FORM_FIELD_TYPE_COMBOX="Combox";//下拉框
	public final static String FORM_FIELD_TYPE_HIDDEN="Hidden";//隐藏域
	public final static String FORM_FIELD_TYPE_READONLY="Readonly";//文本型只读域
	/**
	 * The numeric and money calculated types differ only by the Money suffix, so code that handles
	 * one must test for the other separately.
	 */
	public final static String FORM_FIELD_TYPE_CALCULATE="calculate"; //计算字段 数值
	public final static String FORM_FIELD_TYPE_CALCULATE_MONEY="calculateMoney"; //计算字段 货币
	public final static String FORM_FIELD_TYPE_AUTHORITYCHOOSER="AuthorityChooser";//授权控件
	public final static String FORM_FIELD_TYPE_DICTIONARYCHOOSER = "DictionaryChooser";//数据字典控件
	public final static String FORM_FIELD_TYPE_RADIOBOOK="RadioBook";//弹出式窗口，只支持选择一个人
	public final static String FORM_FIELD_TYPE_FI_SUBJECT= "fiSubject";//可支持自定义扩展的弹出式树，为fiSubJect类内容提供支持
	public final static String FORM_FIELD_TYPE_MULTIBOOK="MultiBook";//弹出式窗口，支持多人或者虚拟职务，或者自定义类，提供支持
	public final static String FORM_FIELD_TYPE_DEPTBOOK="DeptBook";//弹出式窗口，支持选择部门树
	public final static String FORM_FIELD_TYPE_IFRAME="Iframe";//弹入IFRAME窗口
	public final static String FORM_FIELD_TYPE_UPLOAD="upload";//上传控件
	public final static String FORM_FIELD_IMG_UPLOAD = "imgUpload";//图片上传控件
	
	/**
	 * Here the constant name and its value follow different words, so searching for one will not
	 * find the other.
	 */
	public final static String FORM_FIELD_TYPE_WEBOFFICE = "gov_word";//政务word
	
	public final static String FORM_FIELD_TYPE_PROCESSFORMNO="processFormNo";//自动生成流水号
	public final static String FORM_FIELD_TYPE_WBS_DIRECTORY = "fiWBSTree";//动态弹出
	public final static String FORM_FIELD_TYPE_ADV_RICH_TEXT = "advancedRichtext";//高级排版
	public final static String FORM_FIELD_TYPE_SINGLE_RICH_TEXT = "simpleRichtext";//简单排版
}
