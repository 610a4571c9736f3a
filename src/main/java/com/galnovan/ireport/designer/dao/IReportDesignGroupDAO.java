/*
 * Hibernate DAO for report grouping fields: lists a report's fields by report ID in id order,
 * saves a new one and deletes a given one.
 */
package com.galnovan.ireport.designer.dao;

import com.galnovan.ireport.designer.model.IreportGeGroup;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 报表分组字段DAO
 */
public class IReportDesignGroupDAO extends HibernateDaoSupport {

	/**
	 * 获取报表的分组字段
	 * 
	 * @param reportId 报表ID
	 * @return
	 */
	public List<IreportGeGroup> getList(Long reportId) {
		// The report ID is the only bound parameter; an unknown ID gives an empty list, not null.
		return (List) this.getHibernateTemplate().find("FROM IreportGeGroup WHERE ireportId=? ORDER BY id", reportId);
	}

	public void addModel(IreportGeGroup model) {
		this.getHibernateTemplate().save(model);
	}

	public void del(IreportGeGroup model) {
		this.getHibernateTemplate().delete(model);
	}
}
