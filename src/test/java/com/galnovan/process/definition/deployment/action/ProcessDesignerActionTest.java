/*
 * Deploys generated BPMN processes to Activiti through the designer actions. It checks that each
 * can be read back, replaced in place, drawn as a PNG and listed under its group, and that the
 * user ZHANGSAN is refused. The static bpmn and startProcess helpers also serve other tests that
 * need a running process with one user task.
 */
package com.galnovan.process.definition.deployment.action;

import java.util.List;

import net.sf.json.JSONObject;

import org.activiti.bpmn.model.BpmnModel;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.springframework.context.ApplicationContext;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.db.DBUtil;
import com.galnovan.process.definition.deployment.model.ProcessDefDeploy;
import com.galnovan.process.definition.deployment.service.ProcessDeploymentService;

/**
 * BPMN processes deployed to Activiti: read back, replaced, drawn and listed under their group.
 */
public class ProcessDesignerActionTest extends GalnovanTestCase {

	/** A one-task process with its diagram. */
	public static String bpmn(String key, String task) {
		// The process runs start, then the user task approve assigned to ADMIN, then end. key is
		// both the process id and the diagram plane's target, and task becomes the task name,
		// which tests find as name="..." in the XML. The shapes give each element bounds so a
		// diagram can be drawn.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\""
				+ " xmlns:activiti=\"http://activiti.org/bpmn\" xmlns:bpmndi=\"http://www.omg.org/spec/BPMN/20100524/DI\""
				+ " xmlns:omgdc=\"http://www.omg.org/spec/DD/20100524/DC\" targetNamespace=\"http://galnovan\">"
				+ "<process id=\"" + key + "\" isExecutable=\"true\"><startEvent id=\"start\"/>"
				+ "<sequenceFlow id=\"f1\" sourceRef=\"start\" targetRef=\"approve\"/>"
				+ "<userTask id=\"approve\" name=\"" + task + "\" activiti:assignee=\"ADMIN\"/>"
				+ "<sequenceFlow id=\"f2\" sourceRef=\"approve\" targetRef=\"end\"/><endEvent id=\"end\"/></process>"
				+ "<bpmndi:BPMNDiagram id=\"d\"><bpmndi:BPMNPlane id=\"p\" bpmnElement=\"" + key + "\">"
				+ "<bpmndi:BPMNShape id=\"s1\" bpmnElement=\"start\"><omgdc:Bounds x=\"0\" y=\"10\" width=\"35\" height=\"35\"/></bpmndi:BPMNShape>"
				+ "<bpmndi:BPMNShape id=\"s2\" bpmnElement=\"approve\"><omgdc:Bounds x=\"80\" y=\"0\" width=\"100\" height=\"55\"/></bpmndi:BPMNShape>"
				+ "<bpmndi:BPMNShape id=\"s3\" bpmnElement=\"end\"><omgdc:Bounds x=\"220\" y=\"10\" width=\"35\" height=\"35\"/></bpmndi:BPMNShape>"
				+ "</bpmndi:BPMNPlane></bpmndi:BPMNDiagram></definitions>";
	}

	/** Deploys a new process through the deployment service and starts one instance; returns the instance id. */
	public static String startProcess(ApplicationContext ctx) {
		// The key serves as title and as process id, so startProcessInstanceByKey finds the
		// definition just deployed.
		String key = "t8p" + System.nanoTime();
		ProcessDefDeploy deploy = new ProcessDefDeploy();
		deploy.setTitle(key);
		deploy.setStatus(ProcessDefDeploy.STATUS_RUN);
		((ProcessDeploymentService) ctx.getBean("processDeploymentService")).reDeployProcessDescXML(bpmn(key, "审批"), deploy);
		return ((RuntimeService) ctx.getBean("runtimeService")).startProcessInstanceByKey(key).getId();
	}

	/** Makes a group; returns its id. */
	String newGroup(String key) throws Exception {
		// Saves a top-level group (parentid 0) named and keyed by key, then looks its ID up by
		// GROUPKEY, so each caller passes a fresh key.
		run("/sysEngineGroup_save.action", "model.parentid", "0", "model.groupname", key, "model.groupKey", key, "model.master", "ADMIN");
		return DBUtil.getString("SELECT ID FROM SYS_ENGINE_GROUP WHERE GROUPKEY='" + key + "'", "ID");
	}

