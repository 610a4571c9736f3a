/*
 * Checks what NavSecurityUtil lets ZHANGSAN use, against a permission group that setUp creates for
 * each test and tearDown deletes. Grants change through the program's actions as ADMIN, and
 * asZhangsan switches the login for one question and then back. allowed asks about the same six
 * items in a fixed order, so results compare as strings.
 */
package com.galnovan.core.security;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.galnovan.GalnovanTestCase;
import com.galnovan.app.navigation.directory.model.SysNavDirectory;
import com.galnovan.app.navigation.operation.model.SysNavOperation;
import com.galnovan.app.navigation.sys.model.SysNavSystem;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.security.purview.service.SysPurviewDemService;
import com.galnovan.core.security.purview.service.SysPurviewProcessService;
import com.galnovan.core.security.purview.service.SysPurviewReportService;

/**
 * What the non-administrator ZHANGSAN (department 3 under 2, main role 2, other role 3) may use, granted by ADMIN.
 */
public class NavSecurityUtilTest extends GalnovanTestCase {

	/**
	 * These are the four items granted below. Nodes 4 and 3 stay denied because they are never
	 * granted.
	 */
	private static final String ALL = "[SYS_2, DIR_3, NODE_5, OPERA_3]";

	private String group;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		login();
		// The nanoTime name is unique per run, so the lookup by name finds only this group.
		String name = "t9n" + System.nanoTime();
		run("/sysPurGroup_save.action", "model.groupname", name, "model.category", name);
		group = DBUtil.getString("SELECT ID FROM SYS_PUR_GROUP WHERE GROUPNAME='" + name + "'", "ID");
	}

	@Override
	protected void tearDown() throws Exception {
		// This logs in again, so the delete runs as ADMIN whatever the test left behind.
		login();
		run("/sysPurGroup_delete.action", "id", group);
		super.tearDown();
	}

	/** Logs in as ZHANGSAN for the question, then back as ADMIN. */
	private <T> T asZhangsan(Callable<T> question) throws Exception {
		run("/login_login.action", "userid", "ZHANGSAN", "password", "zhangsan");
		try {
			return question.call();
		} finally {
			// In finally, so a failing question still leaves ADMIN logged in for the next action.
			login();
		}
	}

	/** Which of system 2, directory 3, nodes 4, 5, 3 and operation 3 NavSecurityUtil lets the current user use. */
	private static List<String> allowed() {
		NavSecurityUtil nav = NavSecurityUtil.getInstance();
		SysNavSystem sys = new SysNavSystem();
		// Only the ids are set: the checks need nothing more from these objects. Nodes are asked
		// about by their id string.
		sys.setId("2");
		SysNavDirectory dir = new SysNavDirectory();
		dir.setId(3L);
		SysNavOperation opera = new SysNavOperation();
		opera.setId("3");
		List<String> allowed = new ArrayList<String>();
		// The order of these checks fixes the order of the list that the tests compare.
		if (nav.isCheckSecurity(sys)) allowed.add("SYS_2");
		if (nav.isCheckSecurity(dir)) allowed.add("DIR_3");
		if (nav.isCheckSecurity("4")) allowed.add("NODE_4");
		if (nav.isCheckSecurity("5")) allowed.add("NODE_5");
		if (nav.isCheckSecurity("3")) allowed.add("NODE_3");
		if (nav.isCheckSecurity(opera)) allowed.add("OPERA_3");
		return allowed;
	}

	private String zhangsanAllowed() throws Exception {
		return asZhangsan(NavSecurityUtilTest::allowed).toString();
	}

	public void testAdministratorMayUseEverything() throws Exception {
		// ADMIN is allowed all six, including nodes 4 and 3, which the group never grants.
		assertEquals("[SYS_2, DIR_3, NODE_4, NODE_5, NODE_3, OPERA_3]", allowed().toString());
	}

	public void testAGroupReachesZhangsanThroughUserDepartmentsAndRoles() throws Exception {
		run("/sysPurGroup_setpurview.action", "purviewid", group, "navigation", "SYS_2,DIR_3,NODE_5");
		run("/sysPurGroup_setPurviewOperation.action", "purviewid", group, "navigation", "OPERA_3");
		// The group's grants alone do nothing until the group reaches ZHANGSAN.
		assertEquals("[]", zhangsanAllowed());

		run("/sysPurviewUser_setUserPuview.action", "purviewid", group, "userList", "ZHANGSAN");
		assertEquals(ALL, zhangsanAllowed());
		// Each way in is cleared with an empty list before the next one is tried, so each
		// assertion tests one path only.
		run("/sysPurviewUser_setUserPuview.action", "purviewid", group, "userList", "");
		run("/sysPurviewDept_setDeptPuview.action", "purviewid", group, "deptList", "3");
		assertEquals(ALL, zhangsanAllowed());
		// dept_2 is the parent of his department 3, so a grant on it reaches him as well.
		run("/sysPurGroup_setPurviewOrg.action", "purviewid", group, "nodelist", "dept_2");
		assertEquals(ALL, zhangsanAllowed());
		// Department 1 is not on his department's chain, so the grant no longer reaches him.
		run("/sysPurGroup_setPurviewOrg.action", "purviewid", group, "nodelist", "dept_1");
		assertEquals("[]", zhangsanAllowed());
		run("/sysPurGroup_setPurviewOrg.action", "purviewid", group, "nodelist", "");

		// Role 2 is his main role, role 3 his other role, and role 1 is not his.
		run("/sysPurviewRole_setRolePuview.action", "purviewid", group, "roleIds", "2");
		assertEquals(ALL, zhangsanAllowed());
		run("/sysPurviewRole_setRolePuview.action", "purviewid", group, "roleIds", "3");
		assertEquals(ALL, zhangsanAllowed());
		run("/sysPurviewRole_setRolePuview.action", "purviewid", group, "roleIds", "1");
		assertEquals("[]", zhangsanAllowed());

		run("/sysPurviewRole_setRolePuview.action", "purviewid", group, "roleIds", "2");
		run("/sysPurGroup_setpurview.action", "purviewid", group, "navigation", "");
		// Clearing navigation leaves the operation grant, which is stored apart from it.
		assertEquals("[OPERA_3]", zhangsanAllowed());
	}

	public void testCurrentUserListsHoldWhatHisGroupsGrant() throws Exception {
		SysPurviewDemService dem = (SysPurviewDemService) applicationContext.getBean("sysPurviewDemService");
		SysPurviewProcessService process = (SysPurviewProcessService) applicationContext.getBean("sysPurviewProcessService");
		SysPurviewReportService report = (SysPurviewReportService) applicationContext.getBean("sysPurviewReportService");
		Callable<String> lists = () -> dem.getCurrUserDemList() + " " + process.getCurrUserProcessList() + " " + report.getCurrUserReportList();
		// With no grants, each list comes back as null rather than as an empty list.
		assertEquals("null null null", asZhangsan(lists));

		// These ids need not exist: the lists hold the granted values as given.
		run("/sysPurviewDem_setDemPuview.action", "purviewid", group, "demIds", "999999");
		run("/sysPurviewProcess_setProcessPuview.action", "purviewid", group, "processList", "t9:1:1");
		run("/sysPurviewReport_setReportPuview.action", "purviewid", group, "reportIds", "999999");
		// He is reached through his parent department 2, and then, after that is cleared, through
		// role 3.
		run("/sysPurviewDept_setDeptPuview.action", "purviewid", group, "deptList", "2");
		assertEquals("[999999] [t9:1:1] [999999]", asZhangsan(lists));
		run("/sysPurviewDept_setDeptPuview.action", "purviewid", group, "deptList", "");
		run("/sysPurviewRole_setRolePuview.action", "purviewid", group, "roleIds", "3");
		assertEquals("[999999] [t9:1:1] [999999]", asZhangsan(lists));
	}
}
