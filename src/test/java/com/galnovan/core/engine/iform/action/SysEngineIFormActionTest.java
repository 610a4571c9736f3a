/*
 * Tests form actions on data sets made by IFormTestCase, whose tearDown removes the forms, the
 * data set and the group. Saving a form creates one field map per data set field, and saving again
 * with the same id keeps those maps and trims the title. Script and CSS are saved, dropped from
 * BigTxtCache and loaded back. Removal deletes the form with its maps, subform links and
 * dictionaries but leaves the subform's own form. formCheck, the tree's search marking and its
 * master filter are checked as well.
 */
package com.galnovan.core.engine.iform.action;

import java.util.List;

import com.galnovan.core.cache.BigTxtCache;
import com.galnovan.core.db.DBUtil;

/**
 * Forms: saved on a data set with a field map per field, shown in the tree, their script and style kept aside, removed with all their parts.
 */
public class SysEngineIFormActionTest extends IFormTestCase {

	public void testFormIsSavedOnDataSetWithItsFieldMaps() throws Exception {
		String form = newForm("客户登记", "KHMC:客户名称", "LXDH:联系电话");
		run("/sysEngineIForm_add.action", "groupid", group);
		assertEquals(groupname, findValueAfterExecute("groupname"));
		// Each of the two fields gets a map with display type TxtBox.
		assertEquals(2, count("SYS_ENGINE_IFORM_MAP WHERE IFORM_ID=" + form + " AND DISPLAY_TYPE='TxtBox'"));
		assertEquals("联系电话", DBUtil.getString("SELECT FIELD_TITLE FROM SYS_ENGINE_IFORM_MAP WHERE ID=" + mapId(form, "LXDH"), "FIELD_TITLE"));
		String tree = run("/sysEngineIForm_openjson.action");
		// The tree shows the group with its form count in brackets.
		assertTrue(tree.contains(groupname + "(1)") && tree.contains("客户登记"));

		run("/sysEngineIForm_loadFormBaseInfo.action", "id", form);
		assertEquals(table, findValueAfterExecute("tableName"));
		assertEquals("客户信息", findValueAfterExecute("metadataName"));
		// Saving with model.id returns the same id, and the title " 客户 " is stored trimmed as 客户.
		assertEquals(form, run("/sysEngineIForm_save.action", "model.id", form, "model.groupid", group, "model.iformTitle", " 客户 ",
				"model.metadataid", metadata, "model.metadataType", "0", "model.master", "ADMIN"));
		assertEquals("客户", DBUtil.getString("SELECT IFORM_TITLE FROM SYS_ENGINE_IFORM WHERE ID=" + form, "IFORM_TITLE"));
		assertEquals(2, count("SYS_ENGINE_IFORM_MAP WHERE IFORM_ID=" + form));

		// showtype 0 picks the list page and 1 picks the grid page.
		run("/sysEngineIForm_showList.action", "groupid", group, "showtype", "0");
		assertEquals("/WEB-INF/pages/sysEngineIForm/showList.jsp", page());
		assertEquals(1, ((List) findValueAfterExecute("list")).size());
		run("/sysEngineIForm_showList.action", "groupid", group, "showtype", "1");
		assertEquals("/WEB-INF/pages/sysEngineIForm/showGridList.jsp", page());
	}

	public void testStyleAndScriptAreSavedAndLoadedBack() throws Exception {
		String form = newForm("客户登记", "KHMC:客户名称");
		assertEquals("success", run("/sysEngineIForm_saveFormScript.action", "id", form, "formjs", "var a='</script>';"));
		assertEquals("success", run("/sysEngineIForm_saveFormCss.action", "id", form, "formCss", ".a{color:red}"));
		// Without formCss, the CSS save answers error.
		assertEquals("error", run("/sysEngineIForm_saveFormCss.action", "id", form));
		// The cache entries, keyed iformJs or iformCss plus the id, are dropped so the loads below
		// cannot be served from them.
		BigTxtCache.getInstance().remove("iformJs" + form);
		BigTxtCache.getInstance().remove("iformCss" + form);
		run("/sysEngineIForm_loadFormScript.action", "id", form);
		// The loaded script has </script> written as <\/script>, so it cannot end a page's script
		// element.
		assertEquals("var a='<\\/script>';", findValueAfterExecute("formjs"));
		run("/sysEngineIForm_loadFormStyle.action", "id", form);
		assertEquals(".a{color:red}", findValueAfterExecute("formCss"));
	}

