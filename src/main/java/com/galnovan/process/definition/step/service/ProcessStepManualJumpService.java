package com.galnovan.process.definition.step.service;

import com.galnovan.process.definition.step.dao.ProcessStepManualJumpDAO;
import com.galnovan.process.definition.step.model.ProcessStepManualJump;

import java.util.List;

/**
 * 流程节点人工跳转策略服务
 */
public class ProcessStepManualJumpService {
	private ProcessStepManualJumpDAO processStepManualJumpDAO;

	/**
	 * 获取节点的人工跳转策略
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepManualJump> getProcessStepManualJumpList(String actDefId, Long prcDefId, String actStepId) {
		return processStepManualJumpDAO.getProcessStepManualJumpList(actDefId, prcDefId, actStepId);
	}

	/**
	 * 删除节点的人工跳转策略
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		// Removes every manual jump of the step in one call. There is no per-item delete here, so
		// one jump is changed by saving it with its id.
		processStepManualJumpDAO.removeList(actDefId, prcDefId, actStepId);
	}

	/**
	 * 保存人工跳转策略(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void saveManualJumpItem(ProcessStepManualJump model) {
		processStepManualJumpDAO.save(model);
	}

	public ProcessStepManualJumpDAO getProcessStepManualJumpDAO() {
		return processStepManualJumpDAO;
	}

	public void setProcessStepManualJumpDAO(ProcessStepManualJumpDAO processStepManualJumpDAO) {
		this.processStepManualJumpDAO = processStepManualJumpDAO;
	}
}
