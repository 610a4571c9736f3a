/*
 * Reads the mobile navigation node tree one level at a time. getSystemNodeList returns a system's
 * top level and getSubNodeList returns one node's children, so walking the tree means calling
 * getSubNodeList for each node reached.
 */
package com.galnovan.plugs.moblie.dao;

import com.galnovan.plugs.moblie.model.SysMoblieNavNode;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 移动端导航节点DAO
 */
public class SysMoblieNavNodeDao extends HibernateDaoSupport {

	/**
	 * 按ID获取移动端导航节点
	 * 
	 * @param id
	 */
	public SysMoblieNavNode getBodata(Long id) {
		// Returns null when no node has this id.
		return (SysMoblieNavNode) this.getHibernateTemplate().get(SysMoblieNavNode.class, id);
	}

	/**
	 * 获取移动端导航系统下的顶级节点，按排序号
	 * 
	 * @param systemId 移动端导航系统ID
	 */
	public List<SysMoblieNavNode> getSystemNodeList(Long systemId) {
		// A parentNodeId of 0 marks a top-level node. A node stored with a null parent is returned
		// by neither this query nor getSubNodeList.
		return (List<SysMoblieNavNode>) this.getHibernateTemplate().find(
				"FROM SysMoblieNavNode where systemId = ? and parentNodeId = 0 order by orderIndex, id", systemId);
	}

	/**
	 * 获取节点的下级节点，按排序号
	 * 
	 * @param parentNodeId 上级节点ID
	 */
	public List<SysMoblieNavNode> getSubNodeList(Long parentNodeId) {
		return (List<SysMoblieNavNode>) this.getHibernateTemplate().find(
				"FROM SysMoblieNavNode where parentNodeId = ? order by orderIndex, id", parentNodeId);
	}
}
