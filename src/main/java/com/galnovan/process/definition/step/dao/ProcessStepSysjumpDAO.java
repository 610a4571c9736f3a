package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepSysjump;

import java.util.List;

/**
 * 流程节点系统跳转策略DAO
 */
public class ProcessStepSysjumpDAO extends ProcessSettingDAO {

	/**
	 * 获取节点的系统跳转策略
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepSysjump> getProcessStepSysjumpList(String actDefId, Long prcDefId, String actStepId) {
		// A null prcDefId or actStepId drops that filter.
		return findSettingList("ProcessStepSysjump", actDefId, prcDefId, actStepId);
	}

	/**
	 * 删除节点的系统跳转策略
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		// Deletes exactly what the lookup returns for the same arguments, so nulls widen the
		// delete.
		removeSettingList("ProcessStepSysjump", actDefId, prcDefId, actStepId);
	}
}
