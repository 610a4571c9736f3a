/*
 * Builds a fresh model and quick-adds its three fields as display columns. It edits the amount
 * column's title and width, moves columns with the four move actions while reading back the stored
 * order, then deletes two columns and removes the model.
 */
package com.galnovan.core.engine.dem.action;

import com.galnovan.core.db.DBUtil;

/**
 * Display columns of a DEM model: chosen from the data set's fields, edited, moved, deleted.
 */
public class SysDemDisplayActionTest extends DemModelTestSupport {

	/**
	 * Orders by ORDER_INDEX and then ID, so columns with equal indexes still come back in a fixed
	 * order, for example KHMC,CS,JE.
	 */
	String order(String[] m) {
		return DBUtil.getString("SELECT GROUP_CONCAT(FIELD_NAME ORDER BY ORDER_INDEX, ID) AS F FROM SYS_DEM_DISPLAY WHERE DEM_ID=" + m[DEM], "F");
	}

	/**
	 * Finds a column's id by field name. Each field is added once here, so at most one row
	 * matches.
	 */
	String id(String[] m, String field) {
		return DBUtil.getString("SELECT ID FROM SYS_DEM_DISPLAY WHERE DEM_ID=" + m[DEM] + " AND FIELD_NAME='" + field + "'", "ID");
	}

	public void testColumnsAreAddedEditedMovedAndDeleted() throws Exception {
		String[] m = newModel();
		String tree = run("/sysDemDisplay_getFieldTreeJson.action", "demId", m[DEM]);
		assertTrue(tree.contains("\"fieldname\":\"KHMC\"") && tree.contains("\"fieldname\":\"JE\"") && tree.contains(m[TABLE]));
		assertEquals("success", run("/sysDemDisplay_quickAdd.action", "demId", m[DEM], "fieldNames", "KHMC,CS,JE"));
		// A total of 3 matches the three fields quick-added.
		assertTrue(run("/sysDemDisplay_showJson.action", "demId", m[DEM]).startsWith("{\"total\":3"));
		run("/sysDemDisplay_add.action", "demId", m[DEM]);
		assertTrue(findValueAfterExecute("fieldslist").toString().contains("'CS'"));

		String je = id(m, "JE");
		run("/sysDemDisplay_edit.action", "demId", m[DEM], "id", je);
		assertEquals("金额", findValueAfterExecute("model.title"));
		assertEquals("success", run("/sysDemDisplay_save.action", "model.id", je, "model.demId", m[DEM], "model.fieldName", "JE",
				"model.title", "金额(元)", "model.width", "120", "model.isDisplay", "0"));
		assertEquals("金额(元)", DBUtil.getString("SELECT TITLE FROM SYS_DEM_DISPLAY WHERE ID=" + je, "TITLE"));
		assertEquals(120, DBUtil.getInt("SELECT WIDTH FROM SYS_DEM_DISPLAY WHERE ID=" + je, "WIDTH"));

		// Starting from KHMC,CS,JE, moving KHMC down swaps it with CS. moveTop then restores it,
		// moveBottom sends CS last, and moveUp brings CS back to the middle.
		assertEquals("ok", run("/sysDemDisplay_moveDown.action", "demId", m[DEM], "id", id(m, "KHMC")));
		assertEquals("CS,KHMC,JE", order(m));
		run("/sysDemDisplay_moveTop.action", "demId", m[DEM], "id", id(m, "KHMC"));
		assertEquals("KHMC,CS,JE", order(m));
		run("/sysDemDisplay_moveBottom.action", "demId", m[DEM], "id", id(m, "CS"));
		assertEquals("KHMC,JE,CS", order(m));
		run("/sysDemDisplay_moveUp.action", "demId", m[DEM], "id", id(m, "CS"));
		assertEquals("KHMC,CS,JE", order(m));
		// Moving up the first column leaves the order unchanged.
		run("/sysDemDisplay_moveUp.action", "demId", m[DEM], "id", id(m, "KHMC"));
		assertEquals("KHMC,CS,JE", order(m));
		// Without an id, the move answers error instead of ok.
		assertEquals("error", run("/sysDemDisplay_moveDown.action", "demId", m[DEM]));

		// ids takes a comma-separated list. Deleting KHMC and JE leaves only CS.
		assertEquals("success", run("/sysDemDisplay_del.action", "ids", id(m, "KHMC") + "," + je));
		assertEquals("CS", order(m));
		removeModel(m);
	}
}
