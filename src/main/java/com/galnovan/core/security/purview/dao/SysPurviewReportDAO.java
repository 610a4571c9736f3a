/*
 * Hibernate DAO for report grants, the rows that link a permission group to a report. Lookups go
 * by group, by report, or by a set of group ids. Save and delete also write a log entry whose text
 * names the report id and, when the group is found, the group name, read through the injected
 * SysPurGroupDAO.
 */
package com.galnovan.core.security.purview.dao;

import com.galnovan.app.log.util.LogUtil;
import com.galnovan.core.security.purview.model.SysPurGroup;
import com.galnovan.core.security.purview.model.SysPurviewReport;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 报表授权DAO
 */
public class SysPurviewReportDAO extends HibernateDaoSupport {
	private SysPurGroupDAO sysPurGroupDAO;

	/**
	 * 获取一组权限组授权的报表ID
	 * 
	 * @param list 权限组ID列表
	 */
	public List<Long> getPurviewReportList(List<Long> list) {
		// A null or empty list returns an empty result without querying, since an empty IN list is
		// not valid in the query.
		if (list == null || list.size() == 0) {
			return new ArrayList<Long>();
		}
		// distinct collapses a report that several of the groups grant into a single id.
		return (List<Long>) this.getHibernateTemplate().findByNamedParam(
				"select distinct ireportId FROM SysPurviewReport where purviewId in (:ids)", "ids", list);
	}

	/**
	 * 获取权限组的报表授权
	 * 
	 * @param purviewId 权限组ID
	 */
	public List<SysPurviewReport> getPurviewReportList(Long purviewId) {
		return (List<SysPurviewReport>) this.getHibernateTemplate().find(
				"FROM SysPurviewReport where purviewId = ? order by id", purviewId);
	}

	/**
	 * 获取报表的授权
	 * 
	 * @param ireportId 报表ID
	 */
	public List<SysPurviewReport> getReportPurviewList(Long ireportId) {
		return (List<SysPurviewReport>) this.getHibernateTemplate().find(
				"FROM SysPurviewReport where ireportId = ? order by id", ireportId);
	}

	/**
	 * 保存报表授权并记录日志
	 * 
	 * @param model
	 */
	public void save(SysPurviewReport model) {
		this.getHibernateTemplate().save(model);
		// The log entry uses the id that save has just assigned, so saving has to come before
		// logging.
		LogUtil.getInstance().addLog(model.getId(), "【权限授权报表】添加了一个报表授权", getLogContent(model));
	}

	/**
	 * 删除报表授权并记录日志
	 * 
	 * @param model
	 */
	public void delete(SysPurviewReport model) {
		this.getHibernateTemplate().delete(model);
		LogUtil.getInstance().addLog(model.getId(), "【权限授权报表】删除了一个报表授权", getLogContent(model));
	}

	/**
	 * 删除权限组的全部报表授权
	 * 
	 * @param purviewId 权限组ID
	 */
	public void removePurviewReportList(Long purviewId) {
		// This bulk HQL delete writes no log entries, unlike delete.
		this.getHibernateTemplate().bulkUpdate("delete FROM SysPurviewReport where purviewId = ?", purviewId);
	}

	private String getLogContent(SysPurviewReport model) {
		StringBuffer log = new StringBuffer();
		log.append("报表[").append(model.getIreportId()).append("]--->");
		// sysPurGroupDAO must be injected before logging. When the group no longer exists, the
		// text stops after the report id and arrow.
		SysPurGroup spg = sysPurGroupDAO.getBoData(model.getPurviewId());
		if (spg != null) {
			log.append("[").append(spg.getGroupname()).append("]");
		}
		return log.toString();
	}

	public SysPurGroupDAO getSysPurGroupDAO() {
		return sysPurGroupDAO;
	}

	public void setSysPurGroupDAO(SysPurGroupDAO sysPurGroupDAO) {
		this.sysPurGroupDAO = sysPurGroupDAO;
	}
}
