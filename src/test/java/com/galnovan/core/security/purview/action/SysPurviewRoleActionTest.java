/*
 * Grants roles to purview groups. One test goes through the actions from both sides and checks
 * both trees. The other calls the role service from several threads at once and counts the stored
 * rows.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.security.purview.service.SysPurviewRoleService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class SysPurviewRoleActionTest extends PurviewTestCase {

	public void testRoleGrantsShowInBothTreesFromEitherSideAndClear() throws Exception {
		String g = newGroup();
		run("/openUnPurviewRoleIndex.action");
		assertEquals("/WEB-INF/pages/sysPurviewRole/unindex.jsp", page());
		// The role tree must list the role 审批人.
		assertTrue(run("/sysPurviewRole_showRoleTreeJson.action").contains("审批人"));

		assertEquals("success", run("/sysPurviewRole_setRolePuview.action", "purviewid", g, "roleIds", "3"));
		// The group's side of the link is read through the group action's role tree.
		assertEquals("[role_3]", checked(run("/sysPurGroup_openRolePurviewTree.action", "purviewid", g)).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewRole_showPurviewTreeJson.action", "roleId", "3")).toString());
		run("/sysPurviewRole_setRolePuview.action", "purviewid", g, "roleIds", "");
		assertEquals("[]", checked(run("/sysPurviewRole_showPurviewTreeJson.action", "roleId", "3")).toString());
		// Without purviewid the grant is refused with error.
		assertEquals("error", run("/sysPurviewRole_setRolePuview.action", "roleIds", "3"));

		assertEquals("success", run("/sysPurviewRole_setPuviewRole.action", "roleId", "3", "purviewIds", g));
		assertEquals("[role_3]", checked(run("/sysPurGroup_openRolePurviewTree.action", "purviewid", g)).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewRole_showPurviewTreeJson.action", "roleId", "3")).toString());
		run("/sysPurviewRole_setPuviewRole.action", "roleId", "3", "purviewIds", "");
		assertEquals("[]", checked(run("/sysPurGroup_openRolePurviewTree.action", "purviewid", g)).toString());
		run("/sysPurGroup_delete.action", "id", g);
	}

	/**
	 * Twelve calls on six threads assign the group to roles 1, 2, 3, 1, 2, 3 and so on, four times
	 * each. Exactly three rows must remain, one per role, so repeats add no rows and parallel
	 * calls lose none.
	 */
	public void testGrantsToSeveralRolesAtOnceAllLand() throws Exception {
		String g = newGroup();
		SysPurviewRoleService service = (SysPurviewRoleService) applicationContext.getBean("sysPurviewRoleService");
		ExecutorService pool = Executors.newFixedThreadPool(6);
		List<Future<?>> calls = new ArrayList<Future<?>>();
		try {
			for (int i = 0; i < 12; i++) {
				long role = i % 3 + 1;
				calls.add(pool.submit(() -> service.setPurviewList(g, role)));
			}
			for (Future<?> call : calls) {
				// Waits at most 60 seconds per call; get rethrows any exception the service threw,
				// which fails the test.
				call.get(60, TimeUnit.SECONDS);
			}
			assertEquals(3, DBUtil.getInt("SELECT COUNT(*) AS C FROM SYS_PURVIEW_ROLE WHERE PURVIEWID=" + g, "C"));
		} finally {
			pool.shutdown();
			for (long role = 1; role <= 3; role++) {
				// Saving an empty string for each of the three roles clears the rows made above,
				// even when an assertion failed.
				service.setPurviewList("", role);
			}
			run("/sysPurGroup_delete.action", "id", g);
		}
	}
}
