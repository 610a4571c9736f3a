/*
 * Builds a set of related models through the program's own actions and services, exports them,
 * uploads zips as a multipart browser post, and removes the models again. makeModels returns a map
 * of keys, ids and titles; explist, export, spaceOf and removeModels all read from that map, so it
 * must come from makeModels. Export and upload each wait until the start of a fresh second before
 * running.
 */
package com.galnovan.core.engine.transfer.action;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.apache.struts2.dispatcher.Dispatcher;
import org.springframework.mock.web.MockHttpServletResponse;

import com.galnovan.GalnovanTestCase;
import com.galnovan.app.conf.ServerConfigParser;
import com.galnovan.core.db.DBUtil;
import com.galnovan.ireport.designer.model.IreportFormShowfield;
import com.galnovan.ireport.designer.model.IreportGeBaseinfo;
import com.galnovan.ireport.designer.model.IreportGeCondition;
import com.galnovan.ireport.designer.service.IReportDesignConditionService;
import com.galnovan.ireport.designer.service.IReportDesignFormFieldService;
import com.galnovan.ireport.designer.service.IReportDesignService;
import com.galnovan.process.definition.deployment.service.ProcessDeploymentService;
import com.galnovan.process.definition.flow.model.ProcessDefParam;
import com.galnovan.process.definition.step.model.ProcessStepMap;
import com.galnovan.process.definition.step.model.ProcessStepSummary;
import com.opensymphony.xwork2.ActionContext;

/**
 * Models to export made through the program's actions: a group with a data set (one field), its form,
 * a DEM model on the form, a deployed process (with a variable, a step setting and a step summary) and a report (with a condition and a shown field).
 */
abstract class TransferTestSupport extends GalnovanTestCase {

