/*
 * Holds nothing but the injected ProcessStepFormMapDAO, exposed through its getter and setter. It
 * has no operations of its own.
 */
package com.galnovan.process.definition.step.service;

import com.galnovan.process.definition.step.dao.ProcessStepFormMapDAO;

/**
 * 流程节点表单映射服务
 */
public class ProcessStepFormMapService {
	private ProcessStepFormMapDAO processStepFormMapDAO;

	public ProcessStepFormMapDAO getProcessStepFormMapDAO() {
		return processStepFormMapDAO;
	}

	public void setProcessStepFormMapDAO(ProcessStepFormMapDAO processStepFormMapDAO) {
		this.processStepFormMapDAO = processStepFormMapDAO;
	}
}
