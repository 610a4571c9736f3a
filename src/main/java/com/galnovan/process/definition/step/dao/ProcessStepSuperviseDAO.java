package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepSupervise;

import java.util.List;

/**
 * 流程节点定时督办设置DAO
 */
public class ProcessStepSuperviseDAO extends ProcessSettingDAO {

	/**
	 * 获取节点的督办设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepSupervise> getProcessStepSuperviseList(String actDefId, Long prcDefId, String actStepId) {
		// A null prcDefId or actStepId drops that filter.
		return findSettingList("ProcessStepSupervise", actDefId, prcDefId, actStepId);
	}

	/**
	 * 删除节点的督办设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		// Deletes exactly what the lookup returns for the same arguments, so nulls widen the
		// delete.
		removeSettingList("ProcessStepSupervise", actDefId, prcDefId, actStepId);
	}
}
