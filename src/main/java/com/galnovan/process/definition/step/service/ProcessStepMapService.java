/*
 * Reads and saves the one ProcessStepMap record of a step by passing each call straight to
 * ProcessStepMapDAO.
 */
package com.galnovan.process.definition.step.service;

import com.galnovan.process.definition.step.dao.ProcessStepMapDAO;
import com.galnovan.process.definition.step.model.ProcessStepMap;

/**
 * 流程节点属性设置服务
 */
public class ProcessStepMapService {
	private ProcessStepMapDAO processStepMapDAO;

	/**
	 * 获取节点的属性设置
	 * 
	 * @param prcDefId 流程部署ID
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @return 未设置时返回null
	 */
	public ProcessStepMap getProcessDefMapModel(Long prcDefId, String actDefId, String actStepId) {
		// Unlike most sibling services, this takes the deployment ID first and passes all three
		// values on in the same order. The Long ID cannot be swapped with a String without a
		// compile error, but actDefId and actStepId are both Strings, so swapping those two
		// compiles silently.
		return processStepMapDAO.getProcessStepMapModel(prcDefId, actDefId, actStepId);
	}

	/**
	 * 保存节点的属性设置(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void saveStepDefMap(ProcessStepMap model) {
		processStepMapDAO.save(model);
	}

	public ProcessStepMapDAO getProcessStepMapDAO() {
		return processStepMapDAO;
	}

	public void setProcessStepMapDAO(ProcessStepMapDAO processStepMapDAO) {
		this.processStepMapDAO = processStepMapDAO;
	}
}
