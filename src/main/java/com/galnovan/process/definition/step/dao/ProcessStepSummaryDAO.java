package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepSummary;

import java.util.List;

/**
 * 流程摘要设置DAO：节点ID为空的为流程级设置
 */
public class ProcessStepSummaryDAO extends ProcessSettingDAO {

	/**
	 * 获取流程级的摘要设置
	 * 
	 * @param prcDefId 流程部署ID
	 * @param actDefId 流程定义ID
	 * @return
	 */
	public List<ProcessStepSummary> getList(Long prcDefId, String actDefId) {
		// IS NULL is written out because findSettingList drops the node filter for a null
		// actStepId and would also return node-level rows.
		return (List) this.getHibernateTemplate().find(
				"FROM ProcessStepSummary WHERE prcDefId=? AND actDefId=? AND actStepId IS NULL ORDER BY id",
				new Object[] { prcDefId, actDefId });
	}

	/**
	 * 获取节点的摘要设置
	 * 
	 * @param prcDefId 流程部署ID
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepSummary> getList(Long prcDefId, String actDefId, String actStepId) {
		// A null actStepId returns flow-level and node-level rows together.
		return findSettingList("ProcessStepSummary", actDefId, prcDefId, actStepId);
	}

	/**
	 * 删除摘要设置
	 * 
	 * @param list
	 */
	public void deleteAll(List<ProcessStepSummary> list) {
		// An empty list deletes nothing.
		this.getHibernateTemplate().deleteAll(list);
	}
}
