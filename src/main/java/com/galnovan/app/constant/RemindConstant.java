/*
 * Keys and display names for five reminder channels: SMS, email, system message, instant messaging
 * and WeChat. Each key begins with an underscore and pairs with the name constant that has the
 * same suffix.
 */
package com.galnovan.app.constant;

public class RemindConstant {

	//数据库保存数据项关键字
    public static final String R_KEY_SMS = "_sms";
    public static final String R_KEY_EMAIL = "_email";
    public static final String R_KEY_SYSMSG = "_sysmsg";
    public static final String R_KEY_IM = "_im";
    public static final String R_KEY_WEIXIN = "_weixin";
    
    //数据库保存数据项名称
    public static final String R_NAME_SMS = "短信提醒";
    public static final String R_NAME_EMAIL = "邮件提醒";
    public static final String R_NAME_SYSMSG = "系统消息";
    public static final String R_NAME_IM = "即时通讯";
    public static final String R_NAME_WEIXIN = "微信提醒";
}
