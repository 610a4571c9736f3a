/*
 * Hibernate DAO for report query conditions: lists a report's conditions by report ID in id order,
 * saves a new one and deletes a given one.
 */
package com.galnovan.ireport.designer.dao;

import com.galnovan.ireport.designer.model.IreportGeCondition;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 报表查询条件DAO
 */
public class IReportDesignConditionDAO extends HibernateDaoSupport {

	/**
	 * 获取报表的查询条件
	 * 
	 * @param reportId 报表ID
	 * @return
	 */
	public List<IreportGeCondition> getList(Long reportId) {
		// The report ID is the single positional parameter; a report with no conditions gives an
		// empty list.
		return (List) this.getHibernateTemplate().find("FROM IreportGeCondition WHERE ireportId=? ORDER BY id", reportId);
	}

	public void addModel(IreportGeCondition model) {
		this.getHibernateTemplate().save(model);
	}

	public void del(IreportGeCondition model) {
		this.getHibernateTemplate().delete(model);
	}
}
