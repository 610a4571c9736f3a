package com.galnovan.process.definition.step.service;

import com.galnovan.process.definition.step.dao.ProcessStepSuperviseDAO;
import com.galnovan.process.definition.step.model.ProcessStepSupervise;

import java.util.List;

/**
 * 流程节点定时督办设置服务
 */
public class ProcessStepSuperviseService {
	private ProcessStepSuperviseDAO processStepSuperviseDAO;

	/**
	 * 获取节点的督办设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepSupervise> getProcessStepSuperviseList(String actDefId, Long prcDefId, String actStepId) {
		// Each entry's timeLimit is in hours.
		return processStepSuperviseDAO.getProcessStepSuperviseList(actDefId, prcDefId, actStepId);
	}

	/**
	 * 删除节点的督办设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		processStepSuperviseDAO.removeList(actDefId, prcDefId, actStepId);
	}

	/**
	 * 保存督办设置(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void save(ProcessStepSupervise model) {
		// The ProcessStepSupervise constructor has already set the trigger type, so save stores it
		// as a supervise trigger with no extra setup.
		processStepSuperviseDAO.save(model);
	}

	public void setProcessStepSuperviseDAO(ProcessStepSuperviseDAO processStepSuperviseDAO) {
		this.processStepSuperviseDAO = processStepSuperviseDAO;
	}
}