	public void testRemoveTakesMapsSubformsDictionariesAndScript() throws Exception {
		String form = newForm("客户登记", "KHMC:客户名称");
		String sub = saveForm("客户明细");
		run("/sysEngineSubform_save.action", "subForm.iformId", form, "subForm.title", "明细", "subForm.subtablekey", "SUB_MX",
				"subForm.subformid", sub);
		// The dictionary rows are inserted directly, with GROUPID set to the form id, which is how
		// removal must find them.
		DBUtil.executeUpdate("INSERT INTO SYS_DICTIONARY_BASEINFO(UUID,GROUPID,DIC_NAME) VALUES ('t" + form + "'," + form + ",'客户')");
		String dic = DBUtil.getString("SELECT ID FROM SYS_DICTIONARY_BASEINFO WHERE GROUPID=" + form, "ID");
		DBUtil.executeUpdate("INSERT INTO SYS_DICTIONARY_CONDITION(DICTIONARY_ID,FIELD_NAME) VALUES (" + dic + ",'KHMC')");
		DBUtil.executeUpdate("INSERT INTO SYS_DICTIONARY_SHOWFIELD(DICTIONARY_ID,FIELD_NAME) VALUES (" + dic + ",'KHMC')");
		run("/sysEngineIForm_saveFormScript.action", "id", form, "formjs", "var a;");

		// An empty id still answers success.
		assertEquals("success", run("/sysEngineIForm_remove.action", "id", ""));
		assertEquals("success", run("/sysEngineIForm_remove.action", "id", form));
		assertEquals(0, count("SYS_ENGINE_IFORM WHERE ID=" + form) + count("SYS_ENGINE_IFORM_MAP WHERE IFORM_ID=" + form)
				+ count("SYS_ENGINE_SUBFORM WHERE IFORM_ID=" + form) + count("SYS_DICTIONARY_BASEINFO WHERE GROUPID=" + form)
				+ count("SYS_DICTIONARY_CONDITION WHERE DICTIONARY_ID=" + dic) + count("SYS_DICTIONARY_SHOWFIELD WHERE DICTIONARY_ID=" + dic));
		// The subform's own form survives; only the link to it is removed.
		assertEquals(1, count("SYS_ENGINE_IFORM WHERE ID=" + sub));
		run("/sysEngineIForm_loadFormScript.action", "id", form);
		// After removal, the script loads as an empty string.
		assertEquals("", findValueAfterExecute("formjs"));
	}

	public void testFormCheckFindsRiskyWordsInAnyField() throws Exception {
		login();
		// A hit is reported by naming the matched word in brackets, such as "<script" or "drop "
		// with its trailing space. The word selection is not flagged.
		assertEquals("success", run("/sysEngineIForm_formCheck.action", "KHMC", "张三", "BZ", "selection"));
		assertEquals("[<script]可能存在安全风险", run("/sysEngineIForm_formCheck.action", "BZ", "<script>alert(1)</script>"));
		// The flagged field need not come first: BZ is found even when KHMC follows it.
		assertEquals("[drop ]可能存在安全风险", run("/sysEngineIForm_formCheck.action", "BZ", "1; drop table x", "KHMC", "张三"));
	}

	public void testTreeShowsGroupsToTheirMastersAndMarksTheSearch() throws Exception {
		newForm("客户登记", "KHMC:客户名称");
		String tree = run("/sysEngineIForm_openjson.action", "searchkey", "登记");
		// The search key is wrapped in a yellow bold span inside the title, and the slash of the
		// closing tag is escaped in the JSON.
		assertTrue(tree.contains("客户<span style='background-color:yellow;font-weight:bold;'>登记<\\/span>"));
		assertTrue(run("/sysEngineIForm_openjson.action", "showtype", "1").contains("\"name\":\"" + groupname + "\""));
		run("/login_login.action", "userid", "ZHANGSAN", "password", "zhangsan");
		tree = run("/sysEngineIForm_openjson.action");
		// ZHANGSAN is not the group's master, so the tree shows the root 表单模型 but not the group.
		assertTrue(tree.contains("表单模型") && !tree.contains(groupname));
	}
}
