/*
 * Fetches navigation systems through Hibernate, either one by its string id or all of them sorted.
 */
package com.galnovan.app.navigation.sys.dao;

import com.galnovan.app.navigation.sys.model.SysNavSystem;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 导航系统DAO
 */
public class SysNavSystemDAO extends HibernateDaoSupport {

	/**
	 * 按ID获取导航系统
	 * 
	 * @param id
	 */
	public SysNavSystem getBoData(String id) {
		// Returns null when no system has this id.
		return (SysNavSystem) this.getHibernateTemplate().get(SysNavSystem.class, id);
	}

	/**
	 * 获取全部导航系统，按排序号
	 */
	public List<SysNavSystem> getAll() {
		// Systems with the same orderIndex are ordered by id.
		return (List<SysNavSystem>) this.getHibernateTemplate().find("FROM SysNavSystem order by orderIndex, id");
	}
}
