package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepRoute;

import java.util.List;

/**
 * 流程节点路由策略DAO
 */
public class ProcessStepRouteDAO extends ProcessSettingDAO {

	/**
	 * 获取节点的路由策略
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepRoute> getRouteList(String actDefId, Long prcDefId, String actStepId) {
		// A null prcDefId or actStepId drops that filter.
		return findSettingList("ProcessStepRoute", actDefId, prcDefId, actStepId);
	}

	/**
	 * 删除节点的路由策略
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		// Deletes exactly what getRouteList returns for the same arguments, so nulls widen the
		// delete.
		removeSettingList("ProcessStepRoute", actDefId, prcDefId, actStepId);
	}
}
