package com.galnovan.commons;

import java.lang.reflect.Constructor;

/**
 * 反射工具：按类名取得构造方法
 * @ClassName: ClassReflect
 */
public class ClassReflect {

	/**
	 * 根据类名及参数类型取得构造方法
	 * @param className 类全名
	 * @param parameterTypes 构造方法参数类型
	 * @return
	 * @throws ClassNotFoundException 类不存在
	 * @throws NoSuchMethodException 构造方法不匹配
	 */
	public static Constructor getConstructor(String className, Class[] parameterTypes)
			throws ClassNotFoundException, NoSuchMethodException {
		// Trimmed so that stray spaces in a configured name do not break the lookup.
		Class<?> cls = Class.forName(className.trim());
		// Only public constructors are found. A parameter array that matches none throws
		// NoSuchMethodException.
		return cls.getConstructor(parameterTypes);
	}
}
