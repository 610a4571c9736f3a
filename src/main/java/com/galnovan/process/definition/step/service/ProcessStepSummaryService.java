package com.galnovan.process.definition.step.service;

import com.galnovan.process.definition.step.dao.ProcessStepSummaryDAO;

/**
 * 流程摘要设置服务
 */
public class ProcessStepSummaryService {
	private ProcessStepSummaryDAO processStepSummaryDAO;

	/**
	 * 删除节点的摘要设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		// Loads the rows first and deletes them as one collection. An empty list deletes nothing.
		processStepSummaryDAO.deleteAll(processStepSummaryDAO.getList(prcDefId, actDefId, actStepId));
	}

	/**
	 * 删除流程级的摘要设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 */
	public void removeList(String actDefId, Long prcDefId) {
		// The two-argument overload clears process-level rows. It shares its name with the
		// step-level overload, so the argument count picks which one runs.
		processStepSummaryDAO.deleteAll(processStepSummaryDAO.getList(prcDefId, actDefId));
	}

	public ProcessStepSummaryDAO getProcessStepSummaryDAO() {
		return processStepSummaryDAO;
	}

	public void setProcessStepSummaryDAO(ProcessStepSummaryDAO processStepSummaryDAO) {
		this.processStepSummaryDAO = processStepSummaryDAO;
	}
}
