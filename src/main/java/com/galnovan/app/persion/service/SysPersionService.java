/*
 * Stores one value per user and key in SYS_PERSION_CONFIG over a JDBC connection from DBUtil. It
 * first deletes any existing rows for that pair and then inserts a new one.
 */
package com.galnovan.app.persion.service;

import com.galnovan.core.db.DBUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 个人配置：每个用户每个配置项一行(SYS_PERSION_CONFIG)
 *
 */
public class SysPersionService {
	private static final Log log = LogFactory.getLog(SysPersionService.class);

	/**
	 * 保存用户的配置项，替换该用户已有的同名配置
	 * @param title 配置标题
	 * @param userid 用户账号
	 * @param key 配置项，如皮肤设置skinLayoutSet
	 * @param value 配置值
	 */
	public void saveConfig(String title, String userid, String key, String value) {
		Connection conn = DBUtil.open();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM SYS_PERSION_CONFIG WHERE USERID=? AND CONFIGKEY=?");
			stmt.setString(1, userid);
			stmt.setString(2, key);
			stmt.executeUpdate();
			// The delete statement is closed here because the variable is reused for the insert,
			// and finally closes only the last statement.
			stmt.close();
			stmt = conn.prepareStatement("INSERT INTO SYS_PERSION_CONFIG (USERID, CONFIGKEY, TITLE, CONFIGVALUE) VALUES (?,?,?,?)");
			stmt.setString(1, userid);
			stmt.setString(2, key);
			stmt.setString(3, title);
			stmt.setString(4, value);
			stmt.executeUpdate();
		} catch (SQLException e) {
			// Errors are logged and not rethrown, so the caller cannot tell whether the value was
			// saved.
			log.error("保存个人配置失败", e);
		} finally {
			DBUtil.close(conn, stmt, null);
		}
	}
}
