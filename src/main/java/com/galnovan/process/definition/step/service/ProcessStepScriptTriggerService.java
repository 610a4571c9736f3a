/*
 * Reads, inserts and updates the single script trigger of a step through ProcessStepJstriggerDAO.
 */
package com.galnovan.process.definition.step.service;

import com.galnovan.process.definition.step.dao.ProcessStepJstriggerDAO;
import com.galnovan.process.definition.step.model.ProcessStepJstrigger;

/**
 * 流程节点脚本触发器服务
 */
public class ProcessStepScriptTriggerService {
	private ProcessStepJstriggerDAO processStepJstriggerDAO;

	/**
	 * 获取节点的脚本触发器
	 * 
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @param prcDefId 流程部署ID
	 * @return 未设置时返回null
	 */
	public ProcessStepJstrigger getModel(String actDefId, String actStepId, Long prcDefId) {
		// Arguments come in the order definition ID, step ID, deployment ID, and are passed on
		// unchanged.
		return processStepJstriggerDAO.getModel(actDefId, actStepId, prcDefId);
	}

	/**
	 * 新增脚本触发器
	 * 
	 * @param model
	 */
	public void save(ProcessStepJstrigger model) {
		// Unlike the sibling services, insert and update are separate calls, so the caller must
		// choose between them, for example by whether getModel returned null.
		processStepJstriggerDAO.save(model);
	}

	/**
	 * 更新脚本触发器
	 * 
	 * @param model
	 */
	public void update(ProcessStepJstrigger model) {
		processStepJstriggerDAO.update(model);
	}

	public void setProcessStepJstriggerDAO(ProcessStepJstriggerDAO processStepJstriggerDAO) {
		this.processStepJstriggerDAO = processStepJstriggerDAO;
	}
}
