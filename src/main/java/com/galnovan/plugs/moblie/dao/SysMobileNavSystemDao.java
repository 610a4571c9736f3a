/*
 * Reads mobile navigation systems through Spring's Hibernate template, either one by id or all of
 * them in display order.
 */
package com.galnovan.plugs.moblie.dao;

import com.galnovan.plugs.moblie.model.Sysmoblienavsystem;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 移动端导航系统DAO
 */
public class SysMobileNavSystemDao extends HibernateDaoSupport {

	/**
	 * 按ID获取移动端导航系统
	 * 
	 * @param id
	 */
	public Sysmoblienavsystem getData(Long id) {
		// Returns null when no row has this id.
		return (Sysmoblienavsystem) this.getHibernateTemplate().get(Sysmoblienavsystem.class, id);
	}

	/**
	 * 获取全部移动端导航系统，按排序号
	 */
	public List<Sysmoblienavsystem> getAll() {
		// Ties on orderIndex are broken by id, so the list order is stable.
		return (List<Sysmoblienavsystem>) this.getHibernateTemplate().find("FROM Sysmoblienavsystem order by orderIndex, id");
	}
}
