package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepTrigger;

import java.util.List;

/**
 * 流程节点触发器设置DAO
 */
public class ProcessStepTriggerDAO extends ProcessSettingDAO {

	/**
	 * 获取节点的触发器设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepTrigger> getProcessStepTriggerList(String actDefId, Long prcDefId, String actStepId) {
		// A null prcDefId or actStepId drops that filter.
		return findSettingList("ProcessStepTrigger", actDefId, prcDefId, actStepId);
	}

	/**
	 * 删除节点的触发器设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		// Deletes exactly what the lookup returns for the same arguments, so nulls widen the
		// delete.
		removeSettingList("ProcessStepTrigger", actDefId, prcDefId, actStepId);
	}
}
