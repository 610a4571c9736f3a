/*
 * Loads a process's attribute settings either by deployment id and Activiti definition id, or by
 * definition id alone. Saving goes through a single method that inserts or updates.
 */
package com.galnovan.process.definition.flow.dao;

import com.galnovan.process.definition.flow.model.ProcessDefMap;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 流程属性设置DAO
 */
public class ProcessDefMapDAO extends HibernateDaoSupport {

	/**
	 * 获取流程属性设置
	 * 
	 * @param prcDefId 流程部署ID
	 * @param actDefId 流程定义ID
	 * @return 未设置时返回null
	 */
	public ProcessDefMap getModel(Long prcDefId, String actDefId) {
		List<ProcessDefMap> list = (List) this.getHibernateTemplate().find(
				"FROM ProcessDefMap WHERE prcDefId=? AND actDefId=? ORDER BY id", new Object[] { prcDefId, actDefId });
		// When several rows match, the lowest id wins; when none match, the result is null.
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 获取流程属性设置
	 * 
	 * @param actDefId 流程定义ID
	 * @return 未设置时返回null
	 */
	public ProcessDefMap getModel(String actDefId) {
		// Ignores the deployment id, so any row sharing the definition id can match, again lowest
		// id first.
		List<ProcessDefMap> list = (List) this.getHibernateTemplate().find(
				"FROM ProcessDefMap WHERE actDefId=? ORDER BY id", actDefId);
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 保存(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void save(ProcessDefMap model) {
		this.getHibernateTemplate().saveOrUpdate(model);
	}
}
