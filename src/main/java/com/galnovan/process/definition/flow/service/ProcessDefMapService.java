package com.galnovan.process.definition.flow.service;

import com.galnovan.process.definition.flow.dao.ProcessDefMapDAO;
import com.galnovan.process.definition.flow.model.ProcessDefMap;

/**
 * 流程属性设置服务
 */
public class ProcessDefMapService {
	private ProcessDefMapDAO processDefMapDAO;

	/**
	 * 获取流程属性设置
	 * 
	 * @param prcDefId 流程部署ID
	 * @param actDefId 流程定义ID
	 * @return 未设置时返回null
	 */
	public ProcessDefMap getProcessDefMapModel(Long prcDefId, String actDefId) {
		return processDefMapDAO.getModel(prcDefId, actDefId);
	}

	/**
	 * 获取流程属性设置
	 * 
	 * @param actDefId 流程定义ID
	 * @return 未设置时返回null
	 */
	public ProcessDefMap getProcessDefMapModel(String actDefId) {
		// Matches any deployment of the definition, and the DAO returns the row with the lowest
		// id.
		return processDefMapDAO.getModel(actDefId);
	}

	/**
	 * 保存流程属性设置(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void saveDefMap(ProcessDefMap model) {
		// New and existing settings both go through here, and the presence of an id decides insert
		// or update.
		processDefMapDAO.save(model);
	}

	public void setProcessDefMapDAO(ProcessDefMapDAO processDefMapDAO) {
		this.processDefMapDAO = processDefMapDAO;
	}
}
