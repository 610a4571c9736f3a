package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepManualJump;

import java.util.List;

/**
 * 流程节点人工跳转策略DAO
 */
public class ProcessStepManualJumpDAO extends ProcessSettingDAO {

	/**
	 * 获取节点的人工跳转策略
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepManualJump> getProcessStepManualJumpList(String actDefId, Long prcDefId, String actStepId) {
		// A null prcDefId or actStepId drops that filter, widening the result to all deployments
		// or nodes.
		return findSettingList("ProcessStepManualJump", actDefId, prcDefId, actStepId);
	}

	/**
	 * 删除节点的人工跳转策略
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		// The same null rule applies as in the lookup, so nulls widen what gets deleted.
		removeSettingList("ProcessStepManualJump", actDefId, prcDefId, actStepId);
	}
}
