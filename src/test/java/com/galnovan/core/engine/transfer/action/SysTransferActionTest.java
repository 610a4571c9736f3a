/*
 * Exports models made by TransferTestSupport to a zip, uploads that zip into a transfer space, and
 * imports it with the transfer actions. One test imports over models that still exist; the other
 * removes them first and checks that a second export matches the first one item for item. statuses
 * reads the status of each module in a space, and the helpers read titles straight from the
 * tables.
 */
package com.galnovan.core.engine.transfer.action;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.transfer.model.SysTransferLog;
import com.galnovan.core.engine.transfer.model.SysTransferModule;

/**
 * Import: an exported zip is uploaded to a transfer space, its modules listed and imported.
 */
public class SysTransferActionTest extends TransferTestSupport {

	/** The status of each DEM, PROCESS and REPORT module the transfer page lists, in that order. */
	@SuppressWarnings("unchecked")
	String statuses(String space) throws Exception {
		// Opens the transfer page for the space; its "list" value holds one module entry per
		// exported model.
		run("/sysTransfer_showTransferPage.action", "spaceId", space);
		assertEquals("/WEB-INF/pages/sysTransfer/showTransferPage.jsp", page());
		String[] found = new String[3];
		for (SysTransferModule module : (List<SysTransferModule>) findValueAfterExecute("list")) {
			// Each type is mapped to a fixed slot (DEM 0, PROCESS 1, REPORT 2), so the result does
			// not depend on list order, and unknown types are skipped.
			int i = Arrays.asList("DEM", "PROCESS", "REPORT").indexOf(module.getType());
			if (i >= 0) {
				found[i] = module.getStatus();
			}
		}
		// A slot with no module stays null, for example "[未导入模型, null, null]" if only the DEM
		// module were listed.
		return Arrays.toString(found);
	}

	String dem(String uuid) {
		return DBUtil.getString("SELECT TITLE FROM SYS_DEM_ENGINE WHERE UUID='" + uuid + "'", "TITLE");
	}

	String report(String uuid) {
		return DBUtil.getString("SELECT RP_NAME FROM IREPORT_GE_BASEINFO WHERE UUID='" + uuid + "'", "RP_NAME");
	}

	String process(String id) {
		return DBUtil.getString("SELECT TITLE FROM PROCESS_DEF_DEPLOY WHERE ID=" + id, "TITLE");
	}

	public void testImportOverModelsPresentOnlyWithCoverAndRefusesANonZip() throws Exception {
		Map<String, String> m = makeModels();
		String zip = export(explist(m));
		String title = "imp" + m.get("key");
		// A file that is not a zip is rejected with flag false, and no space is created for its
		// title.
		assertEquals("{flag:false}", upload(title, "models.txt", "not a zip".getBytes()));
		assertNull(spaceOf(title));

		assertEquals("{flag:true}", upload(title, zip, Files.readAllBytes(new File(moduleDir("exp"), zip).toPath())));
		String space = spaceOf(title);
		// All three models still exist in this system, so each is flagged as already present.
		assertEquals("[模型已存在, 模型已存在, 模型已存在]", statuses(space));
		// The titles are changed so the test can tell whether a later import wrote over the rows.
		DBUtil.executeUpdate("UPDATE SYS_DEM_ENGINE SET TITLE='changed' WHERE ID=" + m.get("dem"));
		DBUtil.executeUpdate("UPDATE IREPORT_GE_BASEINFO SET RP_NAME='changed' WHERE ID=" + m.get("report"));
		DBUtil.executeUpdate("UPDATE PROCESS_DEF_DEPLOY SET TITLE='changed' WHERE ID=" + m.get("deploy"));
		// Without isCover, existing models are skipped, so nothing is imported and the titles stay
		// "changed".
		assertEquals("未发现传输模型!", run("/sysTransfer_impModule.action", "spaceId", space));
		assertEquals("changed", dem(m.get("demUuid")));
		assertEquals("changed", report(m.get("reportUuid")));
		assertEquals("changed", process(m.get("deploy")));

		// With isCover set to "cover", all three are written over, and the exported titles return.
		assertEquals("成功导入了3个模型! ", run("/sysTransfer_impModule.action", "spaceId", space, "isCover", "cover"));
		assertEquals(m.get("demTitle"), dem(m.get("demUuid")));
		assertEquals(m.get("rpName"), report(m.get("reportUuid")));
		// Covering the report must replace its shown field, not add a second one.
		assertEquals(1, DBUtil.getInt("SELECT COUNT(*) AS C FROM IREPORT_FORM_SHOWFIELD WHERE IREPORT_ID=" + m.get("report"), "C"));
		assertEquals(m.get("procTitle"), process(m.get("deploy")));
		// covered models stay in their group
		assertEquals(m.get("group"), DBUtil.getString("SELECT GROUPID FROM SYS_DEM_ENGINE WHERE ID=" + m.get("dem"), "GROUPID"));
		assertEquals(m.get("group"), DBUtil.getString("SELECT GROUPID FROM SYS_ENGINE_IFORM WHERE ID=" + m.get("form"), "GROUPID"));
		// After the import, the space itself is marked as transferred.
		assertEquals("已传输", DBUtil.getString("SELECT STATUS FROM SYS_TRANSFER_SPACE WHERE ID=" + space, "STATUS"));

		// Deleting the space also removes its module rows; a second delete of the same space gives
		// "error".
		assertEquals("success", run("/sysTransfer_delModule.action", "spaceId", space));
		assertNull(spaceOf(title));
		assertEquals(0, DBUtil.getInt("SELECT COUNT(*) AS C FROM SYS_TRANSFER_MODULE WHERE TRAN_ID=" + space, "C"));
		assertEquals("error", run("/sysTransfer_delModule.action", "spaceId", space));
		removeModels(m);
	}

