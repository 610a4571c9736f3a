/*
 * Exercises the super manager's tools. The first test sets a skin for two users and opens three
 * tool pages. The second imports two rows into a DEM model and finds the model's row count through
 * row. It then checks that clearing the model as ZHANGSAN changes nothing, while clearing it as
 * ADMIN empties the table, the model's instance data and the bind rows.
 */
package com.galnovan.core.engine.root.action;

import java.util.HashMap;
import java.util.List;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.dem.action.DemModelTestSupport;
import com.galnovan.core.lookandfeel.model.LookAndFeel;

/**
 * Engine tools: skins, the tool pages, and the DEM data the super manager counts and clears.
 */
public class SysEngineRootActionDemTest extends DemModelTestSupport {

	public void testSkinIsSetForUsersAndToolPagesOpen() throws Exception {
		login();
		run("/sysEngineRoot_lookandfeelIndex.action");
		// The first skin offered is "bossmenu".
		assertEquals("bossmenu", ((List<LookAndFeel>) findValueAfterExecute("lookandfeel")).get(0).getKey());
		// Highest config ID before the setting; 0 when the table is empty.
		int last = DBUtil.getInt("SELECT COALESCE(MAX(ID),0) AS M FROM SYS_PERSION_CONFIG", "M");
		assertEquals("success", run("/sysEngineRoot_doLookandFeelSetting.action", "key", "bossmenu", "userids", "ADMIN,ZHANGSAN"));
		String skin = "SYS_PERSION_CONFIG WHERE CONFIGKEY='skinLayoutSet' AND CONFIGVALUE='bossmenu' AND USERID IN ('ADMIN','ZHANGSAN')";
		assertEquals(2, count(skin));
		// Both rows must be newer than that ID, so rows from earlier runs cannot satisfy the
		// check.
		assertEquals(2, count(skin + " AND ID>" + last));
		// Each tool page renders the JSP of the same name.
		for (String name : new String[] { "index", "dataInitPage", "userInitPage" }) {
			run("/sysEngineRoot_" + name + ".action");
			assertEquals("/WEB-INF/pages/sysEngineRoot/" + name + ".jsp", page());
		}
	}

	/**
	 * Returns the entry of the DEM init list whose DEMID is the model's id, or null when there is
	 * none; its SIZE holds the model's row count.
	 */
	HashMap row(String[] m) throws Exception {
		run("/sysEngineRoot_demInitPage.action");
		for (HashMap row : (List<HashMap>) findValueAfterExecute("list")) {
			if (m[DEM].equals(row.get("DEMID").toString())) {
				return row;
			}
		}
		return null;
	}

	public void testDemDataIsCountedAndClearedBySuperManagerOnly() throws Exception {
		String[] m = newModel();
		importRows(m, new String[] { "客户名称" }, new String[] { "甲公司" }, new String[] { "乙公司" });
		assertEquals(2, row(m).get("SIZE"));
		// The model's instance data, found through the INSTANCEIDs of its form's bind rows,
		// limited to TYPE 0.
		String instances = "SYS_INSTANCE_DATA WHERE TYPE=0 AND ID IN ("
				+ DBUtil.getString("SELECT GROUP_CONCAT(INSTANCEID) AS I FROM SYS_ENGINE_FORM_BIND WHERE FORMID=" + m[FORM], "I") + ")";
		assertEquals(2, count(instances));

		// ZHANGSAN is not the super manager: the clear returns an empty body and both rows stay.
		run("/login_login.action", "userid", "ZHANGSAN", "password", "zhangsan");
		assertEquals("", run("/sysEngineRoot_doClearDem.action", "demid", m[DEM]));
		assertEquals(2, count(m[TABLE]));

		login();
		assertEquals("success", run("/sysEngineRoot_doClearDem.action", "demid", m[DEM]));
		assertEquals(0, count(m[TABLE]));
		assertEquals(0, count(instances));
		assertEquals(0, count("SYS_ENGINE_FORM_BIND WHERE FORMID=" + m[FORM]));
		assertEquals(0, row(m).get("SIZE"));
		// demid 0 matches no model, so the clear answers "error".
		assertEquals("error", run("/sysEngineRoot_doClearDem.action", "demid", "0"));
		removeModel(m);
	}
}