	public void testDeployedProcessIsReadBackReplacedDrawnAndListedUnderItsGroup() throws Exception {
		login();
		String key = "t8p" + System.nanoTime();
		String group = newGroup(key);
		// The deploy action answers with JSON holding flag, the row id and the Activiti definition
		// id actDefId.
		JSONObject r = JSONObject.fromObject(run("/processDesigner_deploy.action", "groupid", group, "title", "请假", "memo", "m",
				"xml", bpmn(key, "审批")));
		assertTrue(r.getBoolean("flag"));
		String actDefId = r.getString("actDefId");
		// One query checks the whole row: key, definition id, group, uploader ADMIN and status 1.
		assertEquals(key, DBUtil.getString("SELECT PRC_KEY FROM process_def_deploy WHERE ID=" + r.get("id")
				+ " AND ACT_DEF_ID='" + actDefId + "' AND GROUPID=" + group + " AND UPLOADER='ADMIN' AND STATUS=1", "PRC_KEY"));
		assertTrue(run("/processDesigner_showXml.action", "actDefId", actDefId).contains("name=\"审批\""));

		// New XML with the same key keeps actDefId. Both the action and Activiti's own model, read
		// by that id, then show the renamed task.
		assertEquals("success", run("/processDesigner_saveXml.action", "id", r.getString("id"), "xml", bpmn(key, "复核")));
		assertTrue(run("/processDesigner_showXml.action", "actDefId", actDefId).contains("name=\"复核\""));
		BpmnModel model = ((RepositoryService) applicationContext.getBean("repositoryService")).getBpmnModel(actDefId);
		assertEquals("复核", model.getFlowElement("approve").getName());

		run("/processDesigner_showPic.action", "actDefId", actDefId);
		byte[] png = response.getContentAsByteArray();
		assertTrue(response.getContentType().startsWith("image/png"));
		// A PNG file starts with byte 0x89 and then the letters PNG, so bytes 1 to 3 must read
		// PNG.
		assertEquals("PNG", new String(png, 1, 3, "ISO-8859-1"));

		ProcessDeploymentService service = (ProcessDeploymentService) applicationContext.getBean("processDeploymentService");
		// The group is new, so its list of running deployments holds just this one.
		List<ProcessDefDeploy> listed = service.getProcessDeploymentDAO().getDeployRunListbyGroupId(Long.valueOf(group));
		assertEquals(1, listed.size());
		assertEquals(actDefId, listed.get(0).getActDefId());
		run("/processDesigner_index.action");
		assertEquals("/WEB-INF/pages/processDesigner/index.jsp", page());
		boolean found = false;
		for (Object o : (List<?>) findValueAfterExecute("list")) {
			// |= keeps found true once any listed deployment has this definition id.
			found |= actDefId.equals(((ProcessDefDeploy) o).getActDefId());
		}
		assertTrue(found);
	}

	public void testOnlyASuperManagerDeploysAndAReplacementKeepsTheProcessKey() throws Exception {
		// Before login the action forwards to the login page.
		run("/processDesigner_showXml.action", "actDefId", "x");
		assertEquals("/WEB-INF/pages/login/index.jsp", page());
		login();
		String key = "t8p" + System.nanoTime();
		String group = newGroup(key);
		// Empty XML cannot be deployed.
		assertFalse(JSONObject.fromObject(run("/processDesigner_deploy.action", "groupid", group, "xml", "")).getBoolean("flag"));
		JSONObject r = JSONObject.fromObject(run("/processDesigner_deploy.action", "groupid", group, "title", key, "xml", bpmn(key, "审批")));
		String id = r.getString("id");
		// A replacement with a different process key returns error, and so does one for id 0.
		assertEquals("error", run("/processDesigner_saveXml.action", "id", id, "xml", bpmn("other" + key, "复核")));
		assertEquals("error", run("/processDesigner_saveXml.action", "id", "0", "xml", bpmn(key, "复核")));

		// Logged in as ZHANGSAN, deploy and replace are refused. The XML still names 审批, and the
		// group still holds one deployment row.
		run("/login_login.action", "userid", "ZHANGSAN", "password", "zhangsan");
		assertFalse(JSONObject.fromObject(run("/processDesigner_deploy.action", "groupid", group, "xml", bpmn(key, "审批"))).getBoolean("flag"));
		assertEquals("error", run("/processDesigner_saveXml.action", "id", id, "xml", bpmn(key, "复核")));
		assertTrue(run("/processDesigner_showXml.action", "actDefId", r.getString("actDefId")).contains("name=\"审批\""));
		assertEquals(1, DBUtil.getInt("SELECT COUNT(*) AS C FROM process_def_deploy WHERE GROUPID=" + group, "C"));
	}
}
