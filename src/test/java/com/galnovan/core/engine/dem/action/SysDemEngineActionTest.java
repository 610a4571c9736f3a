/*
 * One test walks a model's life. newModel creates it, then its UUID and its link to the form's
 * UUID are checked. The model must be found in the tree, the group list, the search and the add
 * page. It is edited with its UUID kept, then removed along with the display columns, search
 * conditions and triggers attached to it. removeModel clears the rest.
 */
package com.galnovan.core.engine.dem.action;

import java.util.List;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.dem.model.SysDemEngine;

/**
 * DEM models: saved on a form, found in the tree, list and search, edited, removed with their settings.
 */
public class SysDemEngineActionTest extends DemModelTestSupport {

	public void testModelIsSavedFoundEditedAndRemoved() throws Exception {
		String[] m = newModel();
		String uuid = DBUtil.getString("SELECT UUID FROM SYS_DEM_ENGINE WHERE ID=" + m[DEM], "UUID");
		// The generated UUID must be exactly 32 characters.
		assertEquals(32, uuid.length());
		// The model stores its form's UUID in FORM_UUID.
		assertEquals(DBUtil.getString("SELECT UUID FROM SYS_ENGINE_IFORM WHERE ID=" + m[FORM], "UUID"),
				DBUtil.getString("SELECT FORM_UUID FROM SYS_DEM_ENGINE WHERE ID=" + m[DEM], "FORM_UUID"));

		// unlicensed: the index offers no add button
		run("/sysDemEngine_index.action");
		String btn = (String) findValueAfterExecute("btn");
		assertFalse(btn.contains("addDem"));
		assertTrue(btn.contains("已超出许可"));

		assertTrue(run("/sysDemEngine_treejson.action").contains("\"name\":\"" + m[TITLE] + "\""));
		assertTrue(run("/sysDemEngine_treejson.action", "searchkey", m[TITLE]).contains(m[TITLE]));
		// A search key with other text in front of the title must not match this model.
		assertFalse(run("/sysDemEngine_treejson.action", "searchkey", "无此模型" + m[TITLE]).contains(m[TITLE]));
		run("/sysDemEngine_showList.action", "groupid", m[GROUP]);
		// The group was just created, so this model is the only and therefore first entry in its
		// list.
		assertEquals(m[DEM], ((List<SysDemEngine>) findValueAfterExecute("list")).get(0).getId().toString());
		run("/sysDemEngine_doSearch.action", "searchkey", m[TITLE]);
		assertEquals(1, ((List<?>) findValueAfterExecute("list")).size());
		run("/sysDemEngine_add.action", "groupid", m[GROUP]);
		// m[TITLE] is the four-character title prefix plus key, so substring(4) leaves the key,
		// which newModel also used as the group name.
		assertEquals(m[TITLE].substring(4), findValueAfterExecute("groupName"));

		run("/sysDemEngine_edit.action", "id", m[DEM]);
		assertEquals("/WEB-INF/pages/sysDemEngine/edit.jsp", page());
		assertTrue(((String) findValueAfterExecute("formName")).startsWith("客户表单"));
		assertEquals("success", run("/sysDemEngine_save.action", "model.id", m[DEM], "model.groupId", m[GROUP], "model.title", "改名" + m[TITLE],
				"model.formid", m[FORM], "model.master", "ADMIN"));
		assertEquals("改名" + m[TITLE], DBUtil.getString("SELECT TITLE FROM SYS_DEM_ENGINE WHERE ID=" + m[DEM], "TITLE"));
		// A rename keeps the UUID given at creation.
		assertEquals(uuid, DBUtil.getString("SELECT UUID FROM SYS_DEM_ENGINE WHERE ID=" + m[DEM], "UUID"));
		// A save with no parameters answers error.
		assertEquals("error", run("/sysDemEngine_save.action"));

		// removing the model removes its columns, conditions and triggers
		run("/sysDemDisplay_quickAdd.action", "demId", m[DEM], "fieldNames", "KHMC");
		// Search fields are named as form id, a bar, then the column name.
		run("/sysDemSearch_add.action", "demId", m[DEM], "fieldName", m[FORM] + "|KHMC", "model.joinType", "AND");
		run("/sysDemTrigger_save.action", "model.demId", m[DEM], "model.eventType", "DEM_FORM_LOAD", "model.eventParam", "x.Y");
		assertEquals("success", run("/sysDemEngine_remove.action", "id", m[DEM]));
		for (String table : new String[] { "SYS_DEM_DISPLAY", "SYS_DEM_SEARCH", "SYS_DEM_TRIGGER" }) {
			assertEquals(table, 0, count(table + " WHERE DEM_ID=" + m[DEM]));
		}
		assertEquals(0, count("SYS_DEM_ENGINE WHERE ID=" + m[DEM]));
		// A remove with no id answers error.
		assertEquals("error", run("/sysDemEngine_remove.action"));
		// removeModel runs its steps again for the model already removed, then removes the form,
		// data set and group, and no step's result is checked.
		removeModel(m);
	}
}
