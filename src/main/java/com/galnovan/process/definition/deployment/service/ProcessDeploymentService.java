/*
 * Moves BPMN XML between the application and the Activiti engine and keeps the ProcessDefDeploy
 * records in step. reDeployProcessDescXML creates a new Activiti deployment and stores the
 * resulting definition id and key on the record. saveProcessDescXML instead overwrites the stored
 * XML of an existing deployment and clears the engine's caches, so the definition id stays the
 * same. showProcessDescXML and getPicStream read a deployed definition back as text or as a PNG
 * stream. The step and flow services are only held for other callers; no method here uses them.
 */
package com.galnovan.process.definition.deployment.service;

import com.galnovan.process.definition.deployment.dao.ProcessDeploymentDAO;
import com.galnovan.process.definition.deployment.model.ProcessDefDeploy;
import com.galnovan.process.definition.flow.service.ProcessDefActionService;
import com.galnovan.process.definition.flow.service.ProcessDefMapService;
import com.galnovan.process.definition.flow.service.ProcessDefParamService;
import com.galnovan.process.definition.flow.service.ProcessDefTriggerService;
import com.galnovan.process.definition.step.service.ProcessStepDIYBtnService;
import com.galnovan.process.definition.step.service.ProcessStepFormMapService;
import com.galnovan.process.definition.step.service.ProcessStepFormService;
import com.galnovan.process.definition.step.service.ProcessStepManualJumpService;
import com.galnovan.process.definition.step.service.ProcessStepMapService;
import com.galnovan.process.definition.step.service.ProcessStepOffLineService;
import com.galnovan.process.definition.step.service.ProcessStepRouteService;
import com.galnovan.process.definition.step.service.ProcessStepScriptTriggerService;
import com.galnovan.process.definition.step.service.ProcessStepSummaryService;
import com.galnovan.process.definition.step.service.ProcessStepSuperviseService;
import com.galnovan.process.definition.step.service.ProcessStepSysjumpService;
import com.galnovan.process.definition.step.service.ProcessStepTriggerService;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.activiti.bpmn.converter.BpmnXMLConverter;
import org.activiti.bpmn.model.BpmnModel;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngineConfiguration;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.TaskService;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.persistence.deploy.DeploymentManager;
import org.activiti.engine.impl.persistence.entity.ResourceEntity;
import org.activiti.engine.impl.util.IoUtil;
import org.activiti.engine.impl.util.io.StringStreamSource;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.ProcessDefinition;

/**
 * 流程部署服务：流程描述文件(BPMN XML)部署到Activiti，并记录部署信息(ProcessDefDeploy)
 */
public class ProcessDeploymentService {
	/**
	 * Loads and saves ProcessDefDeploy records, and is also handed to the action through the
	 * getter for list and lookup queries.
	 */
	private ProcessDeploymentDAO processDeploymentDAO;
	/**
	 * Needed for the management command in saveProcessDescXML and for the engine configuration
	 * that supplies the diagram generator and fonts. repositoryService covers deploying and
	 * reading.
	 */
	private ProcessEngine processEngine;
	private RepositoryService repositoryService;
	/**
	 * taskService and every service field below it are only stored and returned by accessors; none
	 * is used by this class's methods.
	 */
	private TaskService taskService;
	private ProcessDefMapService processDefMapService;
	private ProcessDefTriggerService processDefTriggerService;
	private ProcessDefParamService processDefParamService;
	private ProcessDefActionService processDefActionService;
	private ProcessStepMapService processStepMapService;
	private ProcessStepRouteService processStepRouteService;
	private ProcessStepManualJumpService processStepManualJumpService;
	private ProcessStepSysjumpService processStepSysjumpService;
	private ProcessStepOffLineService processStepOffLineService;
	private ProcessStepDIYBtnService processStepDIYBtnService;
	private ProcessStepTriggerService processStepTriggerService;
	private ProcessStepScriptTriggerService processStepScriptTriggerService;
	private ProcessStepSuperviseService processStepSuperviseService;
	private ProcessStepSummaryService processStepSummaryService;
	private ProcessStepFormService processStepFormService;
	private ProcessStepFormMapService processStepFormMapService;

