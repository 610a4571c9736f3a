/*
 * Saves a database view through the action, then checks it exists in the database and appears in
 * the tree JSON. A save with invalid SQL must be refused, while a valid redefinition under the
 * same id must replace the view. Removing it must drop the view from INFORMATION_SCHEMA.
 */
package com.galnovan.core.engine.dbview.action;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.db.DBUtil;

public class SysEngineDbviewActionTest extends GalnovanTestCase {

	public void testViewIsCreatedUpdatedAndRemoved() throws Exception {
		login();
		// A base-36 nanoTime suffix gives each run its own view name, so views left by earlier
		// runs do not clash.
		String name = "V_T" + Long.toString(System.nanoTime(), 36).toUpperCase();
		assertEquals("success", run("/sysEngineDbview_save.action", "model.groupid", "0", "model.viewName", name,
				"model.title", "序列", "model.viewSql", "SELECT SEQUENCEKEY FROM SYSSEQUENCE"));
		assertEquals("ENGINE_GROUP", DBUtil.getString("SELECT SEQUENCEKEY FROM " + name + " WHERE SEQUENCEKEY='ENGINE_GROUP'", "SEQUENCEKEY"));
		String id = DBUtil.getString("SELECT ID FROM SYS_ENGINE_DBVIEW WHERE VIEWNAME='" + name + "'", "ID");
		assertTrue(run("/sysEngineDbview_treeJson.action").contains(name));

		// A save whose SQL names an unknown column must not report success. The next save shows
		// the view can still be redefined under the same id.
		assertFalse("success".equals(run("/sysEngineDbview_save.action", "model.id", id, "model.groupid", "0", "model.viewName", name,
				"model.title", "序列", "model.viewSql", "SELECT NOSUCHCOLUMN FROM SYSSEQUENCE")));
		assertEquals("success", run("/sysEngineDbview_save.action", "model.id", id, "model.groupid", "0", "model.viewName", name,
				"model.title", "序列", "model.viewSql", "SELECT SEQUENCEKEY, SEQUENCEVALUE FROM SYSSEQUENCE"));
		// The redefined view now also exposes SEQUENCEVALUE, read here for the ENGINE_GROUP row.
		assertTrue(DBUtil.getInt("SELECT SEQUENCEVALUE FROM " + name + " WHERE SEQUENCEKEY='ENGINE_GROUP'", "SEQUENCEVALUE") >= 100);

		assertEquals("success", run("/sysEngineDbview_remove.action", "id", id));
		// Both sides are compared in upper case, and the name was built upper case.
		assertEquals(0, DBUtil.getInt("SELECT COUNT(*) AS C FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_SCHEMA=DATABASE() AND UPPER(TABLE_NAME)='" + name + "'", "C"));
	}
}
