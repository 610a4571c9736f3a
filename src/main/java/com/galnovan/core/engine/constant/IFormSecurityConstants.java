package com.galnovan.core.engine.constant;

/**
 * 表单数据安全校验常量
 *
 */
public class IFormSecurityConstants {
	/**
	 * 表单提交值中不允许出现的SQL注入、脚本注入关键字
	 */
	public static final String[] SQL_FILLTER_KEY = { "select ", "insert ", "update ", "delete ", "drop ", "truncate ",
			"alter ", "exec ", "execute ", "union ", "declare ", "xp_cmdshell", "SELECT ", "INSERT ", "UPDATE ",
			"DELETE ", "DROP ", "TRUNCATE ", "ALTER ", "EXEC ", "EXECUTE ", "UNION ", "DECLARE ", "<script",
			"<SCRIPT", "javascript:" };
}
