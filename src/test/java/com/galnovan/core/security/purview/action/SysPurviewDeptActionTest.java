/*
 * Checks department grants for a new purview group from both sides: first the group is given
 * departments, then a department is given groups. Each time the grant must appear in both trees
 * and vanish when an empty list is saved. run dispatches an action path with alternating parameter
 * names and values and returns the result, and page gives the view it forwarded to.
 */
package com.galnovan.core.security.purview.action;

public class SysPurviewDeptActionTest extends PurviewTestCase {

	public void testDepartmentGrantsShowInBothTreesFromEitherSideAndClear() throws Exception {
		String g = newGroup();
		run("/openPurviewDeptIndex.action", "purviewid", g);
		assertEquals("/WEB-INF/pages/sysPurviewDept/index.jsp", page());
		run("/openUnPurviewDeptIndex.action");
		assertEquals("/WEB-INF/pages/sysPurviewDept/unindex.jsp", page());
		assertEquals("1", findValueAfterExecute("companyid"));

		assertEquals("success", run("/sysPurviewDept_setDeptPuview.action", "purviewid", g, "deptList", "3"));
		assertEquals("[dept_3]", checked(run("/sysPurviewDept_showTreeJson.action", "purviewid", g, "id", "2", "nodeType", "dept")).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewDept_showPurviewTreeByDeptJson.action", "deptId", "3")).toString());
		// An empty deptList removes the group's departments, while leaving the parameter out
		// returns error instead.
		run("/sysPurviewDept_setDeptPuview.action", "purviewid", g, "deptList", "");
		assertEquals("[]", checked(run("/sysPurviewDept_showPurviewTreeByDeptJson.action", "deptId", "3")).toString());
		assertEquals("error", run("/sysPurviewDept_setDeptPuview.action", "purviewid", g));

		assertEquals("success", run("/sysPurviewDept_setPuviewDept.action", "deptId", "2", "purviewIds", g));
		// Department 2 is found with no id or nodeType given, whereas department 3 above needed id
		// 2 and nodeType dept.
		assertEquals("[dept_2]", checked(run("/sysPurviewDept_showTreeJson.action", "purviewid", g)).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewDept_showPurviewTreeByDeptJson.action", "deptId", "2")).toString());
		run("/sysPurviewDept_setPuviewDept.action", "deptId", "2", "purviewIds", "");
		assertEquals("[]", checked(run("/sysPurviewDept_showTreeJson.action", "purviewid", g)).toString());
		run("/sysPurGroup_delete.action", "id", g);
	}
}
