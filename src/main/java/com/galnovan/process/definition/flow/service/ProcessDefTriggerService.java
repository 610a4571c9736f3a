package com.galnovan.process.definition.flow.service;

import com.galnovan.process.definition.flow.dao.ProcessDefTriggerDAO;
import com.galnovan.process.definition.flow.model.ProcessDefTrigger;

import java.util.List;

/**
 * 流程触发器设置服务
 */
public class ProcessDefTriggerService {
	private ProcessDefTriggerDAO processDefTriggerDAO;

	/**
	 * 获取流程指定事件的触发器
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param eventType 事件类型
	 * @return 未设置时返回null
	 */
	public ProcessDefTrigger getProcessTriggerModel(String actDefId, Long prcDefId, String eventType) {
		// Returns null when the event has no trigger, so callers must check before use.
		return processDefTriggerDAO.getModel(actDefId, prcDefId, eventType);
	}

	/**
	 * 获取流程的全部触发器
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @return
	 */
	public List<ProcessDefTrigger> getDefTriggerList(String actDefId, Long prcDefId) {
		return processDefTriggerDAO.getList(actDefId, prcDefId);
	}

	/**
	 * 保存触发器(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void save(ProcessDefTrigger model) {
		// A model with an id replaces that row. Without one, a new row is added even if the event
		// already has a trigger.
		processDefTriggerDAO.save(model);
	}

	public void setProcessDefTriggerDAO(ProcessDefTriggerDAO processDefTriggerDAO) {
		this.processDefTriggerDAO = processDefTriggerDAO;
	}
}