	/**
	 * 部署流程描述文件，并保存部署信息：部署信息带回新的流程定义ID和流程KEY，无ID时新增，有ID时更新
	 * 
	 * @param xml 流程描述文件(BPMN XML)
	 * @param deploy 部署信息
	 * @return 新的流程定义ID
	 */
	public String reDeployProcessDescXML(String xml, ProcessDefDeploy deploy) {
		// The .bpmn20.xml suffix is one Activiti recognises as a BPMN resource to parse. A record
		// with prcKey leave gives leave.bpmn20.xml, and a new record with no key, or an empty one,
		// gives process.bpmn20.xml.
		String resourceName = (deploy.getPrcKey() != null && !deploy.getPrcKey().equals("") ? deploy.getPrcKey() : "process")
				+ ".bpmn20.xml";
		// Each call creates a new deployment. When a process with the same key already exists,
		// Activiti assigns the new definition the next version and a new id, and older deployments
		// stay in the engine.
		Deployment deployment = repositoryService.createDeployment().name(deploy.getTitle()).addString(resourceName, xml)
				.deploy();
		// singleResult expects exactly one process definition in the deployment. Activiti throws
		// when there are several, and pd is null when there are none, which fails on the next
		// line.
		ProcessDefinition pd = repositoryService.createProcessDefinitionQuery().deploymentId(deployment.getId())
				.singleResult();
		// The record now points at the newest definition. For example, a second deploy of key
		// leave moves it from a version-1 id to a version-2 id.
		deploy.setActDefId(pd.getId());
		deploy.setPrcKey(pd.getKey());
		// A record without an id is inserted and one with an id is updated. The Activiti deploy
		// has already happened by this point, so the record write is the last step.
		if (deploy.getId() == null) {
			processDeploymentDAO.save(deploy);
		} else {
			processDeploymentDAO.update(deploy);
		}
		return pd.getId();
	}

