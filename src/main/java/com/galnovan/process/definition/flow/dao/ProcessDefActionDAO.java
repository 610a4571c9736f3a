/*
 * Reads and writes process action settings for one deployment. Rows are keyed by the pair of
 * deployment record id and Activiti definition id, and can be narrowed further by setting type.
 */
package com.galnovan.process.definition.flow.dao;

import com.galnovan.process.definition.flow.model.ProcessDefActionset;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 流程操作设置DAO
 */
public class ProcessDefActionDAO extends HibernateDaoSupport {

	/**
	 * 获取流程的全部操作设置
	 * 
	 * @param prcDefId 流程部署ID
	 * @param actDefId 流程定义ID
	 * @return
	 */
	public List<ProcessDefActionset> getList(Long prcDefId, String actDefId) {
		// Both keys must match, so settings stored under an older definition id of the same
		// deployment are not returned.
		return (List) this.getHibernateTemplate().find(
				"FROM ProcessDefActionset WHERE prcDefId=? AND actDefId=? ORDER BY id", new Object[] { prcDefId, actDefId });
	}

	/**
	 * 获取指定类型的操作设置
	 * 
	 * @param prcDefId 流程部署ID
	 * @param actDefId 流程定义ID
	 * @param settingType 设置类型
	 * @return 未设置时返回null
	 */
	public ProcessDefActionset getModel(Long prcDefId, String actDefId, String settingType) {
		List<ProcessDefActionset> list = (List) this.getHibernateTemplate().find(
				"FROM ProcessDefActionset WHERE prcDefId=? AND actDefId=? AND settingType=? ORDER BY id",
				new Object[] { prcDefId, actDefId, settingType });
		// Duplicate rows for one type are tolerated, and the one with the lowest id is returned.
		return list.size() > 0 ? list.get(0) : null;
	}

	public void save(ProcessDefActionset model) {
		// save always inserts and update rewrites an existing row. The caller chooses between
		// them, typically after checking getModel.
		this.getHibernateTemplate().save(model);
	}

	public void update(ProcessDefActionset model) {
		this.getHibernateTemplate().update(model);
	}
}
