/*
 * Lists, saves and deletes a step's form settings through ProcessStepFormDAO. It also holds
 * ProcessStepFormMapDAO, so that deleting a form removes that form's mappings.
 */
package com.galnovan.process.definition.step.service;

import com.galnovan.process.definition.step.dao.ProcessStepFormDAO;
import com.galnovan.process.definition.step.dao.ProcessStepFormMapDAO;
import com.galnovan.process.definition.step.model.ProcessStepForm;

import java.util.List;

/**
 * 流程节点表单设置服务
 */
public class ProcessStepFormService {
	private ProcessStepFormDAO processStepFormDAO;
	private ProcessStepFormMapDAO processStepFormMapDAO;

	/**
	 * 获取节点的表单设置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepForm> getProcessStepFormList(String actDefId, Long prcDefId, String actStepId) {
		// The DAO takes the deployment ID first, so the first two arguments are swapped here. Keep
		// that order when editing.
		return processStepFormDAO.getProcessStepFormList(prcDefId, actDefId, actStepId);
	}

	/**
	 * 删除节点的表单设置及其表单映射
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		List<ProcessStepForm> list = processStepFormDAO.getProcessStepFormList(prcDefId, actDefId, actStepId);
		// For each form of the step, its mappings are found by the step key plus the form's ID and
		// deleted before the form itself. An empty list deletes nothing.
		for (ProcessStepForm model : list) {
			processStepFormMapDAO.delete(prcDefId, actDefId, actStepId, model.getId());
			processStepFormDAO.delete(model);
		}
	}

	/**
	 * 保存节点表单设置(无ID时新增，有ID时更新)，新增后model带有新ID
	 * 
	 * @param model
	 */
	public void saveStepForm(ProcessStepForm model) {
		processStepFormDAO.save(model);
	}

	/**
	 * ProcessRuntimeExcuteService.getProcessStepFormDAO hands this DAO out as is.
	 */
	public ProcessStepFormDAO getProcessStepFormDAO() {
		return processStepFormDAO;
	}

	public void setProcessStepFormDAO(ProcessStepFormDAO processStepFormDAO) {
		this.processStepFormDAO = processStepFormDAO;
	}

	public void setProcessStepFormMapDAO(ProcessStepFormMapDAO processStepFormMapDAO) {
		this.processStepFormMapDAO = processStepFormMapDAO;
	}
}
