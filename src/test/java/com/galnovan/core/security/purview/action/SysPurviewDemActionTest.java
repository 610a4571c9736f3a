/*
 * Grants a DEM model to a permission group, first from the group's side with setDemPuview and then
 * from the model's side with setPuviewDem. After each grant it checks that both trees show it: the
 * models per group and the groups per model. It also checks that an empty list clears the grant.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.db.DBUtil;

public class SysPurviewDemActionTest extends PurviewTestCase {

	public void testDemGrantsShowInBothTreesFromEitherSideAndClear() throws Exception {
		String g = newGroup(), group = newEngineGroup(), title = "t9d" + System.nanoTime();
		// The DEM row goes in by SQL under a fresh engine group, with only its title, group and
		// master set.
		DBUtil.executeUpdate("INSERT INTO SYS_DEM_ENGINE (TITLE, GROUPID, MASTER) VALUES ('" + title + "', " + group + ", 'ADMIN')");
		String dem = DBUtil.getString("SELECT ID FROM SYS_DEM_ENGINE WHERE TITLE='" + title + "'", "ID");
		run("/openPurviewDemIndex.action", "purviewid", g);
		assertEquals("/WEB-INF/pages/sysPurviewDem/index.jsp", page());
		run("/sysPurviewDem_unindex.action");
		assertEquals("/WEB-INF/pages/sysPurviewDem/unindex.jsp", page());

		assertEquals("success", run("/sysPurviewDem_setDemPuview.action", "purviewid", g, "demIds", dem));
		assertEquals("[dem_" + dem + "]", checked(run("/sysPurviewDem_showTreeJson.action", "purviewid", g)).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewDem_showPurviewTreeByDemJson.action", "demId", dem)).toString());
		run("/sysPurviewDem_setDemPuview.action", "purviewid", g, "demIds", "");
		// Clearing from the group's side also empties the tree seen from the model.
		assertEquals("[]", checked(run("/sysPurviewDem_showPurviewTreeByDemJson.action", "demId", dem)).toString());

		assertEquals("success", run("/sysPurviewDem_setPuviewDem.action", "demId", dem, "purviewIds", g));
		assertEquals("[dem_" + dem + "]", checked(run("/sysPurviewDem_showTreeJson.action", "purviewid", g)).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewDem_showPurviewTreeByDemJson.action", "demId", dem)).toString());
		run("/sysPurviewDem_setPuviewDem.action", "demId", dem, "purviewIds", "");
		assertEquals("[]", checked(run("/sysPurviewDem_showTreeJson.action", "purviewid", g)).toString());

		// Cleanup goes from the DEM row to the engine group that holds it, then to the permission
		// group.
		DBUtil.executeUpdate("DELETE FROM SYS_DEM_ENGINE WHERE ID=" + dem);
		run("/sysEngineGroup_remove.action", "id", group);
		run("/sysPurGroup_delete.action", "id", g);
	}
}
