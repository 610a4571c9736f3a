/*
 * Builds one Commons DBCP BasicDataSource from the JDBCDriver settings on first use and hands out
 * its connections. getInstance is synchronized, so concurrent first callers share one pool, and
 * the settings are read only once, when that instance is built.
 */
package com.galnovan.core.pool;

import com.galnovan.core.db.JDBCDriver;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * 数据库连接池(DBUtil.open使用)，按jdbc.properties(经JDBCDriver读取)建立，
 * 连接关闭时归还连接池
 *
 */
public class ConnectionPool {

	private static ConnectionPool instance;

	private BasicDataSource dataSource;

	private ConnectionPool() {
		JDBCDriver dbconfig = JDBCDriver.getInstance();
		dataSource = new BasicDataSource();
		dataSource.setDriverClassName(dbconfig.getDriverName());
		dataSource.setUrl(dbconfig.getURL());
		dataSource.setUsername(dbconfig.getUserName());
		dataSource.setPassword(dbconfig.getPWD());
		// Both pool sizes arrive as strings; a non-numeric value throws NumberFormatException, and
		// the pool is then not created.
		dataSource.setInitialSize(Integer.parseInt(dbconfig.getIniPoolNum()));
		dataSource.setMaxActive(Integer.parseInt(dbconfig.getMaxSession()));
		System.out.println("==☆★==连接池 URL:" + dbconfig.getURL() + " USERNAME:" + dbconfig.getUserName());
	}

	public static synchronized ConnectionPool getInstance() {
		if (instance == null) {
			instance = new ConnectionPool();
		}
		return instance;
	}

	/**
	 * 获取连接，失败时返回null
	 */
	public Connection getConnection() {
		// Failures are printed and swallowed, so callers must check for a null connection.
		try {
			return dataSource.getConnection();
		} catch (SQLException e) {
			System.err.println("==☆★==获取数据库连接失败......[ERROR]");
			e.printStackTrace(System.err);
			return null;
		}
	}
}
