package com.galnovan.process.definition.flow.dao;

import com.galnovan.process.definition.flow.model.ProcessDefParam;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 流程全局变量DAO
 */
public class ProcessDefParamDAO extends HibernateDaoSupport {

	/**
	 * 获取指定的流程变量
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param paramType 变量类型
	 * @param paramName 变量名
	 * @return 未定义时返回null
	 */
	public ProcessDefParam getModel(String actDefId, Long prcDefId, Long paramType, String paramName) {
		// All four values are bound with "=", so a null argument matches no row and the method
		// returns null.
		List<ProcessDefParam> list = (List) this.getHibernateTemplate().find(
				"FROM ProcessDefParam WHERE actDefId=? AND prcDefId=? AND paramType=? AND paramName=? ORDER BY id",
				new Object[] { actDefId, prcDefId, paramType, paramName });
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 获取流程的全部变量
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @return
	 */
	public List<ProcessDefParam> getList(String actDefId, Long prcDefId) {
		// Covers every paramType for the pair, in id order, and returns an empty list when none
		// are defined.
		return (List) this.getHibernateTemplate().find(
				"FROM ProcessDefParam WHERE actDefId=? AND prcDefId=? ORDER BY id", new Object[] { actDefId, prcDefId });
	}

	/**
	 * 保存(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void save(ProcessDefParam model) {
		this.getHibernateTemplate().saveOrUpdate(model);
	}
}
