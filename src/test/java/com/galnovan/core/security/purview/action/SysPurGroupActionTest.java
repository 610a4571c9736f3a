/*
 * Runs the permission-group actions as ADMIN: adding, listing, searching, editing, reordering and
 * deleting groups, and granting navigation, operations, roles and organisation nodes, then reading
 * them back. Values are checked by direct SQL on the group table. checked turns each tree answer
 * into a sorted set of "type_id" keys, so an assertion compares which nodes are checked.
 */
package com.galnovan.core.security.purview.action;

import java.util.Collection;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.security.purview.model.SysPurGroup;

public class SysPurGroupActionTest extends PurviewTestCase {

	/**
	 * Reads one column of the group's row as a string.
	 */
	private static String field(String id, String column) {
		return DBUtil.getString("SELECT " + column + " FROM SYS_PUR_GROUP WHERE ID=" + id, column);
	}

	/**
	 * ORDERINDEX is parsed as a long so that the moves can be compared.
	 */
	private static long order(String id) {
		return Long.parseLong(field(id, "ORDERINDEX"));
	}

	/**
	 * This is the number of groups the last list or search put in availableItems.
	 */
	private int items() {
		return ((Collection<?>) findValueAfterExecute("availableItems")).size();
	}

	public void testGroupsAreAddedListedSearchedEditedMovedAndDeleted() throws Exception {
		// The category ("c" plus a unique name) is a's alone, so listing by it shows only a and b.
		String a = newGroup(), category = field(a, "CATEGORY");
		run("/sysPurGroup_addItem.action");
		assertEquals("/WEB-INF/pages/sysPurGroup/addItem.jsp", page());
		assertEquals("success", run("/sysPurGroup_save.action", "model.groupname", category + "b", "model.category", category));
		String b = DBUtil.getString("SELECT ID FROM SYS_PUR_GROUP WHERE GROUPNAME='" + category + "b'", "ID");
		// A save with no parameters answers "error".
		assertEquals("error", run("/sysPurGroup_save.action"));

		run("/sysPurGroup_list.action", "categoryname", category);
		assertEquals(2, items());
		// The tab for the listed category carries the selected class.
		assertTrue(((String) findValueAfterExecute("tablist")).contains("class=\"selected\" href=\"sysPurGroup_list.action?categoryname=" + category + "\""));
		// The key is the category plus "b", which only b's name contains, so one item is found.
		run("/sysPurGroup_search.action", "searchkey", category + "b");
		assertEquals(1, items());

		run("/sysPurGroup_load.action", "id", a);
		assertEquals(field(a, "GROUPNAME"), ((SysPurGroup) findValueAfterExecute("model")).getGroupname());
		// The edit passes the id and the current order index, so the row is updated in place.
		assertEquals("success", run("/sysPurGroup_save.action", "model.id", a, "model.groupname", category + "a",
				"model.category", category, "model.orderindex", field(a, "ORDERINDEX")));
		assertEquals(category + "a", field(a, "GROUPNAME"));

		// Only the relative order is checked: moving down puts a after b, and moving up puts it
		// back before.
		run("/sysPurGroup_moveDown.action", "id", a);
		assertTrue(order(a) > order(b));
		run("/sysPurGroup_moveUp.action", "id", a);
		assertTrue(order(a) < order(b));

		assertEquals("success", run("/sysPurGroup_delete.action", "id", a));
		// A second delete of the same id answers "error".
		assertEquals("error", run("/sysPurGroup_delete.action", "id", a));
		assertEquals("success", run("/sysPurGroup_delete.action", "id", b));
	}

