/*
 * Calls the report data source factory by name, as the report engine would. A name registered in
 * SYS_EXDBSRC_CENTER must yield an entity of type mysql with a live connection. An unregistered
 * name must still yield a live connection, which is closed through DBUtil.
 */
package com.galnovan.core.db.ext.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bios.report.api.usermodel.DataSourceEntity;

import com.galnovan.core.db.DBUtil;

import org.junit.Test;

/**
 * What the report engine does with the plug-in: asks it for a data source by name.
 */
public class ExtReportDataSourceFactoryTest {

	@Test
	public void aConfiguredSourceGivesItsOwnLiveConnection() throws Exception {
		// Deleting before inserting keeps one testdb row even when an earlier run stopped before
		// its final delete.
		DBUtil.executeUpdate("DELETE FROM SYS_EXDBSRC_CENTER WHERE DSRC_NAME='testdb'");
		DBUtil.executeUpdate("INSERT INTO SYS_EXDBSRC_CENTER (DSRC_NAME,DSRC_TYPE,DSRC_DRIVER,DSRC_URL,DSRC_USER,DSRC_PASSWORD) VALUES"
				+ " ('testdb','MySQL Connector/J','org.mariadb.jdbc.Driver','jdbc:mysql://localhost:3306/galnovan','galnovan','galnovan')");
		DataSourceEntity e = new ExtReportDataSourceFactory().getDbDataSource("testdb");
		// The stored type text is a driver name, yet the entity must report mysql.
		assertEquals("mysql", e.getDbType());
		assertTrue(e.getConnection().isValid(2));
		e.getConnection().close();
		DBUtil.executeUpdate("DELETE FROM SYS_EXDBSRC_CENTER WHERE DSRC_NAME='testdb'");
	}

	@Test
	public void anUnknownNameGivesTheSystemDatabase() throws Exception {
		DataSourceEntity e = new ExtReportDataSourceFactory().getDbDataSource("nosuch");
		assertTrue(e.getConnection().isValid(2));
		DBUtil.close(e.getConnection(), null, null);
	}
}
