/*
 * Reads and writes one report's sort-field rows through the inherited HibernateTemplate; addModel
 * and del each save or delete a single entity.
 */
package com.galnovan.ireport.designer.dao;

import com.galnovan.ireport.designer.model.IreportGeOrderby;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 报表排序字段DAO
 */
public class IReportDesignOrderDAO extends HibernateDaoSupport {

	/**
	 * 获取报表的排序字段
	 * 
	 * @param reportId 报表ID
	 * @return
	 */
	public List<IreportGeOrderby> getList(Long reportId) {
		// Binds reportId to the one placeholder and sorts by ascending id, so a report with no
		// sort fields gives an empty list.
		return (List) this.getHibernateTemplate().find("FROM IreportGeOrderby WHERE ireportId=? ORDER BY id", reportId);
	}

	public void addModel(IreportGeOrderby model) {
		this.getHibernateTemplate().save(model);
	}

	public void del(IreportGeOrderby model) {
		this.getHibernateTemplate().delete(model);
	}
}
