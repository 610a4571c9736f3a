/*
 * Builds a printable stack trace of the calling thread.
 */
package com.galnovan.commons;

/**
 * 类运行信息
 * @ClassName: ClassInfo
 */
public class ClassInfo {

	/**
	 * 取得当前线程的调用堆栈，每行一个调用点
	 * @return
	 */
	public static String getThreadStackTraces() {
		StringBuilder sb = new StringBuilder();
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		// 跳过getStackTrace及本方法自身
		for (int i = 2; i < elements.length; i++) {
			// Each frame goes on its own line in the usual at format, so the result starts with a
			// line break.
			sb.append("\n\tat ").append(elements[i]);
		}
		return sb.toString();
	}
}
