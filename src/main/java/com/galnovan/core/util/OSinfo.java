/*
 * Returns the JVM's os.name system property, the operating system name.
 */
package com.galnovan.core.util;

/**
 * 操作系统信息
 *
 */
public class OSinfo {

	/**
	 * 获取操作系统名称
	 */
	public static String getOSname() {
		return System.getProperty("os.name");
	}
}
