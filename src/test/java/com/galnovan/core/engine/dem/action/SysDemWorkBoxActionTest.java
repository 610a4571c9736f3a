/*
 * Drives the DEM work box through its actions on a fresh model from DemModelTestSupport. The first
 * test sets KHMC and JE as display columns and CS as a search, imports three rows from Excel, then
 * checks the tree, the grid page built from those settings, the JSON data with and without a
 * filter, and an Excel export filtered the same way. The second test hides a column, joins two
 * searches with OR, pages and sorts the data, then logs in as a user who is not the model's master
 * to show that import is refused. Each test removes its model at the end.
 */
package com.galnovan.core.engine.dem.action;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import com.galnovan.core.db.DBUtil;

/**
 * The work box: records imported from Excel into the data set's table, listed with the model's columns and search
 * conditions, exported again.
 */
public class SysDemWorkBoxActionTest extends DemModelTestSupport {

	/**
	 * These are the Excel header titles for imports. In the order given they stand for KHMC, CS
	 * and JE, as the city filter on CS and the 金额 export column holding JE show below.
	 */
	static final String[] TITLES = { "客户名称", "城市", "金额" };

	public void testImportListSearchAndExport() throws Exception {
		String[] m = newModel();
		run("/sysDemDisplay_quickAdd.action", "demId", m[DEM], "fieldNames", "KHMC,JE");
		// The search field is given as formId|FIELD, and CS becomes a search condition joined with
		// AND.
		run("/sysDemSearch_add.action", "demId", m[DEM], "fieldName", m[FORM] + "|CS", "model.joinType", "AND");
		// The third row has an empty amount and is still accepted, so all three rows are stored.
		assertEquals("success", importRows(m, TITLES, new String[] { "甲公司", "北京", "100.5" }, new String[] { "乙公司", "上海", "20" },
				new String[] { "丙公司", "北京", "" }));
		assertEquals(3, count(m[TABLE]));
		// Each imported record also gets one form-bind row with engine type 0.
		assertEquals(3, count("SYS_ENGINE_FORM_BIND WHERE FORMID=" + m[FORM] + " AND ENGINETYPE=0"));

		assertTrue(run("/sysDemWorkBox_mdmCenterTree.action").contains("\"name\":\"" + m[TITLE] + "\""));
		String uuid = DBUtil.getString("SELECT UUID FROM SYS_DEM_ENGINE WHERE ID=" + m[DEM], "UUID");
		run("/sysDemWorkBox_openJQGridDataList.action", "demUUID", uuid);
		assertEquals("/WEB-INF/pages/sysDemWorkBox/openJQGridDataList.jsp", page());
		// The grid columns are exactly the two quick-added display fields, in the order they were
		// added.
		assertTrue(((String) findValueAfterExecute("content")).contains("var gridColumns = [\"KHMC\",\"JE\"]"));
		assertTrue(((String) findValueAfterExecute("searchArea")).contains("name=\"CS\""));
		assertTrue(((String) findValueAfterExecute("toolbar")).contains("sysDemWorkBox_doExcelImp.action"));

		String json = run("/sysDemWorkBox_getDataFormJson.action", "demId", m[DEM]);
		// CS is not a display column, so 北京 must not appear in the unfiltered JSON, and JE comes
		// back as the number 100.5.
		assertTrue(json, json.contains("\"records\":3") && json.contains("{\"ID\":1,\"INSTANCEID\":")
				&& json.contains("\"KHMC\":\"甲公司\",\"JE\":100.5}") && !json.contains("北京"));
		// CS=北京 sent as a request parameter applies the search: 甲公司 and 丙公司 match, 乙公司 does not,
		// giving two records.
		json = run("/sysDemWorkBox_getDataFormJson.action", "demId", m[DEM], "CS", "北京");
		assertTrue(json, json.contains("\"records\":2") && json.contains("丙公司") && !json.contains("乙公司"));

		run("/sysDemWorkBox_doExcelExp.action", "demId", m[DEM], "formid", m[FORM], "CS", "北京");
		// The export is read back from the response bytes as an HSSF workbook. getLastRowNum is
		// zero-based, so 2 means a header row plus the two 北京 rows.
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		assertEquals(2, sheet.getLastRowNum());
		// Column 0 is KHMC and column 1 is JE, titled 金额. CS is filtered on but not exported.
		assertEquals("金额", sheet.getRow(0).getCell(1).getStringCellValue());
		assertEquals(100.5, sheet.getRow(1).getCell(1).getNumericCellValue());
		assertEquals("丙公司", sheet.getRow(2).getCell(0).getStringCellValue());

		run("/sysDemWorkBox_openIformDataList.action", "formid", m[FORM]);
		assertEquals("/WEB-INF/pages/sysDemWorkBox/openIformDataList.jsp", page());
		// An unknown demUUID leads to the error page.
		run("/sysDemWorkBox_openJQGridDataList.action", "demUUID", "无此模型");
		assertEquals("/WEB-INF/pages/sysDemWorkBox/error.jsp", page());
		removeModel(m);
	}

