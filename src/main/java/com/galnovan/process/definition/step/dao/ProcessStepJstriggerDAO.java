package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepJstrigger;

import java.util.List;

/**
 * 流程节点脚本触发器DAO
 */
public class ProcessStepJstriggerDAO extends ProcessSettingDAO {

	/**
	 * 获取节点的脚本触发器
	 * 
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @param prcDefId 流程部署ID
	 * @return 未设置时返回null
	 */
	public ProcessStepJstrigger getModel(String actDefId, String actStepId, Long prcDefId) {
		List<ProcessStepJstrigger> list = findSettingList("ProcessStepJstrigger", actDefId, prcDefId, actStepId);
		// One script trigger per node is expected. On duplicates, the lowest id is used.
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 更新脚本触发器
	 * 
	 * @param model
	 */
	public void update(ProcessStepJstrigger model) {
		// Only for a row that is already stored. New triggers go through the inherited save.
		this.getHibernateTemplate().update(model);
	}
}
