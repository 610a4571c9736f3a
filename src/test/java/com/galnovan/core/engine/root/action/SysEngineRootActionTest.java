/*
 * Starts a process and adds bind and instance rows of both types, then runs the process clear. As
 * ZHANGSAN the clear returns an empty body and the process's task remains. As ADMIN it removes the
 * process's runtime and history rows from the Activiti tables, along with every type-1 bind and
 * instance row, while the type-0 rows stay. Those type-0 rows are deleted by the test afterwards.
 */
package com.galnovan.core.engine.root.action;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.db.DBUtil;
import com.galnovan.process.definition.deployment.action.ProcessDesignerActionTest;

/**
 * Engine tools: the super manager empties the process data; DEM data stays.
 */
public class SysEngineRootActionTest extends GalnovanTestCase {

	/**
	 * Counts the rows of a table plus an optional WHERE clause.
	 */
	static int count(String from) {
		return DBUtil.getInt("SELECT COUNT(*) AS C FROM " + from, "C");
	}

	public void testSuperManagerClearsProcessDataOnly() throws Exception {
		login();
		run("/sysEngineRoot_processInitPage.action");
		assertEquals("/WEB-INF/pages/sysEngineRoot/processInitPage.jsp", page());
		String pi = ProcessDesignerActionTest.startProcess(applicationContext);
		// A per-run id below one billion; the two bind rows use it behind the prefixes t8p and
		// t8d.
		long data = System.nanoTime() % 1000000000L;
		// One bind row has ENGINETYPE 1 and points at the process instance; the other has
		// ENGINETYPE 0 and points at the data id.
		DBUtil.executeUpdate("INSERT INTO SYS_ENGINE_FORM_BIND (ID,INSTANCEID,ENGINETYPE) VALUES ('t8p" + data + "'," + pi + ",1),('t8d" + data
				+ "'," + data + ",0)");
		// Two instance rows share the id, one of type 1 and one of type 0.
		DBUtil.executeUpdate("INSERT INTO SYS_INSTANCE_DATA (ID,TYPE) VALUES (" + data + ",1),(" + data + ",0)");

		run("/login_login.action", "userid", "ZHANGSAN", "password", "zhangsan");
		assertEquals("", run("/sysEngineRoot_doClearProcess.action"));
		assertEquals(1, count("ACT_RU_TASK WHERE PROC_INST_ID_='" + pi + "'"));

		login();
		assertEquals("success", run("/sysEngineRoot_doClearProcess.action"));
		assertEquals(0, count("ACT_RU_EXECUTION WHERE PROC_INST_ID_='" + pi + "'"));
		assertEquals(0, count("ACT_HI_PROCINST WHERE PROC_INST_ID_='" + pi + "'"));
		assertEquals(0, count("ACT_HI_TASKINST WHERE PROC_INST_ID_='" + pi + "'"));
		// All type-1 rows are gone, not only this test's.
		assertEquals(0, count("SYS_ENGINE_FORM_BIND WHERE ENGINETYPE=1"));
		assertEquals(0, count("SYS_INSTANCE_DATA WHERE TYPE=1"));
		assertEquals(1, count("SYS_ENGINE_FORM_BIND WHERE ID='t8d" + data + "'"));
		assertEquals(1, count("SYS_INSTANCE_DATA WHERE ID=" + data + " AND TYPE=0"));
		// The clear keeps type-0 rows, so the test removes its own.
		DBUtil.executeUpdate("DELETE FROM SYS_ENGINE_FORM_BIND WHERE ID='t8d" + data + "'");
		DBUtil.executeUpdate("DELETE FROM SYS_INSTANCE_DATA WHERE ID=" + data);
	}
}
