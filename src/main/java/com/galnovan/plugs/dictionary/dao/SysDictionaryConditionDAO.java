/*
 * Hibernate DAO for data dictionary conditions. It lists a dictionary's conditions in id order,
 * finds one by dictionary ID plus field name, and saves or updates a condition.
 */
package com.galnovan.plugs.dictionary.dao;

import com.galnovan.plugs.dictionary.model.SysDictionaryCondition;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 数据字典查询条件DAO
 */
public class SysDictionaryConditionDAO extends HibernateDaoSupport {

	/**
	 * 获取数据字典的查询条件
	 * 
	 * @param dictionaryId 数据字典ID
	 * @return
	 */
	public List<SysDictionaryCondition> getList(Long dictionaryId) {
		// Only dictionaryId is bound; a dictionary with no conditions gives an empty list, not
		// null.
		return (List) this.getHibernateTemplate().find("FROM SysDictionaryCondition WHERE dictionaryId=? ORDER BY id",
				dictionaryId);
	}

	/**
	 * 按字段名获取数据字典的查询条件
	 * 
	 * @param dictionaryId 数据字典ID
	 * @param fieldName 字段名
	 * @return 不存在时返回null
	 */
	public SysDictionaryCondition getModel(Long dictionaryId, String fieldName) {
		// The two values are bound in question-mark order, dictionaryId then fieldName. A null
		// fieldName matches no row, because SQL equality with null is never true.
		List<SysDictionaryCondition> list = (List) this.getHibernateTemplate().find(
				"FROM SysDictionaryCondition WHERE dictionaryId=? AND fieldName=?", new Object[] { dictionaryId, fieldName });
		// If more than one row has the same dictionary and field name, only the first one returned
		// is used.
		return list.size() > 0 ? list.get(0) : null;
	}

	public void addModel(SysDictionaryCondition model) {
		this.getHibernateTemplate().save(model);
	}

	public void updateModel(SysDictionaryCondition model) {
		this.getHibernateTemplate().update(model);
	}
}
