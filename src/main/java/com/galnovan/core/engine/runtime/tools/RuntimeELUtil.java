/*
 * Replaces %name% macros in a string with values from an ExpressionParamsModel and the current
 * date. Each call builds a fresh map of values, then scans the string once, looks each name up in
 * lower case and copies unknown macros unchanged. One shared instance is created lazily under a
 * lock.
 */
package com.galnovan.core.engine.runtime.tools;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.engine.runtime.el.ExpressionParamsModel;
import com.galnovan.core.organization.context.UserContext;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 运行时宏表达式转换：把值中的%宏名%替换为当前用户、表单、实例等的值，
 * 宏名不区分大小写，未知的宏原样保留
 *
 */
public class RuntimeELUtil {
	/**
	 * Only ASCII letters and underscores form a name, so %a1% stays as it is.
	 */
	private static final Pattern MACRO = Pattern.compile("%([A-Za-z_]+)%");
	private static RuntimeELUtil instance;
	private static Object lock = new Object();

	public static RuntimeELUtil getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new RuntimeELUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 转换值中的宏：%userid% %username% %deptid% %deptno% %deptname% %companyno% %companyname%
	 * %formid% %instanceid% %entityname% %enginetype% %date% %datetime%
	 * @param value
	 * @param model
	 * @return
	 */
	public String convertMacrosValue(String value, ExpressionParamsModel model) {
		Map<String, Object> macros = new HashMap<String, Object>();
		UserContext uc = model.getContext();
		// Without a context, the user, department and company macros stay literal. With a context,
		// its user model must be non-null.
		if (uc != null) {
			macros.put("userid", uc.get_userModel().getUserid());
			macros.put("username", uc.get_userModel().getUsername());
			if (uc.get_deptModel() != null) {
				macros.put("deptid", uc.get_deptModel().getId());
				macros.put("deptno", uc.get_deptModel().getDepartmentno());
				macros.put("deptname", uc.get_deptModel().getDepartmentname());
			}
			if (uc.get_companyModel() != null) {
				macros.put("companyno", uc.get_companyModel().getId());
				macros.put("companyname", uc.get_companyModel().getCompanyname());
			}
		}
		// These keys always exist, so a null value expands to an empty string.
		macros.put("formid", model.getFormid());
		macros.put("instanceid", model.getInstanceid());
		macros.put("entityname", model.getEntityname());
		macros.put("enginetype", model.getEngineType());
		macros.put("date", UtilDate.getNowdate());
		macros.put("datetime", UtilDate.getNowDatetime());
		Matcher m = MACRO.matcher(value);
		StringBuffer result = new StringBuffer();
		while (m.find()) {
			// E.g. %UserId%-%foo% with user id u01 gives u01-%foo%.
			String key = m.group(1).toLowerCase();
			String replacement = macros.containsKey(key) ? String.valueOf(macros.get(key) == null ? "" : macros.get(key)) : m.group();
			// quoteReplacement keeps $ and backslash in values literal.
			m.appendReplacement(result, Matcher.quoteReplacement(replacement));
		}
		m.appendTail(result);
		return result.toString();
	}
}
