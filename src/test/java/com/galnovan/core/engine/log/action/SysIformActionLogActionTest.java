/*
 * Builds a DEM model with the support helpers and adds rows through the work-box import. It then
 * checks what lands in SYS_IFORM_ACTION_LOG and its item table. The first test turns logging on
 * with model.isLog=1 and follows the logs through list, detail and delete. It does this both
 * through the log actions and through the work box. The second keeps the default setting and
 * expects no log rows.
 */
package com.galnovan.core.engine.log.action;

import java.util.List;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.dem.action.DemModelTestSupport;
import com.galnovan.core.engine.log.model.SysIformActionLogItem;

/**
 * The action log: records added through the work box are logged when the model asks for it; listed, shown, deleted.
 */
public class SysIformActionLogActionTest extends DemModelTestSupport {

	/**
	 * Column titles of the imported rows, one per model field; each added row is expected to log
	 * one item per title.
	 */
	static final String[] TITLES = { "客户名称", "城市", "金额" };

	public void testWorkBoxChangesAreLoggedListedAndDeleted() throws Exception {
		String[] m = newModel("model.isLog", "1");
		// The second row leaves the amount empty.
		importRows(m, TITLES, new String[] { "甲公司", "北京", "100.5" }, new String[] { "乙公司", "上海", "" });
		String logs = "SYS_IFORM_ACTION_LOG WHERE MODEL_ID=" + m[DEM];
		// Each imported row gives one ADD log for ADMIN against the model's form.
		assertEquals(2, count(logs + " AND ACTION_TYPE='ADD' AND USERID='ADMIN' AND FORM_ID=" + m[FORM]));
		// The log of the row whose DATA_ID is 1.
		String first = DBUtil.getString("SELECT ID FROM " + logs + " AND DATA_ID=1", "ID");

		run("/sysIformActionLog_showlog.action", "modelId", m[DEM]);
		String html = (String) findValueAfterExecute("loadLogHTML");
		assertTrue(html.contains("sysIformActionLog_showlogItem.action?dataid=" + first) && html.contains("新增"));
		run("/sysIformActionLog_showlogItem.action", "dataid", first);
		assertTrue(((String) findValueAfterExecute("formTitle")).startsWith("客户表单"));
		List<SysIformActionLogItem> items = (List<SysIformActionLogItem>) findValueAfterExecute("actionItemList");
		// Three items, one per title, and the first carries the customer name as its new value.
		assertEquals(3, items.size());
		assertEquals("甲公司", items.get(0).getNewValue());
		run("/sysDemWorkBox_showlog.action", "demId", m[DEM]);
		assertTrue(((String) findValueAfterExecute("loadLogHTML")).contains("dataid=" + first));

		// Deleting through the log action removes the log's items.
		assertEquals("success", run("/sysIformActionLog_dellogItem.action", "dataid", first));
		assertEquals(0, count("SYS_IFORM_ACTION_LOG_ITEM WHERE LOGID=" + first));
		// Only the second log is left at this point, so reading any ID from the model's logs gets
		// it.
		String second = DBUtil.getString("SELECT ID FROM " + logs, "ID");
		// The work-box delete removes both the log row and its items.
		run("/sysDemWorkBox_dellogItem.action", "dataid", second);
		assertEquals(0, count(logs));
		assertEquals(0, count("SYS_IFORM_ACTION_LOG_ITEM WHERE LOGID=" + second));
		removeModel(m);
	}

	public void testModelWithoutLogWritesNone() throws Exception {
		String[] m = newModel();
		importRows(m, TITLES, new String[] { "甲公司", "北京", "1" });
		assertEquals(1, count(m[TABLE]));
		assertEquals(0, count("SYS_IFORM_ACTION_LOG WHERE MODEL_ID=" + m[DEM]));
		removeModel(m);
	}
}
