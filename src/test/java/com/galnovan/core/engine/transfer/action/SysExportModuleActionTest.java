/*
 * Builds a group holding a DEM model, a process and a report with makeModels. It then checks the
 * export tree, the module files and the zip that export writes, and the download. Module files are
 * unpacked next to the zip, in a folder named like it, and each holds a JSON array. The second
 * test runs the export both as the super manager and as ZHANGSAN.
 */
package com.galnovan.core.engine.transfer.action;

import java.io.File;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import com.galnovan.commons.util.Base64;

/**
 * Export: the tree of groups with their DEM models, processes and reports; the module files and the zip; the download.
 */
public class SysExportModuleActionTest extends TransferTestSupport {

	public void testExportWritesTheModuleFilesAndTheZip() throws Exception {
		Map<String, String> m = makeModels();
		// Without an id the tree lists groups; with a group id it lists that group's models, each
		// marked with a typeId.
		assertTrue(run("/sysExportModule_showTreeJson.action").contains(m.get("key")));
		String tree = run("/sysExportModule_showTreeJson.action", "id", m.get("group"));
		assertTrue(tree.contains("\"typeId\":\"dem\"") && tree.contains(m.get("demTitle")));
		assertTrue(tree.contains("\"typeId\":\"process\"") && tree.contains(m.get("procTitle")));
		assertTrue(tree.contains("\"typeId\":\"report\"") && tree.contains(m.get("rpName")));

		// export returns the zip's file name.
		String zip = export(explist(m));
		assertEquals("/WEB-INF/pages/sysExportModule/expModule.jsp", page());
		// The name is exp_ plus the user id, then digits and underscores, then .zip.
		assertTrue(zip, zip.matches("exp_ADMIN_[0-9_]+\\.zip"));
		assertTrue(((String) findValueAfterExecute("log")).contains("打包完毕"));
		File dir = new File(moduleDir("exp"), zip.replace(".zip", ""));
		assertTrue(new File(moduleDir("exp"), zip).isFile());
		// The DEM module carries the model's UUID, its data set with the table name, and its form
		// with the form UUID.
		JSONObject dem = JSONArray.fromObject(read(new File(dir, m.get("demTitle") + "_DEM.module"))).getJSONObject(0);
		assertEquals(m.get("demUuid"), dem.getString("MODULE_ENGINE_UUID"));
		assertEquals(m.get("table"), dem.getJSONArray("METADATA").getJSONObject(0).getJSONObject("METADATA_BASEINFO").getString("entityname"));
		assertEquals(m.get("formUuid"), dem.getJSONArray("FORM").getJSONObject(0).getJSONObject("IFORM_BASEINFO").getString("uuid"));
		// each module file holds its own models only
		JSONObject process = JSONArray.fromObject(read(new File(dir, m.get("procTitle") + "_PROCESS.module"))).getJSONObject(0);
		assertEquals(0, process.getJSONArray("FORM").size());
		assertEquals(1, process.getJSONArray("PROCESS").size());
		// The process XML is stored in a file named with the Base64 of the definition id.
		assertEquals(m.get("xml"), read(new File(dir, Base64.encode(m.get("actDefId").getBytes()) + ".xml")));
		JSONObject report = JSONArray.fromObject(read(new File(dir, m.get("rpName") + "_REPORT.module"))).getJSONObject(0);
		assertEquals("like", report.getJSONArray("REPORT_CONDITION").getJSONObject(0).getString("compareType"));
		assertEquals(m.get("key"), JSONArray.fromObject(read(new File(dir, "GroupList.module"))).getJSONObject(0)
				.getJSONObject("GROUP_BASEINFO").getString("groupname"));

		run("/sysExportModule_download.action", "downloadFileName", zip);
		assertTrue(response.getHeader("Content-disposition").contains(zip));
		// The body starts with "PK", the zip signature.
		assertEquals("PK", new String(response.getContentAsByteArray(), 0, 2, "ISO-8859-1"));

		// a second export does not repeat the first one's models
		String second = export("dem|" + m.get("dem"));
		JSONObject again = JSONArray.fromObject(read(new File(new File(moduleDir("exp"), second.replace(".zip", "")),
				m.get("demTitle") + "_DEM.module"))).getJSONObject(0);
		assertEquals(1, again.getJSONArray("DEM").size());
		assertEquals(1, again.getJSONArray("FORM").size());
		removeModels(m);
	}

	public void testOnlyTheSuperManagerExportsAndSeesNoOtherExportsLog() throws Exception {
		login();
		// An export of id 0 as the super manager still returns a name and logs that the export
		// finished.
		assertTrue(export("dem|0").length() > 0);
		assertTrue(((String) findValueAfterExecute("log")).contains("全部模型导出完毕"));
		run("/login_login.action", "userid", "ZHANGSAN", "password", "zhangsan");
		// ZHANGSAN gets no file name and an empty log.
		assertEquals("", export("dem|0"));
		assertEquals("", findValueAfterExecute("log"));
	}
}
