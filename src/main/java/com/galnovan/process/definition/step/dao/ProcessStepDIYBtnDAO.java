package com.galnovan.process.definition.step.dao;

import com.galnovan.process.definition.step.model.ProcessStepDefbutton;

import java.util.List;

/**
 * 流程节点自定义按钮DAO
 */
public class ProcessStepDIYBtnDAO extends ProcessSettingDAO {

	/**
	 * 获取节点的自定义按钮
	 * 
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @param prcDefId 流程部署ID
	 * @return
	 */
	public List<ProcessStepDefbutton> getList(String actDefId, String actStepId, Long prcDefId) {
		// This queries directly rather than through findSettingList, because the model names the
		// deployment property proDefId and that helper filters on prcDefId.
		return (List) this.getHibernateTemplate().find(
				"FROM ProcessStepDefbutton WHERE actDefId=? AND actStepId=? AND proDefId=? ORDER BY id",
				new Object[] { actDefId, actStepId, prcDefId });
	}

	/**
	 * 删除节点的自定义按钮
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		// The argument order differs from getList, with the deployment ID second here.
		this.getHibernateTemplate().deleteAll(getList(actDefId, actStepId, prcDefId));
	}
}