	/**
	 * 读取已部署的流程描述文件
	 * 
	 * @param actDefId 流程定义ID
	 * @return BPMN XML
	 */
	public String showProcessDescXML(String actDefId) {
		// An unknown definition id raises an Activiti exception here rather than returning null.
		ProcessDefinition pd = repositoryService.getProcessDefinition(actDefId);
		InputStream in = repositoryService.getResourceAsStream(pd.getDeploymentId(), pd.getResourceName());
		try {
			// Decoded as UTF-8, the same encoding saveProcessDescXML uses when it writes
			// replacement bytes.
			return new String(IoUtil.readInputStream(in, pd.getResourceName()), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this branch only satisfies the checked
			// exception.
			throw new IllegalStateException(e);
		} finally {
			IoUtil.closeSilently(in);
		}
	}

	/**
	 * 以新的流程描述文件替换已部署的流程描述文件，流程定义ID不变
	 * 
	 * @param xml 新的流程描述文件(BPMN XML)，须定义流程KEY为prcKey的流程
	 * @param id 部署信息ID
	 * @param prcKey 流程KEY
	 * @return 部署信息不存在或描述文件中没有该流程时返回false
	 */
	public boolean saveProcessDescXML(String xml, Long id, String prcKey) {
		// The record is reloaded by id, so the caller contributes only prcKey. A missing record
		// returns false before any parsing happens.
		ProcessDefDeploy deploy = processDeploymentDAO.getProcessDefDeployModel(id);
		if (deploy == null) {
			return false;
		}
		// Parsed with both validation flags off, only to learn which processes the XML defines.
		// Parse errors propagate to the caller as exceptions.
		BpmnModel model = new BpmnXMLConverter().convertToBpmnModel(new StringStreamSource(xml), false, false);
		// The key must match a process id in the XML; for example, prcKey leave requires a process
		// element with id leave. Otherwise nothing is written and false is returned.
		if (model.getProcessById(prcKey) == null) {
			return false;
		}
		// The record's current actDefId chooses the deployment and the resource to overwrite. The
		// variable is final so that the anonymous command below can read it.
		final ProcessDefinition pd = repositoryService.getProcessDefinition(deploy.getActDefId());
		// Final for the same reason as pd: the command reads these bytes when the engine executes
		// it.
		final byte[] bytes;
		try {
			bytes = xml.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		// The command context supplies the resource, byte-array and deployment managers, which are
		// only available while a command runs.
		processEngine.getManagementService().executeCommand(new Command<Void>() {
			public Void execute(CommandContext commandContext) {
				// Looks up the stored resource by deployment id and the resource name recorded on
				// the definition. If nothing is found, resource is null and the next line throws.
				ResourceEntity resource = commandContext.getResourceEntityManager()
						.findResourceByDeploymentIdAndResourceName(pd.getDeploymentId(), pd.getResourceName());
				// 资源行即ACT_GE_BYTEARRAY中的一行，更新其内容后在命令结束时写回
				commandContext.getByteArrayEntityManager().findById(resource.getId()).setBytes(bytes);
				// 清除缓存，再次使用时按新的描述文件解析
				DeploymentManager deploymentManager = commandContext.getProcessEngineConfiguration().getDeploymentManager();
				// Both caches are keyed by the definition id, so removing that id, not the key, is
				// what drops the stale parsed definition and model.
				deploymentManager.getProcessDefinitionCache().remove(pd.getId());
				deploymentManager.getBpmnModelCache().remove(pd.getId());
				return null;
			}
		});
		// The definition id, key and version are unchanged, so the ProcessDefDeploy record needs
		// no update. Only the stored XML differs.
		return true;
	}

	/**
	 * 生成流程图(PNG)
	 * 
	 * @param actDefId 流程定义ID
	 * @return
	 */
	public InputStream getPicStream(String actDefId) {
		// getBpmnModel returns the model of the deployed definition. An unknown id raises an
		// Activiti exception.
		BpmnModel model = repositoryService.getBpmnModel(actDefId);
		ProcessEngineConfiguration conf = processEngine.getProcessEngineConfiguration();
		// Fonts and class loader come from the engine configuration, so the diagram follows the
		// engine's settings. The caller owns the returned stream and must close it, as
		// ProcessDesignerAction does.
		return conf.getProcessDiagramGenerator().generateDiagram(model, "png", conf.getActivityFontName(),
				conf.getLabelFontName(), conf.getAnnotationFontName(), conf.getClassLoader());
	}

	public ProcessDeploymentDAO getProcessDeploymentDAO() {
		return processDeploymentDAO;
	}

	public void setProcessDeploymentDAO(ProcessDeploymentDAO processDeploymentDAO) {
		this.processDeploymentDAO = processDeploymentDAO;
	}

	public void setProcessEngine(ProcessEngine processEngine) {
		this.processEngine = processEngine;
	}

	public void setRepositoryService(RepositoryService repositoryService) {
		this.repositoryService = repositoryService;
	}

	public TaskService getTaskService() {
		return taskService;
	}

	public void setTaskService(TaskService taskService) {
		this.taskService = taskService;
	}

	public ProcessDefMapService getProcessDefMapService() {
		return processDefMapService;
	}

	public void setProcessDefMapService(ProcessDefMapService processDefMapService) {
		this.processDefMapService = processDefMapService;
	}

	public ProcessDefTriggerService getProcessDefTriggerService() {
		return processDefTriggerService;
	}

	public void setProcessDefTriggerService(ProcessDefTriggerService processDefTriggerService) {
		this.processDefTriggerService = processDefTriggerService;
	}

	public ProcessDefParamService getProcessDefParamService() {
		return processDefParamService;
	}

	public void setProcessDefParamService(ProcessDefParamService processDefParamService) {
		this.processDefParamService = processDefParamService;
	}

	public ProcessDefActionService getProcessDefActionService() {
		return processDefActionService;
	}

	public void setProcessDefActionService(ProcessDefActionService processDefActionService) {
		this.processDefActionService = processDefActionService;
	}

	public ProcessStepMapService getProcessStepMapService() {
		return processStepMapService;
	}

	public void setProcessStepMapService(ProcessStepMapService processStepMapService) {
		this.processStepMapService = processStepMapService;
	}

	public ProcessStepRouteService getProcessStepRouteService() {
		return processStepRouteService;
	}

	public void setProcessStepRouteService(ProcessStepRouteService processStepRouteService) {
		this.processStepRouteService = processStepRouteService;
	}

	public ProcessStepManualJumpService getProcessStepManualJumpService() {
		return processStepManualJumpService;
	}

	public void setProcessStepManualJumpService(ProcessStepManualJumpService processStepManualJumpService) {
		this.processStepManualJumpService = processStepManualJumpService;
	}

	public ProcessStepSysjumpService getProcessStepSysjumpService() {
		return processStepSysjumpService;
	}

	public void setProcessStepSysjumpService(ProcessStepSysjumpService processStepSysjumpService) {
		this.processStepSysjumpService = processStepSysjumpService;
	}

	public ProcessStepOffLineService getProcessStepOffLineService() {
		return processStepOffLineService;
	}

	public void setProcessStepOffLineService(ProcessStepOffLineService processStepOffLineService) {
		this.processStepOffLineService = processStepOffLineService;
	}

	public ProcessStepDIYBtnService getProcessStepDIYBtnService() {
		return processStepDIYBtnService;
	}

	public void setProcessStepDIYBtnService(ProcessStepDIYBtnService processStepDIYBtnService) {
		this.processStepDIYBtnService = processStepDIYBtnService;
	}

	public ProcessStepTriggerService getProcessStepTriggerService() {
		return processStepTriggerService;
	}

	public void setProcessStepTriggerService(ProcessStepTriggerService processStepTriggerService) {
		this.processStepTriggerService = processStepTriggerService;
	}

	public ProcessStepScriptTriggerService getProcessStepScriptTriggerService() {
		return processStepScriptTriggerService;
	}

	public void setProcessStepScriptTriggerService(ProcessStepScriptTriggerService processStepScriptTriggerService) {
		this.processStepScriptTriggerService = processStepScriptTriggerService;
	}

	public ProcessStepSuperviseService getProcessStepSuperviseService() {
		return processStepSuperviseService;
	}

	public void setProcessStepSuperviseService(ProcessStepSuperviseService processStepSuperviseService) {
		this.processStepSuperviseService = processStepSuperviseService;
	}

	public ProcessStepSummaryService getProcessStepSummaryService() {
		return processStepSummaryService;
	}

	public void setProcessStepSummaryService(ProcessStepSummaryService processStepSummaryService) {
		this.processStepSummaryService = processStepSummaryService;
	}

	public ProcessStepFormService getProcessStepFormService() {
		return processStepFormService;
	}

	public void setProcessStepFormService(ProcessStepFormService processStepFormService) {
		this.processStepFormService = processStepFormService;
	}

	public ProcessStepFormMapService getProcessStepFormMapService() {
		return processStepFormMapService;
	}

	public void setProcessStepFormMapService(ProcessStepFormMapService processStepFormMapService) {
		this.processStepFormMapService = processStepFormMapService;
	}
}