	public void testSearchRulesPagingHiddenColumnsAndWriteRight() throws Exception {
		String[] m = newModel();
		importRows(m, TITLES, new String[] { "甲公司", "北京", "100" }, new String[] { "乙公司", "上海", "20" }, new String[] { "丙公司", "广州", "50" });
		run("/sysDemDisplay_quickAdd.action", "demId", m[DEM], "fieldNames", "KHMC,CS");
		String cs = DBUtil.getString("SELECT ID FROM SYS_DEM_DISPLAY WHERE DEM_ID=" + m[DEM] + " AND FIELD_NAME='CS'", "ID");
		// Saving the CS display with isDisplay 0 keeps it in the model but leaves it out of the
		// JSON.
		run("/sysDemDisplay_save.action", "model.id", cs, "model.demId", m[DEM], "model.fieldName", "CS", "model.title", "城市", "model.isDisplay", "0");
		for (String field : new String[] { "JE", "CS" }) {
			run("/sysDemSearch_add.action", "demId", m[DEM], "fieldName", m[FORM] + "|" + field, "model.joinType", "AND");
		}
		String je = DBUtil.getString("SELECT ID FROM SYS_DEM_SEARCH WHERE DEM_ID=" + m[DEM] + " AND FIELD_NAME='JE'", "ID");
		String city = DBUtil.getString("SELECT ID FROM SYS_DEM_SEARCH WHERE DEM_ID=" + m[DEM] + " AND FIELD_NAME='CS'", "ID");
		// Both conditions switch to OR, with JE compared by >= and CS by =.
		run("/sysDemSearch_updateMapInfo.action", "model.id", je, "model.joinType", "OR", "model.compareType", ">=");
		run("/sysDemSearch_updateMapInfo.action", "model.id", city, "model.joinType", "OR", "model.compareType", "=");

		// JE >= 60 OR CS = 上海; the hidden column is not sent
		String json = run("/sysDemWorkBox_getDataFormJson.action", "demId", m[DEM], "JE", "60", "CS", "上海");
		// 甲公司 matches on JE (100 >= 60), 乙公司 matches on CS, and 丙公司 matches neither (50, 广州).
		assertTrue(json, json.contains("\"records\":2") && json.contains("甲公司") && json.contains("乙公司") && !json.contains("\"CS\""));
		// Sorted by JE descending, the order is 100, 50, 20. Page 2 of size 2 holds only 乙公司, and
		// total is 2 pages for 3 records.
		json = run("/sysDemWorkBox_getDataFormJson.action", "demId", m[DEM], "page.pageNo", "2", "page.pageSize", "2", "page.orderBy", "JE desc");
		assertTrue(json, json.contains("\"page\":2") && json.contains("\"total\":2") && json.contains("乙公司") && !json.contains("丙公司"));

		// ZHANGSAN is not the model's master: no import button, and an import adds nothing
		run("/login_login.action", "userid", "ZHANGSAN", "password", "zhangsan");
		run("/sysDemWorkBox_openJQGridDataList.action", "demId", m[DEM]);
		assertFalse(((String) findValueAfterExecute("toolbar")).contains("doExcelImp"));
		importRows(m, TITLES, new String[] { "丁公司", "北京", "1" });
		assertEquals(3, count(m[TABLE]));
		// Called directly, the import action answers error for this user.
		assertEquals("error", run("/sysDemWorkBox_doExcelImp.action", "demId", m[DEM], "formid", m[FORM]));
		removeModel(m);
	}
}