	public void testNavigationAndOperationsAreGrantedAndReadBackApart() throws Exception {
		String g = newGroup();
		run("/openpurview_web.action", "id", g);
		assertEquals("/WEB-INF/pages/sysPurGroup/openpurview.jsp", page());
		run("/openpurviewToOperation_web.action", "id", g);
		assertEquals("/WEB-INF/pages/sysPurGroup/openPurviewOperation.jsp", page());
		// Grants are written as "TYPE_id" codes separated by commas.
		assertEquals("success", run("/sysPurGroup_setpurview.action", "purviewid", g, "navigation", "SYS_2,DIR_3,NODE_4,NODE_5"));
		assertEquals("success", run("/sysPurGroup_setPurviewOperation.action", "purviewid", g, "navigation", "OPERA_3"));
		// Without an id, only the top level is read, so only SYS_2 shows. Each level below is read
		// by its parent: system 2 holds DIR_3 and NODE_4, and node 4 holds NODE_5.
		assertEquals("[SYS_2]", checked(run("/sysPurGroup_loadPurviewJSON.action", "purviewid", g)).toString());
		assertEquals("[DIR_3, NODE_4]", checked(run("/sysPurGroup_loadPurviewJSON.action", "purviewid", g, "id", "2", "nodeType", "SYS")).toString());
		assertEquals("[NODE_5]", checked(run("/sysPurGroup_loadPurviewJSON.action", "purviewid", g, "id", "4", "nodeType", "NODE")).toString());
		// Operations are read from their own tree, under node 5.
		assertEquals("[OPERA_3]", checked(run("/sysPurGroup_loadPurviewOperationJSON.action", "purviewid", g, "id", "5", "nodeType", "NODE")).toString());

		// each save replaces only its own kind
		run("/sysPurGroup_setpurview.action", "purviewid", g, "navigation", "NODE_1");
		// NODE_1 sits under system 1. The earlier navigation is gone while OPERA_3 remains.
		assertEquals("[NODE_1]", checked(run("/sysPurGroup_loadPurviewJSON.action", "purviewid", g, "id", "1", "nodeType", "SYS")).toString());
		assertEquals("[]", checked(run("/sysPurGroup_loadPurviewJSON.action", "purviewid", g, "id", "2", "nodeType", "SYS")).toString());
		assertEquals("[OPERA_3]", checked(run("/sysPurGroup_loadPurviewOperationJSON.action", "purviewid", g, "id", "5", "nodeType", "NODE")).toString());
		run("/sysPurGroup_setPurviewOperation.action", "purviewid", g, "navigation", "");
		assertEquals("[]", checked(run("/sysPurGroup_loadPurviewOperationJSON.action", "purviewid", g, "id", "5", "nodeType", "NODE")).toString());
		assertEquals("[NODE_1]", checked(run("/sysPurGroup_loadPurviewJSON.action", "purviewid", g, "id", "1", "nodeType", "SYS")).toString());

		// Without purviewid, both saves answer "error".
		assertEquals("error", run("/sysPurGroup_setpurview.action", "navigation", "NODE_1"));
		assertEquals("error", run("/sysPurGroup_setPurviewOperation.action", "navigation", "OPERA_1"));
		run("/sysPurGroup_delete.action", "id", g);
	}

