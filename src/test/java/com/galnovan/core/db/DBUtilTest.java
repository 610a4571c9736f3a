/*
 * Plain JUnit tests, outside the Struts base class. The first opens and closes a pooled
 * connection, then runs create, delete, insert, select and drop through DBUtil's static helpers on
 * a scratch table. The second shows a failing statement returns the error status instead of
 * throwing.
 */
package com.galnovan.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.sql.Connection;

import org.junit.Test;

/**
 * DBUtil writes and reads MariaDB through the program's own jdbc.properties and ConnectionPool.
 */
public class DBUtilTest {

	@Test
	public void writesAndReadsThroughThePool() throws Exception {
		Connection conn = DBUtil.open();
		assertNotNull(conn);
		DBUtil.close(conn, null, null);
		DBUtil.executeUpdate("CREATE TABLE IF NOT EXISTS T_DBUTIL_TEST (ID INT, NAME VARCHAR(20))");
		// Clears rows left by an earlier run that stopped before the drop, so the insert count and
		// COUNT(*) both stay at 1.
		DBUtil.executeUpdate("DELETE FROM T_DBUTIL_TEST WHERE ID>0");
		assertEquals(1, DBUtil.executeUpdate("INSERT INTO T_DBUTIL_TEST (ID, NAME) VALUES (7, 'seven')"));
		assertEquals("seven", DBUtil.getString("SELECT NAME FROM T_DBUTIL_TEST WHERE ID=7", "NAME"));
		assertEquals(1, DBUtil.getInt("SELECT COUNT(*) AS C FROM T_DBUTIL_TEST WHERE ID=7", "C"));
		DBUtil.executeUpdate("DROP TABLE T_DBUTIL_TEST");
	}

	@Test
	public void badSqlReportsAnError() {
		assertEquals(DBUtil.SQL_EXECUTE_STATUS_ERROR, DBUtil.executeUpdate("INSERT INTO NO_SUCH_TABLE VALUES (1)"));
	}
}
