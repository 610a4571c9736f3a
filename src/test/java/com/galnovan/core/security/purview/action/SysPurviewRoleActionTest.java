package com.galnovan.core.security.purview.action;

public class SysPurviewRoleActionTest extends PurviewTestCase {

	public void testRoleGrantsShowInBothTreesFromEitherSideAndClear() throws Exception {
		String g = newGroup();
		run("/openUnPurviewRoleIndex.action");
		assertEquals("/WEB-INF/pages/sysPurviewRole/unindex.jsp", page());
		assertTrue(run("/sysPurviewRole_showRoleTreeJson.action").contains("审批人"));

		assertEquals("success", run("/sysPurviewRole_setRolePuview.action", "purviewid", g, "roleIds", "3"));
		assertEquals("[role_3]", checked(run("/sysPurGroup_openRolePurviewTree.action", "purviewid", g)).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewRole_showPurviewTreeJson.action", "roleId", "3")).toString());
		run("/sysPurviewRole_setRolePuview.action", "purviewid", g, "roleIds", "");
		assertEquals("[]", checked(run("/sysPurviewRole_showPurviewTreeJson.action", "roleId", "3")).toString());
		assertEquals("error", run("/sysPurviewRole_setRolePuview.action", "roleIds", "3"));

		assertEquals("success", run("/sysPurviewRole_setPuviewRole.action", "roleId", "3", "purviewIds", g));
		assertEquals("[role_3]", checked(run("/sysPurGroup_openRolePurviewTree.action", "purviewid", g)).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewRole_showPurviewTreeJson.action", "roleId", "3")).toString());
		run("/sysPurviewRole_setPuviewRole.action", "roleId", "3", "purviewIds", "");
		assertEquals("[]", checked(run("/sysPurGroup_openRolePurviewTree.action", "purviewid", g)).toString());
		run("/sysPurGroup_delete.action", "id", g);
	}
}
