/*
 * Hibernate DAO for report base records. It lists the reports in a group, counts reports whose
 * status is 1, and loads one report by numeric ID or by UUID. It also saves new records and
 * updates existing ones.
 */
package com.galnovan.ireport.designer.dao;

import com.galnovan.ireport.designer.model.IreportGeBaseinfo;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 报表模型基本信息DAO
 */
public class IReportDesignDAO extends HibernateDaoSupport {

	/**
	 * 获取分组下的报表
	 * 
	 * @param groupId 分组ID
	 * @return
	 */
	public List<IreportGeBaseinfo> getList(Long groupId) {
		return (List) this.getHibernateTemplate().find("FROM IreportGeBaseinfo WHERE groupid=? ORDER BY id", groupId);
	}

	/**
	 * 启用的报表数量
	 * 
	 * @return
	 */
	public int getAllListSize() {
		List list = this.getHibernateTemplate().find("SELECT count(*) FROM IreportGeBaseinfo WHERE status=?", new Long(1));
		// A count query returns one row holding a Number, so the first element is read and
		// narrowed to int.
		return ((Number) list.get(0)).intValue();
	}

	/**
	 * 按ID获取报表
	 * 
	 * @param id
	 * @return 不存在时返回null
	 */
	public IreportGeBaseinfo getModel(Long id) {
		// Hibernate's get returns null for a missing ID, not a proxy.
		return (IreportGeBaseinfo) this.getHibernateTemplate().get(IreportGeBaseinfo.class, id);
	}

	/**
	 * 按UUID获取报表
	 * 
	 * @param uuid
	 * @return 不存在时返回null
	 */
	public IreportGeBaseinfo getModel(String uuid) {
		List<IreportGeBaseinfo> list = (List) this.getHibernateTemplate().find("FROM IreportGeBaseinfo WHERE uuid=?", uuid);
		// If several rows share a UUID, the first row returned is used. The query has no ORDER BY,
		// so which row that is can vary.
		return list.size() > 0 ? list.get(0) : null;
	}

	public void addModel(IreportGeBaseinfo model) {
		this.getHibernateTemplate().save(model);
	}

	public void updateModel(IreportGeBaseinfo model) {
		this.getHibernateTemplate().update(model);
	}
}
