package com.galnovan.core.security;

import com.galnovan.core.organization.tools.UserContextUtil;

/**
 * 用户安全权限验证工具
 * 
 * @类路径:com.galnovan.core.security.SecurityUtil
 */
public class SecurityUtil {

	/**
	 * 超级管理员账号
	 */
	public static final String SUPER_MANAGER = "ADMIN";

	private static Object lock = new Object();

	private static SecurityUtil instance;

	/**
	 * 获取当前实例引用
	 */
	public static SecurityUtil getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SecurityUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 当前登录用户是否为超级管理员
	 * 
	 * @return 当前用户账号为ADMIN(不区分大小写，与数据库中账号的比较一致)时返回true
	 */
	public static boolean isSuperManager() {
		return SUPER_MANAGER.equalsIgnoreCase(UserContextUtil.getInstance().getCurrentUserId());
	}

	/**
	 * 用户是否有权管理某对象(分组、表单、模型等)
	 * 
	 * @param userid
	 *            用户账号
	 * @param master
	 *            对象的管理员账号，多个以逗号分隔；为空时不限制
	 * @return 超级管理员、对象未指定管理员或用户在管理员之中时返回true
	 */
	public boolean checkUserSecurity(String userid, String master) {
		if (SUPER_MANAGER.equalsIgnoreCase(userid)) {
			return true;
		}
		if (master == null || master.trim().length() == 0) {
			return true;
		}
		for (String item : master.split(",")) {
			if (item.trim().equalsIgnoreCase(userid)) {
				return true;
			}
		}
		return false;
	}
}
