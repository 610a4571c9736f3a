/*
 * Reads and writes one report's data-scope rows through the inherited HibernateTemplate; addModel
 * and del each save or delete a single entity.
 */
package com.galnovan.ireport.designer.dao;

import com.galnovan.ireport.designer.model.IreportGeDataScope;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 报表数据范围DAO
 */
public class IReportDesignScopeDAO extends HibernateDaoSupport {

	/**
	 * 获取报表的数据范围
	 * 
	 * @param reportId 报表ID
	 * @return
	 */
	public List<IreportGeDataScope> getList(Long reportId) {
		// Binds reportId to the one placeholder and sorts by ascending id, so a report without
		// data-scope rows gives an empty list.
		return (List) this.getHibernateTemplate().find("FROM IreportGeDataScope WHERE ireportId=? ORDER BY id", reportId);
	}

	public void addModel(IreportGeDataScope model) {
		this.getHibernateTemplate().save(model);
	}

	public void del(IreportGeDataScope model) {
		this.getHibernateTemplate().delete(model);
	}
}
