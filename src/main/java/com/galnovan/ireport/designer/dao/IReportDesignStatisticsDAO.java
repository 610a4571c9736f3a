/*
 * Reads and writes one report's statistics-field rows through the inherited HibernateTemplate;
 * addModel and del each save or delete a single entity.
 */
package com.galnovan.ireport.designer.dao;

import com.galnovan.ireport.designer.model.IreportGeStatistics;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 报表统计字段DAO
 */
public class IReportDesignStatisticsDAO extends HibernateDaoSupport {

	/**
	 * 获取报表的统计字段
	 * 
	 * @param reportId 报表ID
	 * @return
	 */
	public List<IreportGeStatistics> getList(Long reportId) {
		// Binds reportId to the one placeholder and sorts by ascending id, so a report with no
		// statistics fields gives an empty list.
		return (List) this.getHibernateTemplate().find("FROM IreportGeStatistics WHERE ireportId=? ORDER BY id", reportId);
	}

	public void addModel(IreportGeStatistics model) {
		this.getHibernateTemplate().save(model);
	}

	public void del(IreportGeStatistics model) {
		this.getHibernateTemplate().delete(model);
	}
}
