/*
 * Thin service that passes ProcessDefActionset beans to ProcessDefActionDAO. The DAO field starts
 * null and must be injected through the setter before save or update is called, or either call
 * throws a NullPointerException.
 */
package com.galnovan.process.definition.flow.service;

import com.galnovan.process.definition.flow.dao.ProcessDefActionDAO;
import com.galnovan.process.definition.flow.model.ProcessDefActionset;

/**
 * 流程操作设置服务
 */
public class ProcessDefActionService {
	private ProcessDefActionDAO processDefActionDao;

	/**
	 * 新增操作设置
	 * 
	 * @param model
	 */
	public void save(ProcessDefActionset model) {
		// Per the method docs, use this for a record without an ID and update for one already
		// stored.
		processDefActionDao.save(model);
	}

	/**
	 * 更新操作设置
	 * 
	 * @param model
	 */
	public void update(ProcessDefActionset model) {
		processDefActionDao.update(model);
	}

	public ProcessDefActionDAO getProcessDefActionDao() {
		return processDefActionDao;
	}

	public void setProcessDefActionDao(ProcessDefActionDAO processDefActionDao) {
		this.processDefActionDao = processDefActionDao;
	}
}
