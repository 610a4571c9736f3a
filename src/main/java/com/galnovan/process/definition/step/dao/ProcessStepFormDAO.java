package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepForm;

import java.util.List;

/**
 * 流程节点表单设置DAO
 */
public class ProcessStepFormDAO extends ProcessSettingDAO {

	/**
	 * 获取节点的表单设置
	 * 
	 * @param prcDefId 流程部署ID
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepForm> getProcessStepFormList(Long prcDefId, String actDefId, String actStepId) {
		// A null prcDefId or actStepId widens the result to all deployments or all nodes.
		return findSettingList("ProcessStepForm", actDefId, prcDefId, actStepId);
	}

	/**
	 * 删除节点表单设置
	 * 
	 * @param model
	 */
	public void delete(ProcessStepForm model) {
		// Removes a single form row, not every form of the node.
		this.getHibernateTemplate().delete(model);
	}
}
