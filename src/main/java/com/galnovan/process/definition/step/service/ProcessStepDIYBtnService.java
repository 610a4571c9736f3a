package com.galnovan.process.definition.step.service;

import com.galnovan.process.definition.step.dao.ProcessStepDIYBtnDAO;
import com.galnovan.process.definition.step.model.ProcessStepDefbutton;

import java.util.List;

/**
 * 流程节点自定义按钮服务
 */
public class ProcessStepDIYBtnService {
	private ProcessStepDIYBtnDAO processStepDIYBtnDAO;

	/**
	 * 获取节点的自定义按钮
	 * 
	 * @param actDefId 流程定义ID
	 * @param actStepId 节点ID
	 * @param prcDefId 流程部署ID
	 * @return
	 */
	public List<ProcessStepDefbutton> getList(String actDefId, String actStepId, Long prcDefId) {
		// Both IDs here are Strings, so swapping actDefId and actStepId still compiles. This order
		// also differs from removeList's.
		return processStepDIYBtnDAO.getList(actDefId, actStepId, prcDefId);
	}

	/**
	 * 删除节点的自定义按钮
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		processStepDIYBtnDAO.removeList(actDefId, prcDefId, actStepId);
	}

	/**
	 * 保存自定义按钮(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void save(ProcessStepDefbutton model) {
		processStepDIYBtnDAO.save(model);
	}

	public void setProcessStepDIYBtnDAO(ProcessStepDIYBtnDAO processStepDIYBtnDAO) {
		this.processStepDIYBtnDAO = processStepDIYBtnDAO;
	}
}
