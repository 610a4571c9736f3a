/*
 * Checks that the server monitor page reports numbers matching direct database counts, and that
 * new work moves them. Starting one process instance adds a task today, and a second login adds a
 * login today. Chart values are JSON arrays of 15 [date, count] pairs read through today, while
 * user and model figures are matched as HTML fragments.
 */
package com.galnovan.core.server.monitor.action;

import java.util.Date;

import net.sf.json.JSONArray;

import com.galnovan.GalnovanTestCase;
import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.db.DBUtil;
import com.galnovan.ireport.designer.model.IreportGeBaseinfo;
import com.galnovan.ireport.designer.service.IReportDesignService;
import com.galnovan.process.definition.deployment.action.ProcessDesignerActionTest;

/**
 * Server monitor: users, today's process tasks and logins, model quotas against the (absent) licence.
 */
public class SystemServerMonitorActionTest extends GalnovanTestCase {

	/**
	 * The argument is pasted after FROM, so a caller can add a WHERE clause.
	 */
	static int count(String from) {
		return DBUtil.getInt("SELECT COUNT(*) AS C FROM " + from, "C");
	}

	/** Today's count, the last of the 15 days. */
	static int today(String json) {
		// Fails unless there are 15 entries and the last is dated today in UtilDate's format.
		JSONArray days = JSONArray.fromObject(json);
		assertEquals(15, days.size());
		JSONArray last = days.getJSONArray(14);
		assertEquals(UtilDate.dateFormat(new Date()), last.getString(0));
		return last.getInt(1);
	}

	/** The row of the model table: licensed (0 unlicensed), used, left. */
	static String row(String title, int used) {
		// Must match the page's HTML exactly, newlines included; row("流程模型", 4) expects 0个 and
		// then 4个.
		return "【" + title + "】</td>\n<td class=\"infoData\">0个</td>\n<td class=\"infoData\">" + used + "个</td>\n";
	}

	public void testMonitorShowsTheRowsMade() throws Exception {
		login();
		// Taken before the process starts; its one user task must raise today's count by exactly
		// one.
		int tasks = today(run("/systemServerMonitor_showProcessTaskMonitor.action"));
		ProcessDesignerActionTest.startProcess(applicationContext);
		IreportGeBaseinfo report = new IreportGeBaseinfo();
		report.setRpName("t8r" + System.nanoTime());
		report.setStatus(1L);
		((IReportDesignService) applicationContext.getBean("iReportDesignService")).getIReportDesignDAO().addModel(report);

		run("/systemServerMonitor_index.action");
		assertEquals("/WEB-INF/pages/systemServerMonitor/index.jsp", page());
		assertEquals(tasks + 1, today((String) findValueAfterExecute("processTaskInfo")));
		assertEquals(count("SYS_USER_LOGIN_LOG WHERE LOGINTIME >= CURDATE()"), today((String) findValueAfterExecute("loginInfo")));
		// Active users have USERSTATE 0 and a date range covering today. The same count must
		// appear in the user info and in the 用户数 quota row.
		int users = count("ORGUSER WHERE USERSTATE=0 AND STARTDATE<=CURDATE() AND ENDDATE>=CURDATE()");
		assertTrue(((String) findValueAfterExecute("orgUserInfo")).contains(
				"活跃用户数:</td><td class=\"infoData\">" + users + "</td>"));
		assertTrue(((String) findValueAfterExecute("orgUserInfo")).contains(
				"部门总数:</td><td class=\"infoData\">" + count("ORGDEPARTMENT") + "</td>"));
		String models = (String) findValueAfterExecute("engineModelInfo");
		assertTrue(models.contains(row("数据管理模型", count("sys_dem_engine"))));
		assertTrue(models.contains(row("流程模型", count("process_def_deploy WHERE STATUS=1"))));
		assertTrue(models.contains(row("报表模型", count("ireport_ge_baseinfo WHERE STATUS=1"))));
		assertTrue(models.contains(row("用户数", users)));

		int logins = today(run("/systemServerMonitor_showLoginInfo.action"));
		login();
		assertEquals(logins + 1, today(run("/systemServerMonitor_showLoginInfo.action")));
		DBUtil.executeUpdate("DELETE FROM ireport_ge_baseinfo WHERE RP_NAME='" + report.getRpName() + "'");
	}
}
