/*
 * Deletes all offline-task records of a step by definition ID, deployment ID and step ID, and
 * saves single records. Each does so with one call to the injected ProcessStepOffLineDAO. It has
 * no lookup method; reads go through the DAO returned by its getter.
 */
package com.galnovan.process.definition.step.service;

import com.galnovan.process.definition.step.dao.ProcessStepOffLineDAO;
import com.galnovan.process.definition.step.model.ProcessStepOffline;

/**
 * 流程节点线下任务设置服务
 */
public class ProcessStepOffLineService {
	private ProcessStepOffLineDAO processStepOffLineDAO;

	/**
	 * 删除节点的线下任务设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		processStepOffLineDAO.removeList(actDefId, prcDefId, actStepId);
	}

	/**
	 * 保存线下任务设置(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void save(ProcessStepOffline model) {
		processStepOffLineDAO.save(model);
	}

	public ProcessStepOffLineDAO getProcessStepOffLineDAO() {
		return processStepOffLineDAO;
	}

	public void setProcessStepOffLineDAO(ProcessStepOffLineDAO processStepOffLineDAO) {
		this.processStepOffLineDAO = processStepOffLineDAO;
	}
}
