package com.galnovan.process.definition.flow.dao;

import com.galnovan.process.definition.flow.model.ProcessDefTrigger;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 流程触发器设置DAO
 */
public class ProcessDefTriggerDAO extends HibernateDaoSupport {

	/**
	 * 获取流程指定事件的触发器
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @param eventType 事件类型
	 * @return 未设置时返回null
	 */
	public ProcessDefTrigger getModel(String actDefId, Long prcDefId, String eventType) {
		List<ProcessDefTrigger> list = (List) this.getHibernateTemplate().find(
				"FROM ProcessDefTrigger WHERE actDefId=? AND prcDefId=? AND eventType=? ORDER BY id",
				new Object[] { actDefId, prcDefId, eventType });
		// Extra triggers for the same event are ignored here, and the lowest id is used.
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 获取流程的全部触发器
	 * 
	 * @param actDefId 流程定义ID
	 * @param prcDefId 流程部署ID
	 * @return
	 */
	public List<ProcessDefTrigger> getList(String actDefId, Long prcDefId) {
		// Lists the triggers for all event types of this deployment and definition, and is empty
		// when none exist.
		return (List) this.getHibernateTemplate().find(
				"FROM ProcessDefTrigger WHERE actDefId=? AND prcDefId=? ORDER BY id", new Object[] { actDefId, prcDefId });
	}

	/**
	 * 保存(无ID时新增，有ID时更新)
	 * 
	 * @param model
	 */
	public void save(ProcessDefTrigger model) {
		this.getHibernateTemplate().saveOrUpdate(model);
	}
}
