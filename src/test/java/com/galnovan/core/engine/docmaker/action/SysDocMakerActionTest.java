/*
 * Checks the document maker, which writes an RTF file under /upload/doc and sends it as a .doc
 * download. text turns the RTF into plain text so assertions can search it. document runs the
 * action, checks the header and the RTF start, deletes the written file and returns that text, and
 * form builds a data set with one field and a form on it. The single test builds a group with a
 * main form, a subform, a DEM model and a deployed process with two titled steps. It then compares
 * the document with both flags on and with them off, and removes what it made.
 */
package com.galnovan.core.engine.docmaker.action;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.db.DBUtil;
import com.galnovan.process.definition.step.model.ProcessStepMap;
import com.galnovan.process.definition.step.service.ProcessStepMapService;

/**
 * The implementation document: groups with their DEM models, forms, fields and process steps, as RTF.
 */
public class SysDocMakerActionTest extends GalnovanTestCase {

	/** The document's text: unicode escapes decoded, control words and groups stripped. */
	static String text(String rtf) {
		Matcher m = Pattern.compile("\\\\u(-?\\d+)\\??|\\\\'[0-9a-f]{2}|\\\\[a-zA-Z]+-?\\d* ?|[{}\\r\\n]").matcher(rtf);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, m.group(1) == null ? "" : Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1)))));
		}
		// appendTail adds the text after the last match.
		return m.appendTail(sb).toString();
	}

	/** Runs the document maker, checks the download and removes the written file; returns the text. */
	String document(String... flags) throws Exception {
		String rtf = run("/sysDocMaker_doMaker.action", flags);
		String disposition = response.getHeader("Content-disposition");
		// The download name must be digits followed by .doc.
		assertTrue(disposition, disposition.matches("attachment;filename=\\d+\\.doc"));
		assertTrue(rtf.startsWith("{\\rtf"));
		// substring(20) skips the 20 characters of "attachment;filename=", leaving the file name
		// to delete from the upload directory. The assert fails if that file was not written.
		assertTrue(new File(servletContext.getRealPath("/upload/doc"), disposition.substring(20)).delete());
		return text(rtf);
	}

	/** A data set with one field and a form on it; returns {metadataid, formid}. */
	String[] form(String group, String title, String field) throws Exception {
		// The action answers with a table name derived for the title, which is then saved as the
		// entity name.
		String table = run("/sysEngineMetadata_createTableName.action", "groupid", group, "entitytitle", title);
		String metadata = run("/sysEngineMetadata_save.action", "model.groupid", group, "model.entityname", table,
				"model.entitytitle", title, "model.master", "ADMIN", "model.entitytype", "0");
		run("/sysEngineMetadataMap_update.action", "metadataid", metadata, "model.fieldtitle", title + "名称", "model.fieldname", field,
				"model.fieldtype", "字符", "model.fieldLength", "64", "model.fieldnotnull", "0");
		String form = run("/sysEngineIForm_save.action", "groupid", group, "model.iformTitle", title + "表单", "model.metadataid", metadata,
				"model.metadataType", "0", "model.visitType", "0", "model.master", "ADMIN");
		return new String[] { metadata, form };
	}

	public void testDocumentHoldsGroupModelFormFieldsAndStepsOnlyWhenAsked() throws Exception {
		login();
		// A base-36 nanoTime key keeps names unique between runs, and its upper-case copy goes
		// into the field names.
		String key = "d" + Long.toString(System.nanoTime(), 36), up = key.toUpperCase();
		run("/sysEngineGroup_save.action", "model.parentid", "0", "model.groupname", key + "组", "model.groupKey", key, "model.master", "ADMIN");
		String group = DBUtil.getString("SELECT ID FROM SYS_ENGINE_GROUP WHERE GROUPKEY='" + key + "'", "ID");
		String[] main = form(group, key + "客户", "KHMC_" + up);
		String[] sub = form(group, key + "明细", "MXJE_" + up);
		run("/sysEngineSubform_save.action", "subForm.iformId", main[1], "subForm.subformid", sub[1], "subForm.title", "明细",
				"subForm.subtablekey", "SUB_" + key, "subForm.type", "0");
		assertEquals("success", run("/sysDemEngine_save.action", "model.groupId", group, "model.title", key + "客户维护",
				"model.formid", main[1], "model.type", "0", "model.master", "ADMIN"));
		String dem = DBUtil.getString("SELECT ID FROM SYS_DEM_ENGINE WHERE TITLE='" + key + "客户维护'", "ID");
		// This is a minimal BPMN process: start, user tasks apply and audit, and end, joined by
		// three flows.
		String xml = "<definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\" targetNamespace=\"http://galnovan\">"
				+ "<process id=\"" + key + "\" name=\"" + key + "\"><startEvent id=\"s\"/><sequenceFlow id=\"f1\" sourceRef=\"s\" targetRef=\"apply\"/>"
				+ "<userTask id=\"apply\" name=\"填写申请\"/><sequenceFlow id=\"f2\" sourceRef=\"apply\" targetRef=\"audit\"/>"
				+ "<userTask id=\"audit\" name=\"部门审批\"/><sequenceFlow id=\"f3\" sourceRef=\"audit\" targetRef=\"e\"/><endEvent id=\"e\"/></process></definitions>";
		// The deploy answer is JSON holding flag, actDefId and id, which key the step maps below.
		JSONObject deploy = JSONObject.fromObject(run("/processDesigner_deploy.action", "groupid", group, "title", key + "请假流程", "xml", xml));
		assertTrue(deploy.getBoolean("flag"));
		// step settings have no action yet: recorded through the service the step screens use
		ProcessStepMapService steps = (ProcessStepMapService) applicationContext.getBean("processStepMapService");
		for (String[] step : new String[][] { { "apply", "填写申请" + key }, { "audit", "部门审批" + key } }) {
			ProcessStepMap map = new ProcessStepMap();
			map.setActDefId(deploy.getString("actDefId"));
			map.setPrcDefId(deploy.getLong("id"));
			map.setActStepId(step[0]);
			map.setStepTitle(step[1]);
			steps.saveStepDefMap(map);
		}

		// With both flags on, the document holds the base info, the group, the model, the form,
		// the field titles and names of both the main form and the subform, the process and both
		// step titles.
		String doc = document("model.isProcess", "1", "model.isDem", "1");
		for (String part : new String[] { "galnovan系统实施文档", "超级管理员", key + "组", key + "客户维护", key + "客户表单",
				key + "客户名称", "KHMC_" + up, key + "请假流程", "填写申请" + key, "部门审批" + key,
				key + "明细名称", "MXJE_" + up }) {
			assertTrue(part, doc.contains(part));
		}
		// flags off (one sent empty, one left out): the base info and the group heading only
		doc = document("model.isProcess", "");
		assertTrue(doc.contains("galnovan系统实施文档") && doc.contains("超级管理员") && doc.contains(key + "组"));
		for (String part : new String[] { key + "客户维护", "KHMC_" + up, key + "请假流程", "填写申请" + key }) {
			assertFalse(part, doc.contains(part));
		}

		// The removal order is the model first, then each form before its data set, then the
		// group.
		assertEquals("success", run("/sysDemEngine_remove.action", "id", dem));
		for (String[] f : new String[][] { main, sub }) {
			run("/sysEngineIForm_remove.action", "id", f[1]);
			run("/sysEngineMetadata_remove.action", "id", f[0]);
		}
		assertEquals("success", run("/sysEngineGroup_remove.action", "id", group));
	}
}
