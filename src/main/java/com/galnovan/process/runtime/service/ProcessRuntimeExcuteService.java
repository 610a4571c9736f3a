/*
 * Gives runtime code one entry point to the process and step definition services, all reached
 * through the injected ProcessDeploymentService. Each accessor asks that service afresh on every
 * call rather than keeping its own reference, so it reflects whatever the deployment service
 * currently holds. setProcessDeploymentService must run before any other method except the plain
 * getter, since each of them dereferences the field.
 */
package com.galnovan.process.runtime.service;

import com.galnovan.process.definition.deployment.service.ProcessDeploymentService;
import com.galnovan.process.definition.flow.service.ProcessDefActionService;
import com.galnovan.process.definition.flow.service.ProcessDefMapService;
import com.galnovan.process.definition.flow.service.ProcessDefParamService;
import com.galnovan.process.definition.flow.service.ProcessDefTriggerService;
import com.galnovan.process.definition.step.dao.ProcessStepFormDAO;
import com.galnovan.process.definition.step.model.ProcessStepJstrigger;
import com.galnovan.process.definition.step.service.ProcessStepDIYBtnService;
import com.galnovan.process.definition.step.service.ProcessStepManualJumpService;
import com.galnovan.process.definition.step.service.ProcessStepMapService;
import com.galnovan.process.definition.step.service.ProcessStepSysjumpService;
import com.galnovan.process.definition.step.service.ProcessStepTriggerService;

/**
 * 流程运行服务：运行时读取流程及节点的定义设置(取自流程部署服务)
 */
public class ProcessRuntimeExcuteService {
	private ProcessDeploymentService processDeploymentService;

	/**
	 * 获取节点的脚本触发器
	 * 
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @param prcDefId 流程部署ID
	 * @return 未设置时返回null
	 */
	public ProcessStepJstrigger getProcessStepJsTriggerModel(String actDefId, String actStepId, Long prcDefId) {
		// This goes through the script trigger service, so the arguments keep that service's
		// order: definition ID, step ID, deployment ID.
		return processDeploymentService.getProcessStepScriptTriggerService().getModel(actDefId, actStepId, prcDefId);
	}

	/**
	 * The getters from here on hand back the deployment service's instances unchanged, with no
	 * wrapping or caching.
	 */
	public ProcessDefMapService getProcessDefMapService() {
		return processDeploymentService.getProcessDefMapService();
	}

	public ProcessDefActionService getProcessDefActionService() {
		return processDeploymentService.getProcessDefActionService();
	}

	public ProcessDefParamService getProcessDefParamService() {
		return processDeploymentService.getProcessDefParamService();
	}

	public ProcessDefTriggerService getProcessDefTriggerService() {
		return processDeploymentService.getProcessDefTriggerService();
	}

	public ProcessStepMapService getProcessStepMapService() {
		return processDeploymentService.getProcessStepMapService();
	}

	public ProcessStepFormDAO getProcessStepFormDAO() {
		// This returns the form DAO itself rather than ProcessStepFormService. Callers that use it
		// directly bypass that service's removeList, which also deletes each form's mappings.
		return processDeploymentService.getProcessStepFormService().getProcessStepFormDAO();
	}

	public ProcessStepManualJumpService getProcessStepManualJumpService() {
		return processDeploymentService.getProcessStepManualJumpService();
	}

	public ProcessStepSysjumpService getProcessStepSysjumpService() {
		return processDeploymentService.getProcessStepSysjumpService();
	}

	public ProcessStepTriggerService getProcessStepTriggerService() {
		return processDeploymentService.getProcessStepTriggerService();
	}

	public ProcessStepDIYBtnService getProcessStepDIYBtnService() {
		return processDeploymentService.getProcessStepDIYBtnService();
	}

	public ProcessDeploymentService getProcessDeploymentService() {
		return processDeploymentService;
	}

	public void setProcessDeploymentService(ProcessDeploymentService processDeploymentService) {
		this.processDeploymentService = processDeploymentService;
	}
}
