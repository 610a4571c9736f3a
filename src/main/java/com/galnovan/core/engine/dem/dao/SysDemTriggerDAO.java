/*
 * Loads and changes SysDemTrigger rows through HibernateTemplate while keeping the
 * SysDemTriggerCache singleton in step. The list read consults the cache by demId first and fills
 * it from the database on a miss. The event lookup reuses the cached list, or queries without
 * filling the cache. Save, update and delete call the matching cache method only after the
 * database call returns, so a failing write leaves the cache untouched.
 */
package com.galnovan.core.engine.dem.dao;

import com.galnovan.core.engine.dem.cache.SysDemTriggerCache;
import com.galnovan.core.engine.dem.model.SysDemTrigger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysDemTriggerDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysDemTriggerDAO.class);

	public SysDemTrigger getSysDemTriggerModel(Long id) {
		return (SysDemTrigger) getHibernateTemplate().get(SysDemTrigger.class,
				id);
	}

	@SuppressWarnings("unchecked")
	public List<SysDemTrigger> getSysDemTriggerList(Long demId) {
		List<SysDemTrigger> list = SysDemTriggerCache.getInstance().getModelList(demId);
		// An empty cached list counts as a miss, so a demId with no triggers is queried again on
		// every call.
		if(list==null||list.size()==0){
			String sql = new StringBuilder("FROM SysDemTrigger WHERE demId = ")
			.append(demId).toString();
	list = new ArrayList<SysDemTrigger>();
	List ll = getHibernateTemplate().find(sql);
	SysDemTrigger model = null;
	// Null entries returned by the query are dropped before the list is cached.
	for (Iterator itr = ll.iterator(); itr.hasNext();) {
		Object noint = itr.next();
		if (noint != null) {
			model = (SysDemTrigger) noint;
			if (model != null) {
				list.add(model);
			}

		}
	}
	SysDemTriggerCache.getInstance().putList(demId, list);
	return list;
		}else{
			return list;
		}
	}

	@SuppressWarnings("unchecked")
	public SysDemTrigger getSysDemTriggerModel(Long demId, String eventType) {
		SysDemTrigger model = null;
		List<SysDemTrigger> list = SysDemTriggerCache.getInstance().getModelList(demId);
		if(list==null||list.size()==0){
		String sql = new StringBuilder("FROM SysDemTrigger WHERE demId = ")
				.append(demId).toString();
		// This database fallback is not written back into the cache.
		list = (List) getHibernateTemplate().find(sql);
		}
		if(list!=null&&list.size()>0){
			for (Iterator itr = list.iterator(); itr.hasNext();) {
				Object noint = itr.next();
				if (noint != null) {
					SysDemTrigger temp = (SysDemTrigger) noint;
					if (temp.getEventType().equals(eventType)) {
						model = temp;
						break;
					}
				}
			}
		}
		return model;
	}

	/**
	 * Returns true once both the save and the cache call succeed; on failure the exception
	 * propagates instead of a value being returned.
	 */
	public boolean save(SysDemTrigger sysDemTrigger) {
		boolean flag = false;
		try {
			getHibernateTemplate().save(sysDemTrigger);
			SysDemTriggerCache.getInstance().putModel(sysDemTrigger);
			flag = true;
		} catch (RuntimeException re) {
			flag = false;
			throw re;
		}
		return flag;
	}

	public boolean update(SysDemTrigger sysDemTrigger) {
		boolean flag = false;
		try {
			getHibernateTemplate().update(sysDemTrigger);
			SysDemTriggerCache.getInstance().putModel(sysDemTrigger);
			flag = true;
		} catch (RuntimeException re) {
			flag = false;
			throw re;
		}
		return flag;
	}

	public boolean delete(SysDemTrigger sysDemTrigger) {
		boolean flag = true;
		try {
			getHibernateTemplate().delete(sysDemTrigger);
			SysDemTriggerCache.getInstance().removeModel(sysDemTrigger);
		} catch (RuntimeException re) {
			flag = false;
			log.error("delete failed", re);
			throw re;
		}
		return flag;
	}

}
