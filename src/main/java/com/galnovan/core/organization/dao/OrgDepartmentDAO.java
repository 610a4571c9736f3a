/*
 * Reads departments through Hibernate, either all of them or one by id.
 */
package com.galnovan.core.organization.dao;

import com.galnovan.core.organization.model.OrgDepartment;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 组织部门DAO
 */
public class OrgDepartmentDAO extends HibernateDaoSupport {

	/**
	 * 获取全部部门
	 */
	public List<OrgDepartment> getAll() {
		// The HQL orders by id ascending, and the cast relies on the query returning only
		// OrgDepartment rows.
		return (List<OrgDepartment>) this.getHibernateTemplate().find("FROM OrgDepartment order by id");
	}

	/**
	 * 按ID获取部门
	 * 
	 * @param id
	 */
	public OrgDepartment getBoData(Long id) {
		// Returns null when no department has this id.
		return (OrgDepartment) this.getHibernateTemplate().get(OrgDepartment.class, id);
	}
}
