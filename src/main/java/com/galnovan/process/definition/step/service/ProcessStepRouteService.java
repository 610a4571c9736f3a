/*
 * Lists, saves and bulk-deletes a step's routing rules through ProcessStepRouteDAO. Listing also
 * fills in each rule's routing scheme configuration.
 */
package com.galnovan.process.definition.step.service;

import com.galnovan.core.engine.plugs.route.SysRouteFactory;
import com.galnovan.process.definition.step.dao.ProcessStepRouteDAO;
import com.galnovan.process.definition.step.model.ProcessStepRoute;

import java.util.List;

/**
 * 流程节点路由策略服务
 */
public class ProcessStepRouteService {
	private ProcessStepRouteDAO processStepRouteDAO;

	/**
	 * 获取节点的路由策略，并装载各策略的路由方案配置
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 * @return
	 */
	public List<ProcessStepRoute> getRouteList(String actDefId, Long prcDefId, String actStepId) {
		List<ProcessStepRoute> list = processStepRouteDAO.getRouteList(actDefId, prcDefId, actStepId);
		// Each loaded route is given the ConfigRouteModel that SysRouteFactory returns for its
		// routeSchema, since that model is not stored with the route. Whatever the factory returns
		// is set as is. An empty list skips the loop and is returned as it came.
		for (ProcessStepRoute route : list) {
			route.setConfigRouteModel(SysRouteFactory.getRouteModel(route.getRouteSchema()));
		}
		return list;
	}

	/**
	 * 删除节点的路由策略
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	public void removeList(String actDefId, Long prcDefId, String actStepId) {
		processStepRouteDAO.removeList(actDefId, prcDefId, actStepId);
	}

	/**
	 * 保存节点路由策略(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void saveStepRoute(ProcessStepRoute model) {
		processStepRouteDAO.save(model);
	}

	public void setProcessStepRouteDAO(ProcessStepRouteDAO processStepRouteDAO) {
		this.processStepRouteDAO = processStepRouteDAO;
	}
}
