/*
 * Numeric codes 0, 1 and 2 for three navigation filter kinds: design layout, permission matrix and
 * first/second-level navigation link.
 */
package com.galnovan.app.constant;

public class NavFilterTypeConstant {
	/**
	 * 设计布局过滤
	 */
	public static Long NAV_FILTER_DESIGN = new Long(0);
	/**
	 * 权限矩阵过滤
	 */
	public static Long NAV_FILTER_PURVIEW = new Long(1);
	/**
	 * 一级/二级导航关联过滤
	 */
	public static Long NAV_FILTER_NAV = new Long(2);
}
