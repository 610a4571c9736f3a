/*
 * Shared setup and teardown for DEM model tests, building each layer through the same actions the
 * UI calls. newModel creates a uniquely keyed group, a generated table name, a data set with three
 * fields, a form and the model, and returns their ids in the order the index constants name.
 * removeModel undoes them from the top down. importRows writes an .xls file and posts it as a
 * multipart request straight through the Struts dispatcher.
 */
package com.galnovan.core.engine.dem.action;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.dispatcher.Dispatcher;
import org.springframework.mock.web.MockHttpServletResponse;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.db.DBUtil;
import com.opensymphony.xwork2.ActionContext;

/**
 * Makes a DEM model as a user does: group, data set with fields 客户名称 KHMC, 城市 CS, 金额 JE, a form on it, and the model.
 */
public abstract class DemModelTestSupport extends GalnovanTestCase {

	/** Indexes into what newModel returns. */
	protected static final int GROUP = 0, METADATA = 1, TABLE = 2, FORM = 3, DEM = 4, TITLE = 5;

	/**
	 * Takes a table plus any WHERE clause. For example, count("SYS_DEM_ENGINE WHERE ID=5") runs
	 * SELECT COUNT(*) AS C FROM SYS_DEM_ENGINE WHERE ID=5.
	 */
	protected static int count(String from) {
		return DBUtil.getInt("SELECT COUNT(*) AS C FROM " + from, "C");
	}

	/** Logs in as ADMIN and makes a model (Excel import/export on, MDM centre, no log); extra model.* pairs override. */
	protected String[] newModel(String... extra) throws Exception {
		login();
		// The base-36 nanoTime key differs per call, so group keys, form titles and model titles
		// do not clash across tests or runs.
		String key = "t7" + Long.toString(System.nanoTime(), 36);
		run("/sysEngineGroup_save.action", "model.parentid", "0", "model.groupname", key, "model.groupKey", key, "model.master", "ADMIN");
		String group = DBUtil.getString("SELECT ID FROM SYS_ENGINE_GROUP WHERE GROUPKEY='" + key + "'", "ID");
		// run returns what the action wrote, here the generated table name. It is used next as the
		// data set's entity name, just as the save below returns the metadata id.
		String table = run("/sysEngineMetadata_createTableName.action", "groupid", group, "entitytitle", "客户信息");
		String metadata = run("/sysEngineMetadata_save.action", "model.groupid", group, "model.entityname", table,
				"model.entitytitle", "客户信息", "model.master", "ADMIN", "model.entitytype", "0");
		// Each row is title, column name, type and length. The length is passed as written, so the
		// amount field gets 12,2.
		for (String[] f : new String[][] { { "客户名称", "KHMC", "字符", "64" }, { "城市", "CS", "字符", "32" }, { "金额", "JE", "数值", "12,2" } }) {
			assertEquals("success", run("/sysEngineMetadataMap_update.action", "metadataid", metadata, "model.fieldtitle", f[0],
					"model.fieldname", f[1], "model.fieldtype", f[2], "model.fieldLength", f[3], "model.fieldnotnull", "0"));
		}
		String form = run("/sysEngineIForm_save.action", "groupid", group, "model.iformTitle", "客户表单" + key, "model.metadataid", metadata,
				"model.metadataType", "0", "model.visitType", "0", "model.master", "ADMIN");
		String[] params = { "model.groupId", group, "model.type", "0", "model.title", "客户档案" + key, "model.formid", form,
				"model.master", "ADMIN", "model.isAdd", "1", "model.isDel", "1", "model.isImp", "1", "model.isExp", "1", "model.isLog", "0",
				"model.isShowLog", "1", "model.isMdm", "0", "model.isMdmCenter", "1" };
		// Extra pairs go after the defaults. run applies pairs in order with setParameter, which
		// replaces, so a name repeated in extra overrides the default. A trailing name without a
		// value is dropped by run's loop.
		String[] all = new String[params.length + extra.length];
		System.arraycopy(params, 0, all, 0, params.length);
		System.arraycopy(extra, 0, all, params.length, extra.length);
		assertEquals("success", run("/sysDemEngine_save.action", all));
		// The model is found by its form id, which is new, so exactly one model matches.
		String dem = DBUtil.getString("SELECT ID FROM SYS_DEM_ENGINE WHERE FORMID=" + form, "ID");
		return new String[] { group, metadata, table, form, dem, "客户档案" + key };
	}

	/** Clears the model's records, then removes the model, form, data set and group through their actions. */
	protected void removeModel(String[] m) throws Exception {
		login();
		// Records are cleared first, then the model, and only then the form, data set and group it
		// hangs on. None of these results are checked, so teardown goes on past a failed step.
		run("/sysEngineRoot_doClearDem.action", "demid", m[DEM]);
		run("/sysDemEngine_remove.action", "id", m[DEM]);
		run("/sysEngineIForm_remove.action", "id", m[FORM]);
		run("/sysEngineMetadata_remove.action", "id", m[METADATA]);
		run("/sysEngineGroup_remove.action", "id", m[GROUP]);
	}

	/** Uploads rows (first row the titles) as an .xls to the work box's Excel import. */
	protected String importRows(String[] m, String[]... rows) throws Exception {
		// Every cell is written as a string. Row 0 holds the titles the import matches against.
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet();
		for (int i = 0; i < rows.length; i++) {
			HSSFRow row = sheet.createRow(i);
			for (int j = 0; j < rows[i].length; j++) {
				row.createCell(j).setCellValue(rows[i][j]);
			}
		}
		File xls = File.createTempFile("dem", ".xls");
		FileOutputStream out = new FileOutputStream(xls);
		book.write(out);
		out.close();
		// The boundary must not occur inside the file bytes. The nanoTime suffix makes a clash
		// unlikely.
		String b = "t7" + System.nanoTime();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (String[] p : new String[][] { { "demId", m[DEM] }, { "formid", m[FORM] } }) {
			body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\n\r\n" + p[1] + "\r\n").getBytes("UTF-8"));
		}
		body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"upFile\"; filename=\"d.xls\"\r\n"
				+ "Content-Type: application/vnd.ms-excel\r\n\r\n").getBytes("UTF-8"));
		body.write(Files.readAllBytes(xls.toPath()));
		body.write(("\r\n--" + b + "--\r\n").getBytes("UTF-8"));
		// This repeats run's reset, so parameters, value stack and action context from the
		// previous request do not leak into the import.
		request.removeAllParameters();
		response = new MockHttpServletResponse();
		request.removeAttribute("struts.valueStack");
		ActionContext.setContext(null);
		request.setMethod("POST");
		request.setContentType("multipart/form-data; boundary=" + b);
		request.setContent(body.toByteArray());
		request.setRequestURI("/sysDemWorkBox_doExcelImp.action");
		try {
			// Goes to the dispatcher directly, because the multipart body has to pass through
			// wrapRequest for the upload to be parsed into parameters and the file.
			Dispatcher.getInstance().serviceAction(Dispatcher.getInstance().wrapRequest(request), response, getActionMapping(request));
		} finally {
			// The finally block clears the body and content type, so later run calls on the shared
			// request are not treated as multipart. It also removes the temp file even when the
			// import throws.
			request.setContentType(null);
			request.setContent(null);
			xls.delete();
		}
		return response.getContentAsString();
	}
}
