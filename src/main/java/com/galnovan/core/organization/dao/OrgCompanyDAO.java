/*
 * Loads a company by its string id through Hibernate.
 */
package com.galnovan.core.organization.dao;

import com.galnovan.core.organization.model.OrgCompany;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 组织公司DAO
 */
public class OrgCompanyDAO extends HibernateDaoSupport {

	/**
	 * 按ID获取公司
	 * 
	 * @param id
	 */
	public OrgCompany getBoData(String id) {
		// HibernateTemplate.get returns null when no row has this id.
		return (OrgCompany) this.getHibernateTemplate().get(OrgCompany.class, id);
	}
}
