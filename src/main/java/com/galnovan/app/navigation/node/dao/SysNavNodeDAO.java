/*
 * Reads navigation nodes through Hibernate, either by id or by their place in the tree. A
 * parentNodeId of 0 marks a node that sits directly under a directory.
 */
package com.galnovan.app.navigation.node.dao;

import com.galnovan.app.navigation.node.model.SysNavNode;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 导航节点DAO
 */
public class SysNavNodeDAO extends HibernateDaoSupport {

	/**
	 * 按ID获取导航节点
	 * 
	 * @param id
	 */
	public SysNavNode getBodata(Long id) {
		// Hibernate get returns null when no row has this id.
		return (SysNavNode) this.getHibernateTemplate().get(SysNavNode.class, id);
	}

	/**
	 * 获取目录下的顶级节点，按排序号
	 * 
	 * @param directoryId 导航目录ID
	 */
	public List<SysNavNode> getDirectoryNodeList(Long directoryId) {
		// A top-level node has parentNodeId 0. Sub-nodes are found by their parent alone, with no
		// filter on directory.
		return (List<SysNavNode>) this.getHibernateTemplate().find(
				"FROM SysNavNode where directoryId = ? and parentNodeId = 0 order by orderIndex, id", directoryId);
	}

	/**
	 * 获取节点的下级节点，按排序号
	 * 
	 * @param parentNodeId 上级节点ID
	 */
	public List<SysNavNode> getSubNodeList(Long parentNodeId) {
		return (List<SysNavNode>) this.getHibernateTemplate().find(
				"FROM SysNavNode where parentNodeId = ? order by orderIndex, id", parentNodeId);
	}
}