	public void testRolesAndOrganisationAreGrantedAndReadBack() throws Exception {
		String g = newGroup();
		run("/openpurviewToRole_web.action", "id", g);
		assertEquals("/WEB-INF/pages/sysPurGroup/openRolePurview.jsp", page());
		assertEquals("success", run("/sysPurGroup_setPurviewRole.action", "purviewid", g, "navigation", "3"));
		assertEquals("[role_3]", checked(run("/sysPurGroup_openRolePurviewTree.action", "purviewid", g)).toString());
		assertEquals("error", run("/sysPurGroup_setPurviewRole.action", "navigation", "3"));

		run("/sysPurGroup_setPurviewOrg.action", "purviewid", g, "nodelist", "dept_2,user_ZHANGSAN");
		// An empty info means the save went through.
		assertEquals("", findValueAfterExecute("info"));
		assertEquals("[dept_2]", checked(run("/sysPurGroup_openOrgJsonTree.action", "purviewid", g)).toString());
		// The user tree is read for department 3, with pid 3.
		assertEquals("[user_ZHANGSAN]", checked(run("/sysPurGroup_showUserTreeJson.action", "purviewid", g, "pid", "3")).toString());
		run("/sysPurGroup_openPurviewOrgTree.action", "id", g);
		// purviewList gives back the saved nodes as one string.
		assertEquals("dept_2,user_ZHANGSAN", findValueAfterExecute("purviewList"));
		run("/sysPurGroup_getPurviewOrgGridData.action", "purviewid", g);
		String grid = (String) request.getAttribute("PurviewOrgGridData");
		// The grid data includes the display names of both granted entries.
		assertTrue(grid, grid.contains("业务部") && grid.contains("张三"));

		// Without nodelist, an error message is set and the saved grants stay as they were.
		run("/sysPurGroup_setPurviewOrg.action", "purviewid", g);
		assertEquals("权限设置异常，请联系管理员", findValueAfterExecute("info"));
		run("/sysPurGroup_openPurviewOrgTree.action", "id", g);
		assertEquals("dept_2,user_ZHANGSAN", findValueAfterExecute("purviewList"));
		// An empty list clears the grants.
		run("/sysPurGroup_setPurviewOrg.action", "purviewid", g, "nodelist", "");
		assertEquals("[]", checked(run("/sysPurGroup_openOrgJsonTree.action", "purviewid", g)).toString());
		run("/sysPurGroup_delete.action", "id", g);
	}

	public void testDeletingAGroupRemovesEveryGrantAndHoldsNoConnection() throws Exception {
		String g = newGroup();
		// The pool's active count is taken before the grants and compared after the delete.
		int busy = busyConnections();
		run("/sysPurGroup_setpurview.action", "purviewid", g, "navigation", "NODE_1");
		run("/sysPurGroup_setPurviewOperation.action", "purviewid", g, "navigation", "OPERA_1");
		run("/sysPurGroup_setPurviewRole.action", "purviewid", g, "navigation", "3");
		run("/sysPurGroup_setPurviewOrg.action", "purviewid", g, "nodelist", "dept_3");
		run("/sysPurviewDem_setDemPuview.action", "purviewid", g, "demIds", "999999");
		run("/sysPurviewProcess_setProcessPuview.action", "purviewid", g, "processList", "t9:1:1");
		run("/sysPurviewReport_setReportPuview.action", "purviewid", g, "reportIds", "999999");
		run("/sysPurviewMoblieNav_setpurview.action", "purviewid", g, "navigation", "NODE_1");
		String grants = "SELECT (SELECT COUNT(*) FROM syspurviewschema WHERE PURVIEWID=" + g
				+ ") + (SELECT COUNT(*) FROM SYS_PURVIEW_ROLE WHERE PURVIEWID=" + g
				+ ") + (SELECT COUNT(*) FROM SYS_PURVIEW_ORG WHERE PURVIEWID=" + g
				+ ") + (SELECT COUNT(*) FROM SYS_PURVIEW_DEM WHERE PURVIEW_ID=" + g
				+ ") + (SELECT COUNT(*) FROM SYS_PURVIEW_PROCESS WHERE PURVIEW_ID=" + g
				+ ") + (SELECT COUNT(*) FROM SYS_PURVIEW_REPORT WHERE PURVIEW_ID=" + g
				+ ") + (SELECT COUNT(*) FROM SYS_PURVIEW_MOBLIENAV WHERE PURVIEWID=" + g + ") AS C";
		// That is 8 rows: NODE_1 and OPERA_1 in the schema table (2), plus one each for role, org,
		// DEM, process, report and mobile navigation (6).
		assertEquals(8, DBUtil.getInt(grants, "C"));
		assertEquals("success", run("/sysPurGroup_delete.action", "id", g));
		assertEquals(0, DBUtil.getInt(grants, "C"));
		// The same active count as before means no connection was left checked out.
		assertEquals(busy, busyConnections());
	}
}
