/*
 * Loads the directories of one navigation system through Hibernate.
 */
package com.galnovan.app.navigation.directory.dao;

import com.galnovan.app.navigation.directory.model.SysNavDirectory;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 导航目录DAO
 */
public class SysNavDirectoryDAO extends HibernateDaoSupport {

	/**
	 * 获取导航系统下的目录，按排序号
	 * 
	 * @param systemId 导航系统ID
	 */
	public List<SysNavDirectory> getDirectoryList(String systemId) {
		// Directories with the same orderIndex are ordered by id, so the order is stable across
		// calls.
		return (List<SysNavDirectory>) this.getHibernateTemplate().find(
				"FROM SysNavDirectory where systemId = ? order by orderIndex, id", systemId);
	}
}
