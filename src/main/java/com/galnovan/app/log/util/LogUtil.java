/*
 * Inserts one SYS_LOG row per call over a JDBC connection from DBUtil. Each row is stamped with
 * the current user from UserContextUtil and the current time.
 */
package com.galnovan.app.log.util;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.organization.tools.UserContextUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * 系统操作日志，写入表SYS_LOG
 */
public class LogUtil {

	private static LogUtil instance;

	private static Object lock = new Object();

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static LogUtil getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new LogUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 记录一条操作日志，操作人为当前登录用户
	 * 
	 * @param objid 操作对象ID
	 * @param title 日志标题
	 * @param content 日志内容
	 */
	public void addLog(Long objid, String title, String content) {
		Connection conn = DBUtil.open();
		PreparedStatement pstat = null;
		try {
			pstat = conn.prepareStatement("INSERT INTO SYS_LOG(OBJID,TITLE,CONTENT,USERID,CREATEDATE) VALUES(?,?,?,?,?)");
			pstat.setObject(1, objid);
			pstat.setString(2, title);
			pstat.setString(3, content);
			pstat.setString(4, UserContextUtil.getInstance().getCurrentUserId());
			pstat.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
			pstat.executeUpdate();
		} catch (SQLException e) {
			// SQL errors are only printed, so the caller is not told that the insert failed. The
			// finally block still releases the connection and statement.
			e.printStackTrace();
		} finally {
			DBUtil.close(conn, pstat, null);
		}
	}
}
