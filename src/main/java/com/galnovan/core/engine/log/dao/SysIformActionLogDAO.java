/*
 * Hibernate data access for form action log records and their item rows, built on Spring's
 * HibernateDaoSupport. The constructor wraps a sessionFactory bean, looked up by name, in a
 * HibernateTemplate, so the DAO can be created with new. Queries are HQL strings built by
 * appending the id values. The log list is paged through a callback that sets first and max
 * results on the query. The count method loads every matching row and returns the list size.
 */
package com.galnovan.core.engine.log.dao;

import com.galnovan.core.engine.log.model.SysIformActionLog;
import com.galnovan.core.engine.log.model.SysIformActionLogItem;
import com.galnovan.core.util.SpringBeanUtil;

import java.sql.SQLException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysIformActionLogDAO extends HibernateDaoSupport implements Runnable  {

	@Override
	public void run() {
		
	}
	private static final Log log = LogFactory.getLog(SysIformActionLogDAO.class);
	/**
	 * Field initializers run before the constructor body, so the bean is fetched before the
	 * template is built; the Spring context must be available when this object is constructed.
	 */
	private SessionFactory sessionFactory = (SessionFactory) SpringBeanUtil.getBean("sessionFactory");
	public SysIformActionLogDAO(){
		setHibernateTemplate(new HibernateTemplate(sessionFactory));
	}
	
	/**
	 * Returns newest entries first, ordered by id descending. firstResult is a zero-based row
	 * offset, so page 3 at 10 rows per page means firstResult 20 and maxNum 10.
	 */
	public List<SysIformActionLog> getActionLogList(Long modelId,Long instanceId,final int firstResult,final int maxNum){
		StringBuffer sql = new StringBuffer();
		sql.append("FROM SysIformActionLog where modelId=").append(modelId);
		if(instanceId!=null){
			sql.append(" and instanceId=").append(instanceId);
		}
		sql.append("  order by id desc");
		// Held in a final local so the anonymous callback can read it, as with the final
		// firstResult and maxNum parameters.
		final String hql = sql.toString();
		List<SysIformActionLog> list = (List) this.getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session sess)
							throws HibernateException, SQLException {
						Query q = sess.createQuery(hql);
						q.setFirstResult(firstResult);
						q.setMaxResults(maxNum);
						return q.list();
					}
				});
		return list;
	}
	
	/**
	 * Applies the same model and optional instance filter as getActionLogList, so the count
	 * matches the rows that listing can page through.
	 */
	public int getActionLogListCount(Long modelId,Long instanceId){
		StringBuffer sql = new StringBuffer();
		sql.append("FROM SysIformActionLog where modelId=").append(modelId);
		if(instanceId!=null){
			sql.append(" and instanceId=").append(instanceId);
		}
		sql.append(" order by id desc");
		String hql = sql.toString();
		List list = this.getHibernateTemplate().find(hql);
		return list.size();
	}
	
	/**
	 * All item rows for one log record, with no ordering applied.
	 */
	public List<SysIformActionLogItem> getActionLogItemList(Long logid){
		String sql = "FROM SysIformActionLogItem where logid="+logid;
		List<SysIformActionLogItem> list = (List) this.getHibernateTemplate().find(sql);
		return list;
	}
	
	/**
	 * Primary-key lookup; HibernateTemplate.get yields null when no row has that id.
	 */
	public SysIformActionLog getActionLogModel(Long logid){
		SysIformActionLog model = (SysIformActionLog)this.getHibernateTemplate().get(SysIformActionLog.class, logid);
		return model;
	}
	
	public void save(SysIformActionLog model) {
		if(log.isDebugEnabled()){
			log.debug("saving SysLogRecord instance");
		}
		// Failures are logged and rethrown, so the caller still receives the exception.
		try {
			getHibernateTemplate().save(model);
			if(log.isDebugEnabled()){
				log.debug("save successful");
			}
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}
	
	public void deleteLog(SysIformActionLog model) {
		try {
			getHibernateTemplate().delete(model);
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
	
	public void deleteLogItem(SysIformActionLogItem model) {
		try {
			getHibernateTemplate().delete(model);
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
	/**
	 * Saves the items one at a time in list order; an exception ends the loop at the failing item
	 * and is rethrown unchanged.
	 */
	public void saveItemList(List<SysIformActionLogItem> list){
		try {
			for(SysIformActionLogItem model:list){
				SysIformActionLogItem us = model;
				getHibernateTemplate().save(us);
			}
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	
}
