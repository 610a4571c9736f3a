/*
 * Grants mobile navigation entries to a new purview group, reads them back level by level, then
 * clears them.
 */
package com.galnovan.core.security.purview.action;

public class SysPurviewMoblieNavActionTest extends PurviewTestCase {

	public void testMobileNavigationIsGrantedReadBackAndCleared() throws Exception {
		String g = newGroup();
		run("/sys_openpurview_moblieNav.action", "id", g);
		assertEquals("/WEB-INF/pages/sysPurviewMoblieNav/openpurview.jsp", page());
		// The busy connection count must be the same after the save as before, so the save hands
		// back every connection it takes.
		int busy = busyConnections();
		assertEquals("success", run("/sysPurviewMoblieNav_setpurview.action", "purviewid", g, "navigation", "SYS_1,NODE_3"));
		assertEquals(busy, busyConnections());
		// Each entry shows only at its own level: SYS_1 at the root, NODE_3 under node 2 of type
		// NODE, and nothing under SYS 1.
		assertEquals("[SYS_1]", checked(run("/sysPurviewMoblieNav_loadPurviewJSON.action", "purviewid", g)).toString());
		assertEquals("[]", checked(run("/sysPurviewMoblieNav_loadPurviewJSON.action", "purviewid", g, "id", "1", "nodeType", "SYS")).toString());
		assertEquals("[NODE_3]", checked(run("/sysPurviewMoblieNav_loadPurviewJSON.action", "purviewid", g, "id", "2", "nodeType", "NODE")).toString());

		run("/sysPurviewMoblieNav_setpurview.action", "purviewid", g, "navigation", "");
		assertEquals("[]", checked(run("/sysPurviewMoblieNav_loadPurviewJSON.action", "purviewid", g)).toString());
		assertEquals("error", run("/sysPurviewMoblieNav_setpurview.action", "navigation", "SYS_1"));
		run("/sysPurGroup_delete.action", "id", g);
	}
}
