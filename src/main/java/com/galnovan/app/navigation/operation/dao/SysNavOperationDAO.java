/*
 * Lists the operations attached to one navigation node through Hibernate.
 */
package com.galnovan.app.navigation.operation.dao;

import com.galnovan.app.navigation.operation.model.SysNavOperation;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 导航操作DAO
 */
public class SysNavOperationDAO extends HibernateDaoSupport {

	/**
	 * 获取导航节点上的操作，按排序号
	 * 
	 * @param nodeId 导航节点ID
	 */
	public List<SysNavOperation> getOperationList(Long nodeId) {
		// Results are sorted by orderIndex with id breaking ties; id is a string here, so ties
		// compare as text.
		return (List<SysNavOperation>) this.getHibernateTemplate().find(
				"FROM SysNavOperation where nodeId = ? order by orderIndex, id", nodeId);
	}
}
