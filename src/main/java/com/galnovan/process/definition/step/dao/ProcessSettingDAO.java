package com.galnovan.process.definition.step.dao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 流程节点设置DAO基类：按流程定义ID、流程部署ID、节点ID查询和删除节点设置
 */
public abstract class ProcessSettingDAO extends HibernateDaoSupport {

	/**
	 * 查询节点设置列表
	 * 
	 * @param entityName 实体类名
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID，为空时不限
	 * @param actStepId 节点ID，为空时不限
	 * @return
	 */
	protected List findSettingList(String entityName, String actDefId, Long prcDefId, String actStepId) {
		// entityName goes straight into the HQL, so it must be a mapped entity name. For example,
		// ("ProcessStepRoute", "a", null, "s") gives "FROM ProcessStepRoute WHERE actDefId=? AND
		// actStepId=? ORDER BY id" with parameters [a, s].
		StringBuilder hql = new StringBuilder("FROM ").append(entityName).append(" WHERE actDefId=?");
		List<Object> params = new ArrayList<Object>();
		params.add(actDefId);
		// A null prcDefId or actStepId drops that condition instead of matching null columns.
		if (prcDefId != null) {
			hql.append(" AND prcDefId=?");
			params.add(prcDefId);
		}
		if (actStepId != null) {
			hql.append(" AND actStepId=?");
			params.add(actStepId);
		}
		hql.append(" ORDER BY id");
		return this.getHibernateTemplate().find(hql.toString(), params.toArray());
	}

	/**
	 * 删除节点设置列表
	 * 
	 * @param entityName 实体类名
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param actStepId 节点ID
	 */
	protected void removeSettingList(String entityName, String actDefId, Long prcDefId, String actStepId) {
		// Deletes exactly what the lookup finds, so nulls widen the delete to all deployments or
		// all nodes.
		this.getHibernateTemplate().deleteAll(findSettingList(entityName, actDefId, prcDefId, actStepId));
	}

	/**
	 * 保存(无ID时新增，有ID时更新)节点设置
	 * 
	 * @param model
	 */
	public void save(Object model) {
		this.getHibernateTemplate().saveOrUpdate(model);
	}
}
