/*
 * Grants a report to a new purview group from the group side and from the report side, checking
 * both trees each time and clearing with an empty list. The report is a bare row in
 * IREPORT_GE_BASEINFO, owned by ADMIN with status 1, under a new engine group.
 */
package com.galnovan.core.security.purview.action;

import com.galnovan.core.db.DBUtil;

public class SysPurviewReportActionTest extends PurviewTestCase {

	public void testReportGrantsShowInBothTreesFromEitherSideAndClear() throws Exception {
		// The nanoTime suffix makes RP_NAME unique, so the ID read back belongs to this row.
		String g = newGroup(), group = newEngineGroup(), name = "t9r" + System.nanoTime();
		DBUtil.executeUpdate("INSERT INTO IREPORT_GE_BASEINFO (GROUPID, RP_NAME, MASTER, STATUS) VALUES (" + group + ", '" + name + "', 'ADMIN', 1)");
		String report = DBUtil.getString("SELECT ID FROM IREPORT_GE_BASEINFO WHERE RP_NAME='" + name + "'", "ID");
		run("/openPurviewReportIndex.action", "purviewid", g);
		assertEquals("/WEB-INF/pages/sysPurviewReport/index.jsp", page());
		run("/sysPurviewReport_unindex.action");
		assertEquals("/WEB-INF/pages/sysPurviewReport/unindex.jsp", page());

		assertEquals("success", run("/sysPurviewReport_setReportPuview.action", "purviewid", g, "reportIds", report));
		// Reports appear in the group's tree with the prefix dem_ followed by the row ID.
		assertEquals("[dem_" + report + "]", checked(run("/sysPurviewReport_showTreeJson.action", "purviewid", g)).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewReport_showPurviewTreeByReportJson.action", "reportId", report)).toString());
		// An empty reportIds clears the group's reports, so the report's tree then lists no group.
		run("/sysPurviewReport_setReportPuview.action", "purviewid", g, "reportIds", "");
		assertEquals("[]", checked(run("/sysPurviewReport_showPurviewTreeByReportJson.action", "reportId", report)).toString());

		assertEquals("success", run("/sysPurviewReport_setPuviewReport.action", "reportId", report, "purviewIds", g));
		assertEquals("[dem_" + report + "]", checked(run("/sysPurviewReport_showTreeJson.action", "purviewid", g)).toString());
		assertEquals("[purview_" + g + "]", checked(run("/sysPurviewReport_showPurviewTreeByReportJson.action", "reportId", report)).toString());
		run("/sysPurviewReport_setPuviewReport.action", "reportId", report, "purviewIds", "");
		assertEquals("[]", checked(run("/sysPurviewReport_showTreeJson.action", "purviewid", g)).toString());

		// The report row goes before its engine group, and the purview group goes last.
		DBUtil.executeUpdate("DELETE FROM IREPORT_GE_BASEINFO WHERE ID=" + report);
		run("/sysEngineGroup_remove.action", "id", group);
		run("/sysPurGroup_delete.action", "id", g);
	}
}
