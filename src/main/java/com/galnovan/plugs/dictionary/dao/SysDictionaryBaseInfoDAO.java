/*
 * Hibernate DAO for data dictionary base records. It loads one record by numeric ID or by UUID,
 * lists a form's dictionaries through the groupid column in id order, and saves or updates a
 * record.
 */
package com.galnovan.plugs.dictionary.dao;

import com.galnovan.plugs.dictionary.model.SysDictionaryBaseinfo;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 数据字典基本信息DAO
 */
public class SysDictionaryBaseInfoDAO extends HibernateDaoSupport {

	/**
	 * 按ID获取数据字典
	 * 
	 * @param id
	 * @return 不存在时返回null
	 */
	public SysDictionaryBaseinfo getModel(Long id) {
		return (SysDictionaryBaseinfo) this.getHibernateTemplate().get(SysDictionaryBaseinfo.class, id);
	}

	/**
	 * 按UUID获取数据字典
	 * 
	 * @param uuid
	 * @return 不存在时返回null
	 */
	public SysDictionaryBaseinfo getModel(String uuid) {
		List<SysDictionaryBaseinfo> list = (List) this.getHibernateTemplate().find(
				"FROM SysDictionaryBaseinfo WHERE uuid=?", uuid);
		// With duplicate UUIDs the first row returned wins. The query has no ORDER BY, so which
		// row that is can vary.
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 获取表单的数据字典
	 * 
	 * @param formId 表单ID(数据字典的groupid)
	 * @return
	 */
	public List<SysDictionaryBaseinfo> getList(Long formId) {
		// The form ID is matched against groupid; the parameter and the column have different
		// names but hold the same value.
		return (List) this.getHibernateTemplate().find("FROM SysDictionaryBaseinfo WHERE groupid=? ORDER BY id", formId);
	}

	public void addModel(SysDictionaryBaseinfo model) {
		this.getHibernateTemplate().save(model);
	}

	public void updateModel(SysDictionaryBaseinfo model) {
		this.getHibernateTemplate().update(model);
	}
}
