package com.galnovan.process.definition.step.service;

import com.galnovan.process.definition.step.dao.ProcessStepTriggerDAO;
import com.galnovan.process.definition.step.model.ProcessStepTrigger;

import java.util.List;

/**
 * 流程节点触发器设置服务
 */
public class ProcessStepTriggerService {
	private ProcessStepTriggerDAO processStepTriggerDAO;

	/**
	 * 获取节点的触发器设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepTrigger> getProcessStepTriggerList(String actDefId, Long prcDefId, String actStepId) {
		// getEventTypeName_t on each entry gives its display label.
		return processStepTriggerDAO.getProcessStepTriggerList(actDefId, prcDefId, actStepId);
	}

	/**
	 * 删除节点的触发器设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		processStepTriggerDAO.removeList(actDefId, prcDefId, actStepId);
	}

	/**
	 * 保存触发器设置(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void saveTriggerItem(ProcessStepTrigger model) {
		// A new ProcessStepTrigger already carries the WFS trigger type from its constructor.
		processStepTriggerDAO.save(model);
	}

	public void setProcessStepTriggerDAO(ProcessStepTriggerDAO processStepTriggerDAO) {
		this.processStepTriggerDAO = processStepTriggerDAO;
	}
}
