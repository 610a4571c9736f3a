/*
 * Keeps one Hibernate Session per thread in a ThreadLocal. getSession reuses the thread's open
 * session or opens a new one from the Spring sessionFactory bean, and closeSession clears the slot
 * and closes it. Each thread should pair the two calls.
 */
package com.galnovan.core.util;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * Hibernate Session工具：为当前线程打开、关闭一个Session
 * SessionFactory取Spring的sessionFactory Bean
 *
 */
public class HibernateUtil {

	private static final ThreadLocal<Session> session = new ThreadLocal<Session>();

	/**
	 * 获取当前线程的Session，没有时打开一个
	 */
	public static Session getSession() {
		Session s = session.get();
		// A session that exists but is closed is replaced, just as a missing one is.
		if (s == null || !s.isOpen()) {
			s = ((SessionFactory) SpringBeanUtil.getBean("sessionFactory")).openSession();
			session.set(s);
		}
		return s;
	}

	/**
	 * 关闭当前线程的Session
	 */
	public static void closeSession() {
		Session s = session.get();
		// The slot is cleared before close, so even if close throws, the next getSession opens a
		// fresh session.
		session.set(null);
		if (s != null) {
			s.close();
		}
	}
}
