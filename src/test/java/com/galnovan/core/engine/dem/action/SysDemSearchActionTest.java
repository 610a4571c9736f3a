/*
 * Two tests on the search conditions of a fresh model. The first adds a condition per field, then
 * checks stored order, entity name, the load JSON, editing, four move actions and removal. The
 * second checks that the index's field picker leaves out fields already chosen.
 */
package com.galnovan.core.engine.dem.action;

import com.galnovan.core.db.DBUtil;

/**
 * Search conditions of a DEM model: added from the form's fields, loaded, updated, moved, removed.
 */
public class SysDemSearchActionTest extends DemModelTestSupport {

	/**
	 * Orders by ORDERINDEX alone, giving text such as KHMC,CS,JE.
	 */
	String order(String[] m) {
		return DBUtil.getString("SELECT GROUP_CONCAT(FIELD_NAME ORDER BY ORDERINDEX) AS F FROM SYS_DEM_SEARCH WHERE DEM_ID=" + m[DEM], "F");
	}

	String id(String[] m, String field) {
		return DBUtil.getString("SELECT ID FROM SYS_DEM_SEARCH WHERE DEM_ID=" + m[DEM] + " AND FIELD_NAME='" + field + "'", "ID");
	}

	public void testConditionsAreAddedUpdatedMovedAndRemoved() throws Exception {
		String[] m = newModel();
		run("/sysDemSearch_index.action", "id", m[DEM]);
		// Before any condition exists, the picker offers every field as a quoted form-id|field
		// entry, KHMC among them.
		assertTrue(((String) findValueAfterExecute("condition")).contains("'" + m[FORM] + "|KHMC'"));
		for (String field : new String[] { "KHMC", "CS", "JE" }) {
			run("/sysDemSearch_add.action", "demId", m[DEM], "fieldName", m[FORM] + "|" + field, "model.joinType", "AND");
		}
		assertEquals("KHMC,CS,JE", order(m));
		// The condition records the data set's table name, taken from the form's field.
		assertEquals(m[TABLE], DBUtil.getString("SELECT ENTITY_NAME FROM SYS_DEM_SEARCH WHERE ID=" + id(m, "CS"), "ENTITY_NAME"));
		String json = run("/sysDemSearch_load.action", "id", m[DEM]);
		// The load answer reports three conditions and describes the CS condition using the table
		// name and the field title 城市.
		assertTrue(json.startsWith("{\"total\":3") && json.contains(m[TABLE] + "[城市][=]查询参数"));

		String cs = id(m, "CS");
		run("/sysDemSearch_loadMapInfo.action", "id", cs);
		assertEquals("CS", findValueAfterExecute("model.fieldName"));
		assertEquals("success", run("/sysDemSearch_updateMapInfo.action", "model.id", cs, "model.fieldTitle", "所在城市", "model.joinType", "OR",
				"model.compareType", "like", "model.srcType", "input", "model.isnull", "1"));
		// CONCAT_WS joins the three updated columns with spaces, so the new join type, comparison
		// and title read back as one string.
		assertEquals("OR like 所在城市", DBUtil.getString("SELECT CONCAT_WS(' ',JOIN_TYPE,COMPARE_TYPE,FIELD_TITLE) AS S FROM SYS_DEM_SEARCH WHERE ID=" + cs, "S"));

		// The same parameters serve every move below, so each one moves CS.
		String[] move = { "demId", m[DEM], "formid", m[FORM], "searchMapid", cs };
		assertEquals("ok", run("/sysDemSearch_moveUp.action", move));
		// From KHMC,CS,JE, moving CS up gives CS,KHMC,JE. Moving it down restores the order, and
		// moving it last gives KHMC,JE,CS.
		assertEquals("CS,KHMC,JE", order(m));
		run("/sysDemSearch_moveDown.action", move);
		assertEquals("KHMC,CS,JE", order(m));
		run("/sysDemSearch_moveLast.action", move);
		assertEquals("KHMC,JE,CS", order(m));
		run("/sysDemSearch_moveFirst.action", "demId", m[DEM], "formid", m[FORM], "searchMapid", id(m, "JE"));
		// moveFirst on JE puts it ahead of KHMC and CS.
		assertEquals("JE,KHMC,CS", order(m));
		// Without formid, the move writes an empty answer instead of ok.
		assertEquals("", run("/sysDemSearch_moveUp.action", "demId", m[DEM], "searchMapid", cs));

		// Removing CS and JE leaves only KHMC.
		assertEquals("success", run("/sysDemSearch_remove.action", "ids", cs + "," + id(m, "JE")));
		assertEquals("KHMC", order(m));
		removeModel(m);
	}

	public void testFieldPickerLeavesOutFieldsAlreadyChosen() throws Exception {
		String[] m = newModel();
		run("/sysDemSearch_add.action", "demId", m[DEM], "fieldName", m[FORM] + "|KHMC", "model.joinType", "AND");
		run("/sysDemSearch_index.action", "id", m[DEM]);
		String condition = (String) findValueAfterExecute("condition");
		// KHMC is already a condition, so the picker drops it but still offers CS.
		assertFalse(condition.contains("'" + m[FORM] + "|KHMC'"));
		assertTrue(condition.contains("'" + m[FORM] + "|CS'"));
		removeModel(m);
	}
}
