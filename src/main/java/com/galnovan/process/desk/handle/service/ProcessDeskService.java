/*
 * Wipes every process instance from the Activiti engine and from the application's own instance
 * tables. It runs in this order: running instances, then history, then form bindings and instance
 * data.
 */
package com.galnovan.process.desk.handle.service;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.constant.EngineConstants;

import org.activiti.engine.HistoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.runtime.ProcessInstance;

/**
 * 流程桌面服务
 *
 */
public class ProcessDeskService {
	private RuntimeService runtimeService;
	private HistoryService historyService;

	/**
	 * 初始化流程系统：删除全部流程实例(运行中的实例及其任务、历史记录)，清除流程实例的表单绑定与实例数据
	 */
	public void initProcessSystem() {
		// 删除顶层实例时其子流程实例一并删除
		for (ProcessInstance pi : runtimeService.createProcessInstanceQuery().excludeSubprocesses(true).list()) {
			runtimeService.deleteProcessInstance(pi.getId(), "初始化流程系统");
		}
		// This loop runs after the runtime loop because deleting a running instance leaves a
		// finished historic record, which this loop then removes.
		for (HistoricProcessInstance hpi : historyService.createHistoricProcessInstanceQuery().excludeSubprocesses(true).list()) {
			historyService.deleteHistoricProcessInstance(hpi.getId());
		}
		// Plain SQL removes only the rows whose engine type is the process type. Rows for other
		// engine types remain.
		DBUtil.executeUpdate("DELETE FROM SYS_ENGINE_FORM_BIND WHERE ENGINETYPE=" + EngineConstants.SYS_INSTANCE_TYPE_PROCESS);
		DBUtil.executeUpdate("DELETE FROM SYS_INSTANCE_DATA WHERE TYPE=" + EngineConstants.SYS_INSTANCE_TYPE_PROCESS);
	}

	public void setRuntimeService(RuntimeService runtimeService) {
		this.runtimeService = runtimeService;
	}

	public void setHistoryService(HistoryService historyService) {
		this.historyService = historyService;
	}
}
