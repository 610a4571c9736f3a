/*
 * Grants a process to a new purview group from the group side and from the process side, checking
 * both trees each time and clearing with an empty list. The process is only a row in
 * PROCESS_DEF_DEPLOY under a new engine group, so nothing is deployed to the engine.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.db.DBUtil;

public class SysPurviewProcessActionTest extends PurviewTestCase {

	public void testProcessGrantsShowInBothTreesFromEitherSideAndClear() throws Exception {
		// The nanoTime suffix keeps the definition id unique across runs, so the lookup by
		// ACT_DEF_ID finds just this row.
		String g = newGroup(), group = newEngineGroup(), def = "t9p" + System.nanoTime() + ":1:1";
		DBUtil.executeUpdate("INSERT INTO PROCESS_DEF_DEPLOY (GROUPID, ACT_DEF_ID, TITLE, STATUS) VALUES (" + group + ", '" + def + "', 'p', 1)");
		String id = DBUtil.getString("SELECT ID FROM PROCESS_DEF_DEPLOY WHERE ACT_DEF_ID='" + def + "'", "ID");
		run("/openPurviewProcessIndex.action", "purviewid", g);
		assertEquals("/WEB-INF/pages/sysPurviewProcess/index.jsp", page());
		run("/openUnPurviewProcessIndex.action");
		assertEquals("/WEB-INF/pages/sysPurviewProcess/unindex.jsp", page());

		// Grants go in by definition id, but the tree names the node by the row's ID, as
		// process_<id>.
		assertEquals("success", run("/sysPurviewProcess_setProcessPuview.action", "purviewid", g, "processList", def));
		assertEquals("[process_" + id + "]", checked(run("/sysPurviewProcess_showTreeJson.action", "purviewid", g)).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewProcess_showPurviewTreeByProcessJson.action", "actdefid", def)).toString());
		run("/sysPurviewProcess_setProcessPuview.action", "purviewid", g, "processList", "");
		assertEquals("[]", checked(run("/sysPurviewProcess_showPurviewTreeByProcessJson.action", "actdefid", def)).toString());

		assertEquals("success", run("/sysPurviewProcess_setPuviewProcess.action", "actdefid", def, "purviewIds", g));
		assertEquals("[process_" + id + "]", checked(run("/sysPurviewProcess_showTreeJson.action", "purviewid", g)).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewProcess_showPurviewTreeByProcessJson.action", "actdefid", def)).toString());
		run("/sysPurviewProcess_setPuviewProcess.action", "actdefid", def, "purviewIds", "");
		assertEquals("[]", checked(run("/sysPurviewProcess_showTreeJson.action", "purviewid", g)).toString());

		// The row is deleted before its engine group is removed, and the purview group goes last.
		DBUtil.executeUpdate("DELETE FROM PROCESS_DEF_DEPLOY WHERE ID=" + id);
		run("/sysEngineGroup_remove.action", "id", group);
		run("/sysPurGroup_delete.action", "id", g);
	}
}
