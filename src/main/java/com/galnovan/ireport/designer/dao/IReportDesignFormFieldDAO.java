/*
 * Reads and writes one report's shown-field rows through the HibernateTemplate that
 * HibernateDaoSupport supplies; addModel and del each save or delete a single entity.
 */
package com.galnovan.ireport.designer.dao;

import com.galnovan.ireport.designer.model.IreportFormShowfield;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 报表显示字段DAO
 */
public class IReportDesignFormFieldDAO extends HibernateDaoSupport {

	/**
	 * 获取报表的显示字段
	 * 
	 * @param reportId 报表ID
	 * @return
	 */
	public List<IreportFormShowfield> getList(Long reportId) {
		// Binds reportId to the one placeholder and sorts by ascending id, so a report with no
		// shown fields gives an empty list.
		return (List) this.getHibernateTemplate().find("FROM IreportFormShowfield WHERE ireportId=? ORDER BY id", reportId);
	}

	public void addModel(IreportFormShowfield model) {
		this.getHibernateTemplate().save(model);
	}

	public void del(IreportFormShowfield model) {
		this.getHibernateTemplate().delete(model);
	}
}
