/*
 * Grants the user ZHANGSAN to a new purview group from the group side and from the user side. Each
 * time it checks the group's user tree and the user's group tree, then clears with an empty list.
 * It also opens the three user pages.
 */
package com.galnovan.core.security.purview.action;

public class SysPurviewUserActionTest extends PurviewTestCase {

	public void testUserGrantsShowInBothTreesFromEitherSideAndClear() throws Exception {
		String g = newGroup();
		run("/openPurviewUserIndex.action", "purviewid", g);
		assertEquals("/WEB-INF/pages/sysPurviewUser/index.jsp", page());
		run("/openUnPurviewUserIndex.action");
		assertEquals("/WEB-INF/pages/sysPurviewUser/unindex.jsp", page());
		run("/sysPurviewUser_userPurviewIndex.action");
		assertEquals("/WEB-INF/pages/sysPurviewUser/userPurviewIndex.jsp", page());

		assertEquals("success", run("/sysPurviewUser_setUserPuview.action", "purviewid", g, "userList", "ZHANGSAN"));
		// The user is found in the group's tree when it is opened at department 3 of node type
		// dept.
		assertEquals("[user_ZHANGSAN]", checked(run("/sysPurviewUser_showTreeJson.action", "purviewid", g, "id", "3", "nodeType", "dept")).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewUser_showPurviewTreeByUserJson.action", "userid", "ZHANGSAN")).toString());
		// An empty userList removes the group's users, so the user's tree then lists no group.
		run("/sysPurviewUser_setUserPuview.action", "purviewid", g, "userList", "");
		assertEquals("[]", checked(run("/sysPurviewUser_showPurviewTreeByUserJson.action", "userid", "ZHANGSAN")).toString());

		assertEquals("success", run("/sysPurviewUser_setPuviewUser.action", "userid", "ZHANGSAN", "purviewIds", g));
		assertEquals("[user_ZHANGSAN]", checked(run("/sysPurviewUser_showTreeJson.action", "purviewid", g, "id", "3", "nodeType", "dept")).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewUser_showPurviewTreeByUserJson.action", "userid", "ZHANGSAN")).toString());
		// An empty purviewIds takes the user out of the group again.
		run("/sysPurviewUser_setPuviewUser.action", "userid", "ZHANGSAN", "purviewIds", "");
		assertEquals("[]", checked(run("/sysPurviewUser_showTreeJson.action", "purviewid", g, "id", "3", "nodeType", "dept")).toString());
		run("/sysPurGroup_delete.action", "id", g);
	}
}
