/*
 * Reads navigation functions as SysNavNode objects through the injected SysNavNodeDAO.
 * getDirectoryNodeList gives a directory's first level and getSubNodeList gives one level below a
 * given node, so walking a whole tree takes one call per node.
 */
package com.galnovan.app.navigation.function.service;

import com.galnovan.app.navigation.node.dao.SysNavNodeDAO;
import com.galnovan.app.navigation.node.model.SysNavNode;

import java.util.List;

/**
 * 导航功能服务：导航功能即目录下的导航节点(可有下级节点)
 */
public class SysNavFunctionService {
	private SysNavNodeDAO sysNavNodeDAO;

	/**
	 * 获取目录下的顶级功能节点
	 * 
	 * @param directoryId 导航目录ID
	 */
	public List<SysNavNode> getDirectoryNodeList(Long directoryId) {
		return sysNavNodeDAO.getDirectoryNodeList(directoryId);
	}

	/**
	 * 获取功能节点的下级节点
	 * 
	 * @param parentNodeId 上级节点ID
	 */
	public List<SysNavNode> getSubNodeList(Long parentNodeId) {
		// A node with no children gives an empty list.
		return sysNavNodeDAO.getSubNodeList(parentNodeId);
	}

	public SysNavNodeDAO getSysNavNodeDAO() {
		return sysNavNodeDAO;
	}

	public void setSysNavNodeDAO(SysNavNodeDAO sysNavNodeDAO) {
		this.sysNavNodeDAO = sysNavNodeDAO;
	}
}