	/** Makes the models as ADMIN; returns their names and ids. */
	Map<String, String> makeModels() throws Exception {
		// Logs in first, because every action below runs as ADMIN.
		login();
		Map<String, String> m = new HashMap<String, String>();
		// A base-36 nanoTime suffix keeps names unique across runs; for example, nanoTime 46655
		// gives "xzzz".
		String key = "x" + Long.toString(System.nanoTime(), 36);
		m.put("key", key);
		run("/sysEngineGroup_save.action", "model.parentid", "0", "model.groupname", key, "model.groupKey", key, "model.master", "ADMIN");
		// The save action does not return the group's id, so it is looked up by its unique key.
		String group = DBUtil.getString("SELECT ID FROM SYS_ENGINE_GROUP WHERE GROUPKEY='" + key + "'", "ID");
		m.put("group", group);
		String table = run("/sysEngineMetadata_createTableName.action", "groupid", group, "entitytitle", "客户信息");
		m.put("table", table);
		// The save action returns the new metadata id, which the field and form actions below
		// need.
		m.put("metadata", run("/sysEngineMetadata_save.action", "model.groupid", group, "model.entityname", table,
				"model.entitytitle", "客户信息", "model.master", "ADMIN", "model.entitytype", "0"));
		run("/sysEngineMetadataMap_update.action", "metadataid", m.get("metadata"), "model.fieldtitle", "客户名称",
				"model.fieldname", "KHMC", "model.fieldtype", "字符", "model.fieldLength", "64", "model.fieldnotnull", "0");
		m.put("form", run("/sysEngineIForm_save.action", "groupid", group, "model.iformTitle", key + "表单",
				"model.metadataid", m.get("metadata"), "model.master", "ADMIN"));
		m.put("formUuid", DBUtil.getString("SELECT UUID FROM SYS_ENGINE_IFORM WHERE ID=" + m.get("form"), "UUID"));
		m.put("demTitle", key + "客户");
		assertEquals("success", run("/sysDemEngine_save.action", "model.title", m.get("demTitle"), "model.groupId", group,
				"model.formid", m.get("form"), "model.master", "ADMIN"));
		// The DEM model is found by its form, since its save action returns only "success".
		m.put("dem", DBUtil.getString("SELECT ID FROM SYS_DEM_ENGINE WHERE FORMID=" + m.get("form"), "ID"));
		m.put("demUuid", DBUtil.getString("SELECT UUID FROM SYS_DEM_ENGINE WHERE ID=" + m.get("dem"), "UUID"));

		m.put("procTitle", key + "审批");
		// The BPMN process runs start → task1 → end, and its id is the unique key, so each run
		// deploys a separate definition.
		m.put("xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\""
				+ " targetNamespace=\"galnovan\"><process id=\"" + key + "\" name=\"" + m.get("procTitle") + "\" isExecutable=\"true\">"
				+ "<startEvent id=\"start\"/><sequenceFlow id=\"f1\" sourceRef=\"start\" targetRef=\"task1\"/>"
				+ "<userTask id=\"task1\" name=\"审批\"/><sequenceFlow id=\"f2\" sourceRef=\"task1\" targetRef=\"end\"/>"
				+ "<endEvent id=\"end\"/></process></definitions>");
		// The deploy action answers with JSON that holds flag, the deployment id and the Activiti
		// definition id.
		JSONObject deployed = JSONObject.fromObject(run("/processDesigner_deploy.action", "groupid", group,
				"title", m.get("procTitle"), "xml", m.get("xml")));
		assertTrue(deployed.getBoolean("flag"));
		m.put("deploy", deployed.getString("id"));
		m.put("actDefId", deployed.getString("actDefId"));
		// settings of the process kept beside Activiti: a variable, a step setting and its summary field
		ProcessDeploymentService deployment = (ProcessDeploymentService) applicationContext.getBean("processDeploymentService");
		Long prcDefId = Long.valueOf(m.get("deploy"));
		ProcessDefParam param = new ProcessDefParam();
		param.setActDefId(m.get("actDefId"));
		param.setPrcDefId(prcDefId);
		param.setParamType(0L);
		param.setParamName("AMOUNT");
		param.setParamVal("100");
		// Each setting carries both the Activiti definition id and the deployment id, so an export
		// can find it under either id.
		deployment.getProcessDefParamService().save(param);
		ProcessStepMap step = new ProcessStepMap();
		step.setActDefId(m.get("actDefId"));
		step.setPrcDefId(prcDefId);
		step.setActStepId("task1");
		step.setStepTitle("审批");
		deployment.getProcessStepMapService().saveStepDefMap(step);
		ProcessStepSummary summary = new ProcessStepSummary();
		summary.setActDefId(m.get("actDefId"));
		summary.setPrcDefId(prcDefId);
		summary.setActStepId("task1");
		summary.setFieldName("KHMC");
		summary.setFieldTitle("客户名称");
		deployment.getProcessStepSummaryService().getProcessStepSummaryDAO().save(summary);

		// the report designer has no action here: its row goes in through its service
		IreportGeBaseinfo report = new IreportGeBaseinfo();
		report.setGroupid(Long.valueOf(group));
		report.setRpName(key + "报表");
		report.setUuid(key + "-report");
		report.setMaster("ADMIN");
		report.setStatus(1L);
		((IReportDesignService) applicationContext.getBean("iReportDesignService")).getIReportDesignDAO().addModel(report);
		IreportGeCondition condition = new IreportGeCondition();
		condition.setIreportId(report.getId());
		condition.setFieldName("KHMC");
		condition.setCompareType("like");
		((IReportDesignConditionService) applicationContext.getBean("iReportDesignConditionService")).getIReportDesignConditionDAO()
				.addModel(condition);
		IreportFormShowfield field = new IreportFormShowfield();
		field.setIreportId(report.getId());
		field.setFieldName("KHMC");
		((IReportDesignFormFieldService) applicationContext.getBean("iReportDesignFormFieldService")).getIReportDesignFormFieldDAO()
				.addModel(field);
		m.put("report", report.getId().toString());
		m.put("rpName", report.getRpName());
		m.put("reportUuid", report.getUuid());
		return m;
	}

	/** The export list of the DEM model, the process and the report. */
	static String explist(Map<String, String> m) {
		// For example, with ids 5, 7 and 9 this gives "dem|5,process|7,report|9".
		return "dem|" + m.get("dem") + ",process|" + m.get("deploy") + ",report|" + m.get("report");
	}

