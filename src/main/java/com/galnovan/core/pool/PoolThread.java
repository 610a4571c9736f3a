/*
 * Test thread that borrows one pooled connection, prints whether it got one, and hands it back
 * through DBUtil.close.
 */
package com.galnovan.core.pool;

import com.galnovan.core.db.DBUtil;

import java.sql.Connection;

/**
 * 连接池模拟线程(PoolMain使用)：取得一个连接后归还
 *
 */
public class PoolThread extends Thread {

	@Override
	public void run() {
		Connection conn = ConnectionPool.getInstance().getConnection();
		System.out.println(getName() + " 取得连接:" + (conn != null));
		DBUtil.close(conn, null, null);
	}
}
