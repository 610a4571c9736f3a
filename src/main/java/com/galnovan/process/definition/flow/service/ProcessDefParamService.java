/*
 * Passes process variable beans to ProcessDefParamDAO, whose Hibernate saveOrUpdate inserts when
 * the id is null and updates otherwise. The DAO must be injected through its setter before save is
 * called.
 */
package com.galnovan.process.definition.flow.service;

import com.galnovan.process.definition.flow.dao.ProcessDefParamDAO;
import com.galnovan.process.definition.flow.model.ProcessDefParam;

/**
 * 流程全局变量服务
 */
public class ProcessDefParamService {
	private ProcessDefParamDAO processDefParamDAO;

	/**
	 * 保存流程变量(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void save(ProcessDefParam model) {
		processDefParamDAO.save(model);
	}

	public ProcessDefParamDAO getProcessDefParamDAO() {
		return processDefParamDAO;
	}

	public void setProcessDefParamDAO(ProcessDefParamDAO processDefParamDAO) {
		this.processDefParamDAO = processDefParamDAO;
	}
}
