package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepFormMap;

import java.util.List;

/**
 * 流程节点表单映射DAO
 */
public class ProcessStepFormMapDAO extends ProcessSettingDAO {

	/**
	 * 获取节点表单的映射列表
	 * 
	 * @param prcDefId 流程部署ID
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @param stepFormId 节点表单ID
	 * @return
	 */
	public List<ProcessStepFormMap> getFormMapModelList(Long prcDefId, String actDefId, String actStepId, Long stepFormId) {
		// All four keys are bound with "=", so a null argument matches nothing.
		return (List) this.getHibernateTemplate().find(
				"FROM ProcessStepFormMap WHERE prcDefId=? AND actDefId=? AND actStepId=? AND stepFormId=? ORDER BY id",
				new Object[] { prcDefId, actDefId, actStepId, stepFormId });
	}

	/**
	 * 删除节点表单的映射
	 * 
	 * @param prcDefId 流程部署ID
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @param stepFormId 节点表单ID
	 */
	public void delete(Long prcDefId, String actDefId, String actStepId, Long stepFormId) {
		// Loads the matching rows first and then deletes them. An empty result deletes nothing.
		this.getHibernateTemplate().deleteAll(getFormMapModelList(prcDefId, actDefId, actStepId, stepFormId));
	}
}
