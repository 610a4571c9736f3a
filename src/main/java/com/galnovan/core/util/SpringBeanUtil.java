/*
 * Gives static code access to the Spring bean factory. The container calls setBeanFactory on the
 * managed bean, which stores the factory in a static field. Every static helper then goes through
 * getInstance to that same factory. Spring must have created and configured the bean before any
 * helper is called, or beanFactory is still null.
 */
package com.galnovan.core.util;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

/**
 * SPRING Bean工具
 */
public class SpringBeanUtil implements BeanFactoryAware {
	private static BeanFactory beanFactory = null;
	/**
	 * Cached copy of the container-managed instance.
	 */
	private static SpringBeanUtil servlocator = null;

	@Override
	public void setBeanFactory(BeanFactory factory) throws BeansException {
		SpringBeanUtil.beanFactory = factory;
	}

	public BeanFactory getBeanFactory() {
		return beanFactory;
	}

	public static SpringBeanUtil getInstance() {
		if (servlocator == null) {
			// The first call looks the instance up in the factory itself, so the context must
			// define a bean named "SpringBeanUtil".
			servlocator = (SpringBeanUtil) beanFactory
					.getBean("SpringBeanUtil");
		}
		return servlocator;
	}

	public static Object getBean(String beanId) {
		return SpringBeanUtil.getInstance().getBeanFactory().getBean(beanId);
	}

	public static Object getBean(String beanId, Class clazz) {
		return SpringBeanUtil.getInstance().getBeanFactory()
				.getBean(beanId, clazz);
	}

	public static boolean containsBean(String beanId) {
		return SpringBeanUtil.getInstance().getBeanFactory()
				.containsBean(beanId);
	}

	public static boolean isSingleton(String beanId) {
		return SpringBeanUtil.getInstance().getBeanFactory()
				.isSingleton(beanId);
	}

	public static Class getType(String beanId) {
		return SpringBeanUtil.getInstance().getBeanFactory().getType(beanId);
	}

	public static String[] getAliases(String beanId) {
		return SpringBeanUtil.getInstance().getBeanFactory().getAliases(beanId);
	}
}
