package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepMap;

import java.util.List;

/**
 * 流程节点属性设置DAO
 */
public class ProcessStepMapDAO extends ProcessSettingDAO {

	/**
	 * 获取流程全部节点的属性设置
	 * 
	 * @param prcDefId 流程部署ID
	 * @param actDefId 流程定义ID
	 * @return
	 */
	public List<ProcessStepMap> getProcessStepMapList(Long prcDefId, String actDefId) {
		// Passing null as the node ID returns the settings of every node.
		return findSettingList("ProcessStepMap", actDefId, prcDefId, null);
	}

	/**
	 * 获取节点的属性设置
	 * 
	 * @param prcDefId 流程部署ID，为空时不限
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @return 未设置时返回null
	 */
	public ProcessStepMap getProcessStepMapModel(Long prcDefId, String actDefId, String actStepId) {
		// With prcDefId null, any deployment matches and the lowest id is returned.
		List<ProcessStepMap> list = findSettingList("ProcessStepMap", actDefId, prcDefId, actStepId);
		return list.size() > 0 ? list.get(0) : null;
	}
}
