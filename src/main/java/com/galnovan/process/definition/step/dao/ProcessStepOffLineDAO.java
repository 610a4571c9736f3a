package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepOffline;

import java.util.List;

/**
 * 流程节点线下任务设置DAO
 */
public class ProcessStepOffLineDAO extends ProcessSettingDAO {

	/**
	 * 获取节点的线下任务设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepOffline> getProcessStepList(String actDefId, String actStepId) {
		// The deployment is always passed as null, so rows from every deployment of the definition
		// are returned.
		return findSettingList("ProcessStepOffline", actDefId, null, actStepId);
	}

	/**
	 * 删除节点的线下任务设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		// Unlike the lookup, this filters by prcDefId when one is given.
		removeSettingList("ProcessStepOffline", actDefId, prcDefId, actStepId);
	}
}
