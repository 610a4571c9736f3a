/*
 * Loads a role by its string id through Hibernate.
 */
package com.galnovan.core.organization.dao;

import com.galnovan.core.organization.model.OrgRole;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 组织角色DAO
 */
public class OrgRoleDAO extends HibernateDaoSupport {

	/**
	 * 按ID获取角色
	 * 
	 * @param id
	 */
	public OrgRole getBoData(String id) {
		// Returns null when no role has this id.
		return (OrgRole) this.getHibernateTemplate().get(OrgRole.class, id);
	}
}