	/**
	 * Keys whose values each system assigns for itself; matching is exact and case-sensitive,
	 * which is why spelling variants are listed separately.
	 */
	static final List<String> LOCAL = Arrays.asList("id", "groupid", "groupId", "metadataid", "iformId", "formid", "demId",
			"ireportId", "prcDefId", "actDefId", "createdate", "updatedate", "updatadate", "DATETIME", "MODULE_ENGINE_UUID");

	/** A module file without what each system sets for itself (ids, dates, the Activiti definition id). */
	static Object portable(Object json) {
		// JSON null objects are skipped, since they have no keys to strip.
		if (json instanceof JSONObject && !((JSONObject) json).isNullObject()) {
			JSONObject o = (JSONObject) json;
			// The keys are copied first so entries can be removed while iterating.
			for (Object key : new ArrayList<Object>(o.keySet())) {
				if (LOCAL.contains(key)) {
					o.remove(key);
				} else {
					portable(o.get(key));
				}
			}
		} else if (json instanceof JSONArray) {
			for (Object item : (JSONArray) json) {
				portable(item);
			}
		}
		return json;
	}

	static String module(String zip, String name) throws Exception {
		// Reads the named module file from the folder that has the zip's name without ".zip", and
		// strips the local fields before the JSON is compared.
		return portable(JSONArray.fromObject(read(new File(new File(moduleDir("exp"), zip.replace(".zip", "")), name)))).toString();
	}

	@SuppressWarnings("unchecked")
	public void testRoundTripIntoASystemWithoutTheModels() throws Exception {
		Map<String, String> m = makeModels();
		String zip = export(explist(m));
		// The models are removed before the upload, so the import must create them again rather
		// than cover them.
		removeModels(m);
		String title = "rt" + m.get("key");
		assertEquals("{flag:true}", upload(title, zip, Files.readAllBytes(new File(moduleDir("exp"), zip).toPath())));
		String space = spaceOf(title);
		// The transfer tree must list the new space by its title.
		assertTrue(run("/sysTransfer_showTree.action").contains(title));
		assertEquals("[未导入模型, 未导入模型, 未导入模型]", statuses(space));
		assertEquals("成功导入了3个模型! ", run("/sysTransfer_impModule.action", "spaceId", space));
		assertEquals("[导入完毕, 导入完毕, 导入完毕]", statuses(space));
		run("/sysTransfer_showImpLog.action", "spaceId", space);
		List<String> log = new ArrayList<String>();
		for (SysTransferLog item : (List<SysTransferLog>) findValueAfterExecute("loglist")) {
			log.add(item.getTitle() + ":" + item.getStatus());
		}
		// The log must show that the data set's table was created and the process file deployed
		// again.
		assertTrue(log.toString(), log.contains(m.get("table") + ":存储模型创建成功"));
		assertTrue(log.toString(), log.contains(m.get("procTitle") + ":流程模型描述文件部署成功"));

		// the data set's table is back, the process is deployed on Activiti again
		assertEquals(1, DBUtil.getInt("SELECT COUNT(*) AS C FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA=DATABASE()"
				+ " AND UPPER(TABLE_NAME)='" + m.get("table") + "' AND COLUMN_NAME='KHMC'", "C"));
		// The import makes a new deployment row, so the newest id with this title is taken.
		String deploy = DBUtil.getString("SELECT MAX(ID) AS ID FROM PROCESS_DEF_DEPLOY WHERE TITLE='" + m.get("procTitle") + "'", "ID");
		String actDefId = DBUtil.getString("SELECT ACT_DEF_ID FROM PROCESS_DEF_DEPLOY WHERE ID=" + deploy, "ACT_DEF_ID");
		assertEquals(1, DBUtil.getInt("SELECT COUNT(*) AS C FROM ACT_RE_PROCDEF WHERE ID_='" + actDefId + "'", "C"));

		// exported again, the models are what was exported, item for item
		String dem = DBUtil.getString("SELECT ID FROM SYS_DEM_ENGINE WHERE UUID='" + m.get("demUuid") + "'", "ID");
		String report = DBUtil.getString("SELECT ID FROM IREPORT_GE_BASEINFO WHERE UUID='" + m.get("reportUuid") + "'", "ID");
		// Export format is "type|id", comma-separated, and uses the ids the import created.
		String again = export("dem|" + dem + ",process|" + deploy + ",report|" + report);
		for (String name : new String[] { m.get("demTitle") + "_DEM.module", m.get("procTitle") + "_PROCESS.module",
				m.get("rpName") + "_REPORT.module" }) {
			// After the local fields are stripped, each module of the second export must equal the
			// one from the first.
			assertEquals(name, module(zip, name), module(again, name));
		}
		assertEquals("success", run("/sysTransfer_delModule.action", "spaceId", space));
	}
}
