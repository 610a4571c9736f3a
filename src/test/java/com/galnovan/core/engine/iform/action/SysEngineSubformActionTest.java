/*
 * Adds the form "客户明细" as a subform of another form under a generated key. It then checks the
 * stored SYS_ENGINE_SUBFORM row, the sequence it draws its ORDERINDEX from, and the edit and list
 * pages. Subform rows are loaded from the inherited data-set table through SYS_ENGINE_FORM_BIND
 * rows that point at an instance id. The test inserts those bind rows with a per-run id prefix and
 * deletes them in a finally block. This keeps a failed assertion from leaving them behind for
 * later runs.
 */
package com.galnovan.core.engine.iform.action;

import java.util.List;

import com.galnovan.core.db.DBUtil;

/**
 * Subforms: another form added to a form under a key, listed, edited, its rows of an instance loaded page by page, removed.
 */
public class SysEngineSubformActionTest extends IFormTestCase {

	public void testSubformIsAddedListedEditedLoadedAndRemoved() throws Exception {
		String form = newForm("客户登记", "KHMC:客户名称");
		String sub = saveForm("客户明细");
		// A dictionary row whose GROUPID is the form id makes the add page list exactly one
		// dictionary.
		DBUtil.executeUpdate("INSERT INTO SYS_DICTIONARY_BASEINFO(UUID,GROUPID,DIC_NAME) VALUES ('t" + form + "'," + form + ",'客户')");
		run("/sysEngineSubform_addsubform.action", "formid", form);
		assertEquals(1, ((List) findValueAfterExecute("dictionaryList")).size());
		assertEquals(Long.valueOf(form), findValueAfterExecute("subForm.iformId"));

		// The key is SUB_ followed by the pinyin initials of the title.
		String key = run("/sysEngineSubform_showSubFormKey.action", "formid", form, "title", "客户明细");
		assertEquals("SUB_KHMX", key);
		// The new row's ORDERINDEX must be the next value of the ENGINE_IFORM_SUBFORM sequence, so
		// the current value is read before saving.
		int next = DBUtil.getInt("SELECT SEQUENCEVALUE FROM SYSSEQUENCE WHERE SEQUENCEKEY='ENGINE_IFORM_SUBFORM'", "SEQUENCEVALUE") + 1;
		run("/sysEngineSubform_save.action", "subForm.iformId", form, "subForm.title", "客户明细", "subForm.subtablekey", key,
				"subForm.subformid", sub, "subForm.orderColumn", "KHMC", "subForm.orderType", "desc");
		String id = DBUtil.getString("SELECT ID FROM SYS_ENGINE_SUBFORM WHERE IFORM_ID=" + form, "ID");
		assertEquals(next, DBUtil.getInt("SELECT ORDERINDEX FROM SYS_ENGINE_SUBFORM WHERE ID=" + id, "ORDERINDEX"));
		// Once SUB_KHMX is taken, the same title yields SUB_KHMX1.
		assertEquals("SUB_KHMX1", run("/sysEngineSubform_showSubFormKey.action", "formid", form, "title", "客户明细"));
		run("/sysEngineSubform_showListPage.action", "formid", form);
		assertEquals(1, ((List) findValueAfterExecute("sublist")).size());
		run("/sysEngineSubform_load.action", "formid", form);
		assertTrue(((String) findValueAfterExecute("subform_list")).contains("\"subtablekey\":\"SUB_KHMX\""));
		run("/sysEngineSubform_editSubForm.action", "formid", form, "id", id);
		assertEquals("客户明细", findValueAfterExecute("title"));
		// Saving with the id and the same ORDERINDEX updates the row in place, so only the title
		// changes.
		run("/sysEngineSubform_save.action", "subForm.id", id, "subForm.iformId", form, "subForm.title", "明细", "subForm.subtablekey", key,
				"subForm.subformid", sub, "subForm.orderindex", String.valueOf(next), "subForm.orderColumn", "KHMC", "subForm.orderType", "desc");
		run("/sysEngineSubform_subformedit.action", "subformid", id);
		assertEquals("明细", findValueAfterExecute("subForm.title"));

		// A per-run instance id kept below one billion; it is also used in the bind-row ids so
		// that cleanup can find them.
		long instance = System.nanoTime() % 1000000000L;
		// Rows 1 and 2 are bound to the instance and row 3 to instance+1, so C must never be
		// loaded for this instance.
		DBUtil.executeUpdate("INSERT INTO " + table + "(ID,KHMC) VALUES (1,'A'),(2,'B'),(3,'C')");
		DBUtil.executeUpdate("INSERT INTO SYS_ENGINE_FORM_BIND(ID,INSTANCEID,FORMID,METADATAID,DATAID) VALUES ('t" + instance + "a'," + instance + ","
				+ sub + "," + metadata + ",1),('t" + instance + "b'," + instance + "," + sub + "," + metadata + ",2),('t" + instance + "c',"
				+ (instance + 1) + "," + sub + "," + metadata + ",3)");
		try {
			String rows = run("/sysEngineSubform_loadSubFormData.action", "subformid", id, "subformkey", key, "instanceId", String.valueOf(instance));
			// With no page settings there are two records, and B comes before A because the
			// subform orders by KHMC desc.
			assertTrue(rows, rows.contains("\"records\":2") && !rows.contains("\"C\"") && rows.indexOf("\"B\"") < rows.indexOf("\"A\""));
			// One row per page with KHMC ascending makes page 2 hold B.
			rows = run("/sysEngineSubform_loadSubFormData.action", "subformid", id, "subformkey", key, "instanceId", String.valueOf(instance),
					"page.pageSize", "1", "page.pageNo", "2", "page.orderBy", "KHMC");
			assertTrue(rows, rows.contains("\"total\":2") && rows.contains("\"B\"") && !rows.contains("\"A\""));
			// A table-qualified order with a direction is applied as given: descending, page 2
			// holds A.
			rows = run("/sysEngineSubform_loadSubFormData.action", "subformid", id, "subformkey", key, "instanceId", String.valueOf(instance),
					"page.pageSize", "1", "page.pageNo", "2", "page.orderBy", "BOTABLE.KHMC desc");
			assertTrue(rows, rows.contains("\"A\"") && !rows.contains("\"B\""));
			// A key matching no subform yields zero records rather than an error.
			assertTrue(run("/sysEngineSubform_loadSubFormData.action", "subformid", id, "subformkey", "SUB_X", "instanceId",
					String.valueOf(instance)).contains("\"records\":0"));
		} finally {
			DBUtil.executeUpdate("DELETE FROM SYS_ENGINE_FORM_BIND WHERE ID LIKE 't" + instance + "%'");
		}

		run("/sysEngineSubform_remove.action", "formid", form, "id", id);
		assertEquals(0, count("SYS_ENGINE_SUBFORM WHERE IFORM_ID=" + form));
	}
}
