/*
 * Queries and saves ProcessDefDeploy records through Spring's Hibernate template. It finds running
 * deployments by group or overall, finds one record by id or by Activiti definition id, and
 * provides the plain insert and update that ProcessDeploymentService chooses between after a
 * deploy.
 */
package com.galnovan.process.definition.deployment.dao;

import com.galnovan.process.definition.deployment.model.ProcessDefDeploy;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 流程部署信息DAO
 */
public class ProcessDeploymentDAO extends HibernateDaoSupport {

	/**
	 * 获取分组下运行中的流程
	 * 
	 * @param groupId 分组ID
	 * @return
	 */
	public List<ProcessDefDeploy> getDeployRunListbyGroupId(Long groupId) {
		// Only status STATUS_RUN (1) is returned, so stopped deployments are left out. Results
		// come in id order.
		return (List) this.getHibernateTemplate().find(
				"FROM ProcessDefDeploy WHERE groupid=? AND status=? ORDER BY id",
				new Object[] { groupId, ProcessDefDeploy.STATUS_RUN });
	}

	/**
	 * 获取全部运行中的流程
	 * 
	 * @return
	 */
	public List<ProcessDefDeploy> getActiveProcessList() {
		return (List) this.getHibernateTemplate().find("FROM ProcessDefDeploy WHERE status=? ORDER BY id",
				ProcessDefDeploy.STATUS_RUN);
	}

	/**
	 * 按ID获取部署信息
	 * 
	 * @param id
	 * @return 不存在时返回null
	 */
	public ProcessDefDeploy getProcessDefDeployModel(Long id) {
		// Returns null when no record has this id.
		return (ProcessDefDeploy) this.getHibernateTemplate().get(ProcessDefDeploy.class, id);
	}

	/**
	 * 按流程定义ID获取部署信息
	 * 
	 * @param actDefId 流程定义ID(Activiti)
	 * @return 不存在时返回null
	 */
	public ProcessDefDeploy getDeployModelByActDefId(String actDefId) {
		// If several records share an actDefId, the one with the lowest id is returned.
		List<ProcessDefDeploy> list = (List) this.getHibernateTemplate().find(
				"FROM ProcessDefDeploy WHERE actDefId=? ORDER BY id", actDefId);
		return list.size() > 0 ? list.get(0) : null;
	}

	public void save(ProcessDefDeploy model) {
		// Insert only. A record that already has an id goes through update, and
		// ProcessDeploymentService decides between the two by checking the id.
		this.getHibernateTemplate().save(model);
	}

	public void update(ProcessDefDeploy model) {
		this.getHibernateTemplate().update(model);
	}
}
