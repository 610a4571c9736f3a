/*
 * Hands out sequence numbers by key through the sysSequenceDAO bean, which is fetched from Spring
 * with SpringBeanUtil on first use and kept in a static field. The DAO returns each value as a
 * string, which is parsed into an int or a Long.
 */
package com.galnovan.core.util;

import com.galnovan.core.server.sequence.dao.SysSequenceDAO;

import java.sql.Connection;

/**
 * 序列号工具
 */
public class SequenceUtil {
	private static SequenceUtil instance = null;
	private static SysSequenceDAO sysSequenceDAO = null;
	private static Object lock = new Object();

	public static SequenceUtil getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SequenceUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * Asks the DAO for the next value of sequenceKey and parses it, e.g. "42" gives 42; a
	 * non-numeric string makes Integer.valueOf throw NumberFormatException.
	 */
	public int getSequenceIndex(Connection conn, String sequenceKey) {
		if (sysSequenceDAO == null) {
			SpringBeanUtil beanUtil = SpringBeanUtil.getInstance();
			sysSequenceDAO = (SysSequenceDAO) beanUtil
					.getBean("sysSequenceDAO");
		}
		String index = sysSequenceDAO.getSequence(conn, sequenceKey);
		return Integer.valueOf(index);
	}

	public int getSequenceIndex(String sequenceKey) {
		// Passes a null connection, which leaves the choice of connection to the DAO.
		return this.getSequenceIndex(null, sequenceKey);
	}

	public Long getSequenceIndexForLong(String sequenceKey) {
		if (sysSequenceDAO == null) {
			SpringBeanUtil beanUtil = SpringBeanUtil.getInstance();
			sysSequenceDAO = (SysSequenceDAO) beanUtil
					.getBean("sysSequenceDAO");
		}
		// Uses the DAO overload that takes no connection at all.
		String index = sysSequenceDAO.getSequence(sequenceKey);
		return Long.parseLong(index);
	}
}