	/** Exports (in a second of its own: the folder is named to the second); returns the zip's name. */
	String export(String explist) throws Exception {
		// Sleeps until 10 ms past the next full second; for example, at 300 ms into a second it
		// sleeps 1010 - 300 = 710 ms.
		Thread.sleep(1010 - System.currentTimeMillis() % 1000);
		run("/sysExportModule_expModule.action", "explist", explist);
		// The action puts the name of the zip it wrote in downloadFileName.
		return (String) findValueAfterExecute("downloadFileName");
	}

	static File moduleDir(String kind) {
		// Goes two levels above the classpath root, then into iwork_module/kind; for example, root
		// a/b/c gives a/iwork_module/exp.
		return new File(new File(ServerConfigParser.class.getResource("/").getPath()).getParentFile().getParentFile(),
				"iwork_module" + File.separator + kind);
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Posts a file to sysTransfer_doUploadModule as a browser's multipart form does; returns what it wrote. */
	String upload(String title, String fileName, byte[] content) throws Exception {
		// Waits for a fresh second, in the same way export does.
		Thread.sleep(1010 - System.currentTimeMillis() % 1000);
		// Clears the parameters, response, value stack and action context left by the previous
		// run, so that the multipart dispatch starts clean.
		request.removeAllParameters();
		response = new MockHttpServletResponse();
		request.removeAttribute("struts.valueStack");
		ActionContext.setContext(null);
		// A boundary that includes nanoTime cannot appear in the posted bytes by chance.
		String b = "----galnovan" + System.nanoTime();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Writes three parts, in order: the title field, the Filename field and the impModule file
		// part, whose raw bytes follow.
		body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"title\"\r\n\r\n" + title + "\r\n--" + b
				+ "\r\nContent-Disposition: form-data; name=\"Filename\"\r\n\r\n" + fileName + "\r\n--" + b
				+ "\r\nContent-Disposition: form-data; name=\"impModule\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(content);
		// The final boundary ends with "--", which closes the multipart body.
		body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
		request.setMethod("POST");
		request.setCharacterEncoding("UTF-8");
		request.setContentType("multipart/form-data; boundary=" + b);
		request.setContent(body.toByteArray());
		request.setRequestURI("/sysTransfer_doUploadModule.action");
		try {
			// Wrapping the request lets Struts parse the multipart body into parameters and an
			// uploaded file before the action is dispatched.
			HttpServletRequest wrapped = Dispatcher.getInstance().wrapRequest(request);
			Dispatcher.getInstance().serviceAction(wrapped, response, getActionMapping(request));
		} finally {
			// Puts the shared request back to a plain GET with no body, so later run calls are not
			// parsed as multipart.
			request.setContent(null);
			request.setContentType(null);
			request.setMethod("GET");
		}
		return response.getContentAsString();
	}

	/** The transfer space an upload with this title made, or null. */
	static String spaceOf(String title) {
		// MAX(ID) picks the latest space with this title; the tests expect null when there is
		// none.
		return DBUtil.getString("SELECT MAX(ID) AS ID FROM SYS_TRANSFER_SPACE WHERE TITLE='" + title + "'", "ID");
	}

	/** Removes the models, so that the system no longer has them. */
	void removeModels(Map<String, String> m) throws Exception {
		// The DEM model, form and data set are removed through their actions, each of which must
		// answer "success".
		assertEquals("success", run("/sysDemEngine_remove.action", "id", m.get("dem")));
		assertEquals("success", run("/sysEngineIForm_remove.action", "id", m.get("form")));
		assertEquals("success", run("/sysEngineMetadata_remove.action", "id", m.get("metadata")));
		// The process deployment and the report rows are deleted directly, with the condition and
		// shown fields before the report's base row.
		DBUtil.executeUpdate("DELETE FROM PROCESS_DEF_DEPLOY WHERE ID=" + m.get("deploy"));
		DBUtil.executeUpdate("DELETE FROM IREPORT_GE_CONDITION WHERE IREPORT_ID=" + m.get("report"));
		DBUtil.executeUpdate("DELETE FROM IREPORT_FORM_SHOWFIELD WHERE IREPORT_ID=" + m.get("report"));
		DBUtil.executeUpdate("DELETE FROM IREPORT_GE_BASEINFO WHERE ID=" + m.get("report"));
	}
}
