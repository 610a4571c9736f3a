package com.galnovan.process.definition.step.service;

import com.galnovan.process.definition.step.dao.ProcessStepSysjumpDAO;
import com.galnovan.process.definition.step.model.ProcessStepSysjump;

import java.util.List;

/**
 * 流程节点系统跳转策略服务
 */
public class ProcessStepSysjumpService {
	private ProcessStepSysjumpDAO processStepSysjumpDAO;

	/**
	 * 获取节点的系统跳转策略
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepSysjump> getProcessStepSysjumpList(String actDefId, Long prcDefId, String actStepId) {
		// Entries come back as stored; their expressions are not evaluated here.
		return processStepSysjumpDAO.getProcessStepSysjumpList(actDefId, prcDefId, actStepId);
	}

	/**
	 * 删除节点的系统跳转策略
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		// Removes every system jump of the step at once.
		processStepSysjumpDAO.removeList(actDefId, prcDefId, actStepId);
	}

	/**
	 * 保存系统跳转策略(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void saveSystemJumpItem(ProcessStepSysjump model) {
		processStepSysjumpDAO.save(model);
	}

	public void setProcessStepSysjumpDAO(ProcessStepSysjumpDAO processStepSysjumpDAO) {
		this.processStepSysjumpDAO = processStepSysjumpDAO;
	}
}
