/*
 * Links a navigation node to a new purview group from the navigation side and a directory from the
 * group side. Each link is checked in the other side's tree before it is cleared.
 */
package com.galnovan.core.security.purview.action;

public class SysPurviewNavActionTest extends PurviewTestCase {

	public void testNavigationGrantsShowInBothTreesFromEitherSideAndClear() throws Exception {
		String g = newGroup();
		run("/openUnPurviewNavIndex.action");
		assertEquals("/WEB-INF/pages/sysPurviewNav/unindex.jsp", page());

		// A navigation item is named by navType and navId; the group side encodes the same pair as
		// type_id, e.g. NODE_5 or DIR_3.
		assertEquals("success", run("/sysPurviewNav_setPuviewNav.action", "navType", "NODE", "navId", "5", "purviewIds", g));
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewNav_showPurviewTreeJson.action", "navType", "NODE", "navId", "5")).toString());
		// NODE_5 shows as checked in the group's tree when that tree is opened at node 4 of type
		// NODE.
		assertEquals("[NODE_5]", checked(run("/sysPurGroup_loadPurviewJSON.action", "purviewid", g, "id", "4", "nodeType", "NODE")).toString());
		run("/sysPurviewNav_setPuviewNav.action", "navType", "NODE", "navId", "5", "purviewIds", "");
		assertEquals("[]", checked(run("/sysPurGroup_loadPurviewJSON.action", "purviewid", g, "id", "4", "nodeType", "NODE")).toString());

		run("/sysPurGroup_setpurview.action", "purviewid", g, "navigation", "DIR_3");
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewNav_showPurviewTreeJson.action", "navType", "DIR", "navId", "3")).toString());
		run("/sysPurGroup_setpurview.action", "purviewid", g, "navigation", "");
		assertEquals("[]", checked(run("/sysPurviewNav_showPurviewTreeJson.action", "navType", "DIR", "navId", "3")).toString());
		run("/sysPurGroup_delete.action", "id", g);
	}
}
