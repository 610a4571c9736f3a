/*
 * Hands operation lookups to the injected SysNavOperationDAO unchanged.
 */
package com.galnovan.app.navigation.operation.service;

import com.galnovan.app.navigation.operation.dao.SysNavOperationDAO;
import com.galnovan.app.navigation.operation.model.SysNavOperation;

import java.util.List;

/**
 * 导航操作服务
 */
public class SysNavOperationService {
	private SysNavOperationDAO sysNavOperationDAO;

	/**
	 * 获取导航节点上的操作，按排序号
	 * 
	 * @param nodeId 导航节点ID
	 */
	public List<SysNavOperation> getOperationList(Long nodeId) {
		// A node without operations yields an empty list; the order is orderIndex, then id.
		return sysNavOperationDAO.getOperationList(nodeId);
	}

	public SysNavOperationDAO getSysNavOperationDAO() {
		return sysNavOperationDAO;
	}

	public void setSysNavOperationDAO(SysNavOperationDAO sysNavOperationDAO) {
		this.sysNavOperationDAO = sysNavOperationDAO;
	}
}
