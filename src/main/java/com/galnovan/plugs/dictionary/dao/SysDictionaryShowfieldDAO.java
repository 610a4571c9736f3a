/*
 * Hibernate DAO for data dictionary display fields. It lists a dictionary's fields in id order,
 * looks one up by dictionary ID and field name, and saves or updates a field.
 */
package com.galnovan.plugs.dictionary.dao;

import com.galnovan.plugs.dictionary.model.SysDictionaryShowfield;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 数据字典显示字段DAO
 */
public class SysDictionaryShowfieldDAO extends HibernateDaoSupport {

	/**
	 * 获取数据字典的显示字段
	 * 
	 * @param dictionaryId 数据字典ID
	 * @return
	 */
	public List<SysDictionaryShowfield> getList(Long dictionaryId) {
		// Rows are matched on dictionaryId alone and sorted by id; an unknown dictionary yields an
		// empty list.
		return (List) this.getHibernateTemplate().find("FROM SysDictionaryShowfield WHERE dictionaryId=? ORDER BY id",
				dictionaryId);
	}

	/**
	 * 按字段名获取数据字典的显示字段
	 * 
	 * @param dictionaryId 数据字典ID
	 * @param fieldName 字段名
	 * @return 不存在时返回null
	 */
	public SysDictionaryShowfield getModel(Long dictionaryId, String fieldName) {
		// The array order must follow the placeholders, dictionaryId first and fieldName second.
		// Swapping them would bind each value to the wrong column.
		List<SysDictionaryShowfield> list = (List) this.getHibernateTemplate().find(
				"FROM SysDictionaryShowfield WHERE dictionaryId=? AND fieldName=?", new Object[] { dictionaryId, fieldName });
		// Should the pair occur more than once, the first row returned is kept and the rest are
		// ignored.
		return list.size() > 0 ? list.get(0) : null;
	}

	public void addModel(SysDictionaryShowfield model) {
		this.getHibernateTemplate().save(model);
	}

	public void updateModel(SysDictionaryShowfield model) {
		this.getHibernateTemplate().update(model);
	}
}
