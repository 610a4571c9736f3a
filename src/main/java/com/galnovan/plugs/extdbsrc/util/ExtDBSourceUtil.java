/*
 * Finds an external data source's settings by name in the platform database and opens a JDBC
 * connection from those settings. open takes the model that getExdbModelForName returns, so the
 * lookup comes first and its null result must be checked before calling open. Both methods print
 * failures to standard error and return null instead of throwing.
 */
package com.galnovan.plugs.extdbsrc.util;

import com.galnovan.core.db.DBUtil;
import com.galnovan.plugs.extdbsrc.model.SysExdbsrcCenter;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 外部数据源工具：读取外部数据源设置（SYS_EXDBSRC_CENTER），并打开其数据库连接
 */
public class ExtDBSourceUtil {
	private static ExtDBSourceUtil instance = null;
	private static Object lock = new Object();

	/**
	 * Creates the shared instance on the first call and checks again inside the lock, so two
	 * racing first callers do not both construct it.
	 */
	public static ExtDBSourceUtil getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new ExtDBSourceUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 按名称取得外部数据源设置
	 * @param dsName 数据源名称
	 * @return 数据源设置，未设置时返回null
	 */
	public SysExdbsrcCenter getExdbModelForName(String dsName) {
		SysExdbsrcCenter model = null;
		String sql = "SELECT ID,DSRC_NAME,DSRC_TYPE,DSRC_DRIVER,DSRC_URL,DSRC_USER,DSRC_PASSWORD FROM "
				+ SysExdbsrcCenter.DATABASE_ENTITY + " WHERE DSRC_NAME=?";
		// If DBUtil.open throws, the exception is not caught here, because the call sits before
		// the try. The finally below closes the connection, statement and result set.
		Connection conn = DBUtil.open();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql);
			ps.setString(1, dsName);
			rs = ps.executeQuery();
			// Only the first matching row is read. If several rows share the name, which one is
			// returned depends on the database's row order.
			if (rs.next()) {
				model = new SysExdbsrcCenter();
				model.setId(rs.getLong("ID"));
				model.setDsrcName(rs.getString("DSRC_NAME"));
				model.setDsrcType(rs.getString("DSRC_TYPE"));
				model.setDsrcDriver(rs.getString("DSRC_DRIVER"));
				model.setDsrcUrl(rs.getString("DSRC_URL"));
				model.setDsrcUser(rs.getString("DSRC_USER"));
				model.setDsrcPassword(rs.getString("DSRC_PASSWORD"));
			}
		} catch (Exception e) {
			// Any error is printed with the SQL text and swallowed, so the caller gets null just
			// as it would for an unknown name.
			System.err.println("[出错SQL语句]" + sql);
			e.printStackTrace(System.err);
		} finally {
			DBUtil.close(conn, ps, rs);
		}
		return model;
	}

	/**
	 * 打开外部数据源的数据库连接
	 * @param model 数据源设置
	 * @return 数据库连接，连接失败时返回null
	 */
	public Connection open(SysExdbsrcCenter model) {
		try {
			// Loads the driver class by name so that it can register with DriverManager. A wrong
			// class name lands in the catch below and yields null.
			Class.forName(model.getDsrcDriver());
			return DriverManager.getConnection(model.getDsrcUrl(), model.getDsrcUser(), model.getDsrcPassword());
		} catch (Exception e) {
			// model must not be null. A null model throws inside the try, and this line then
			// throws again while reading its name, so a NullPointerException reaches the caller.
			System.err.println("[外部数据源连接失败]" + model.getDsrcName() + " " + model.getDsrcUrl());
			e.printStackTrace(System.err);
			return null;
		}
	}
}
