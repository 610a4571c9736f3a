/*
 * Tests the trigger actions of a DEM model end to end. The add action opens its form only when
 * given a demId, save first creates and then updates one trigger, load lists it, and remove
 * deletes it. Between the save and the remove, rows are imported through the work box, so
 * DemCheckTrigger runs before each save. The row it refuses is not stored, and each run adds one
 * row to the trigger log.
 */
package com.galnovan.core.engine.dem.action;

import java.util.List;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.dem.model.SysDemTrigger;

/**
 * Triggers of a DEM model: kept through the actions; the trigger's class runs on its event in the work box,
 * its answer decides the save, and each run is in the trigger log.
 */
public class SysDemTriggerActionTest extends DemModelTestSupport {

	/**
	 * The trigger class name is sent as the event parameter and matched against the NAME column of
	 * the trigger log.
	 */
	static final String CLASS = DemCheckTrigger.class.getName();

	public void testTriggerRunsOnItsEventAndIsLogged() throws Exception {
		String[] m = newModel();
		run("/sysDemTrigger_add.action", "demId", m[DEM]);
		assertEquals("/WEB-INF/pages/sysDemTrigger/add.jsp", page());
		assertEquals(5, ((java.util.Map<?, ?>) findValueAfterExecute("trigerTypeList")).size());
		run("/sysDemTrigger_add.action");
		// Without a demId, the add action answers with the error page.
		assertEquals("/WEB-INF/pages/sysDemTrigger/error.jsp", page());

		assertEquals("ok", run("/sysDemTrigger_save.action", "model.demId", m[DEM], "model.triggerType", "0",
				"model.eventType", "DEM_FORM_LOAD", "model.eventParam", CLASS, "model.eventMemo", "检查"));
		// The id is read back by DEM_ID, so the model must hold exactly this one trigger at this
		// point.
		String id = DBUtil.getString("SELECT ID FROM SYS_DEM_TRIGGER WHERE DEM_ID=" + m[DEM], "ID");
		run("/sysDemTrigger_edit.action", "demId", m[DEM], "id", id);
		assertEquals(CLASS, findValueAfterExecute("model.eventParam"));
		// Saving with model.id updates the same row and moves the trigger from the load event to
		// the before-save event.
		assertEquals("ok", run("/sysDemTrigger_save.action", "model.id", id, "model.demId", m[DEM], "model.triggerType", "0",
				"model.eventType", "DEM_FORM_SAVE_BEFOR", "model.eventParam", CLASS, "model.eventMemo", "检查"));
		run("/sysDemTrigger_load.action", "demId", m[DEM]);
		SysDemTrigger trigger = ((List<SysDemTrigger>) findValueAfterExecute("modelList")).get(0);
		assertEquals("(D-03) 表单数据保存前", trigger.getEventTypeName());
		assertEquals(Long.valueOf(1), trigger.getStatus());

		String log = "SYS_TRIGGER_LOG WHERE EVENT_TYPE='DEM_FORM_SAVE_BEFOR' AND NAME='" + CLASS + "' AND KEYID=" + m[DEM];
		importRows(m, new String[] { "客户名称", "城市" }, new String[] { "甲公司", "北京" }, new String[] { "拒绝", "上海" });
		// Only the first row is stored, and its second column reads ADMIN instead of the imported
		// 北京, so the trigger's run changed the saved record. The 拒绝 row is absent.
		assertEquals("甲公司 ADMIN", DBUtil.getString("SELECT GROUP_CONCAT(CONCAT_WS(' ',KHMC,CS)) AS S FROM " + m[TABLE], "S"));
		// There is one log row per run: status 1 for the accepted record and -1 for the refused
		// one.
		assertEquals(1, count(log + " AND STATUS=1 AND OWNER='ADMIN'"));
		assertEquals(1, count(log + " AND STATUS=-1"));

		assertEquals("ok", run("/sysDemTrigger_remove.action", "id", id));
		assertEquals(0, count("SYS_DEM_TRIGGER WHERE DEM_ID=" + m[DEM]));
		importRows(m, new String[] { "客户名称", "城市" }, new String[] { "拒绝", "上海" });
		// With the trigger gone, the 拒绝 row is now stored, and the log stays at two rows because
		// nothing ran.
		assertEquals(2, count(m[TABLE]));
		assertEquals(2, count(log));
		removeModel(m);
	}
}
