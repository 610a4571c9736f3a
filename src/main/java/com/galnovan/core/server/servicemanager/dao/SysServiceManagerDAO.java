/*
 * Hibernate DAO, whose session factory comes through HibernateDaoSupport, that lists service
 * records with status 1, ordered by id.
 */
package com.galnovan.core.server.servicemanager.dao;

import com.galnovan.core.server.servicemanager.model.Sysservice;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 系统服务管理DAO
 */
public class SysServiceManagerDAO extends HibernateDaoSupport {

	/**
	 * 获取启用的系统服务(status为1)，按ID
	 */
	public List<Sysservice> getActiveService() {
		// The query has no parameters, and the list is cast unchecked to the entity type.
		return (List<Sysservice>) this.getHibernateTemplate().find("FROM Sysservice where status = 1 order by id");
	}
}
