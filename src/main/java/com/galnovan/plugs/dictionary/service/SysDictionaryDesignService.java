/*
 * Lists a form's data dictionaries and deletes one dictionary together with its dependent rows,
 * all through Spring's Hibernate template. delDic clears the child tables before it touches the
 * dictionary row.
 */
package com.galnovan.plugs.dictionary.service;

import com.galnovan.plugs.dictionary.model.SysDictionaryBaseinfo;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 数据字典设计：表单的数据字典列表及删除
 *
 */
public class SysDictionaryDesignService extends HibernateDaoSupport {

	/**
	 * 表单的数据字典
	 * @param formId 表单ID
	 * @return
	 */
	public List<SysDictionaryBaseinfo> getDirBaseInfoList(Long formId) {
		// The form id is matched against groupid. Results come back in id order, and the list is
		// empty when nothing matches.
		return (List) getHibernateTemplate().find("From SysDictionaryBaseinfo where groupid = ? order by id", formId);
	}

	/**
	 * 删除数据字典及其查询条件、显示字段
	 * @param id 字典ID
	 */
	public void delDic(Long id) {
		// Conditions and display fields go first as bulk HQL deletes, so no child row is left
		// referring to the dictionary id once the dictionary row is removed.
		getHibernateTemplate().bulkUpdate("delete from SysDictionaryCondition where dictionaryId = ?", id);
		getHibernateTemplate().bulkUpdate("delete from SysDictionaryShowfield where dictionaryId = ?", id);
		SysDictionaryBaseinfo model = (SysDictionaryBaseinfo) getHibernateTemplate().get(SysDictionaryBaseinfo.class, id);
		// A dictionary id with no row is skipped without error, but its child rows, if any, have
		// already been removed above.
		if (model != null) {
			getHibernateTemplate().delete(model);
		}
	}
}
