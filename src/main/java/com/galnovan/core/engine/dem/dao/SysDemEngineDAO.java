/*
 * Hibernate data access for data-management models: it lists all models, lists them by group or
 * keyword, counts them, and fetches one by uuid or id. Both single-model getters fill null flags
 * with defaults before returning, turning add and delete on and log, show-log, import and export
 * off, so callers of these getters see no null flags. save, update and delete write through
 * Hibernate first and then mirror the change into SysDemEngineCache keyed by id, so a failed write
 * leaves the cache untouched.
 */
package com.galnovan.core.engine.dem.dao;

import com.galnovan.core.constant.SysConst;
import com.galnovan.core.engine.dem.cache.SysDemEngineCache;
import com.galnovan.core.engine.dem.model.SysDemEngine;

import java.sql.SQLException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysDemEngineDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysDemEngineDAO.class);

	/**
	 * 获得所有数据管理模型
	 * 
	 * @return
	 */
	public List<SysDemEngine> getAllDataList() {
		List<SysDemEngine> list = null;
		String sql = "From SysDemEngine order by id";
		// All models are returned in ascending id order.
		list = (List) this.getHibernateTemplate().find(sql);
		return list;
	}

	
	
	public List<SysDemEngine> getSearchList(String searchkey){
		List<SysDemEngine> list = null;
		// title and memo are named parameters bound inside a HibernateCallback, both with the same
		// "%key%" pattern, so "order" matches a title "Sales order". A null searchkey becomes
		// "%null%".
		String sql = "From SysDemEngine where title like :title or memo like :memo order by id";
		final String sql1 = sql.toString();
		final String title1 = "%" + searchkey + "%";
		final String memo= "%" + searchkey + "%";
		list = (List<SysDemEngine> ) this.getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session.createQuery(sql1);
						query.setString("title", title1);
						query.setString("memo", memo);
						// executeFind hands back the list built by this callback.
						return query.list();
					}
				});
		return list;
	}
	
	
	
	/**
	 * 根据分组查询数据管理模型
	 * 
	 * @param groupid
	 * @return
	 */
	public List<SysDemEngine> getDataList(Long groupid) {
		List<SysDemEngine> list = null;
		// groupid is concatenated into the HQL, so a null value yields "groupId = null".
		String sql = "From SysDemEngine where groupId = " + groupid
				+ " order by id";
		list = (List) this.getHibernateTemplate().find(sql);
		return list;
	}

	/**
	 * 根据分组查询isMdmCenter=1的数据管理模型数量
	 * 
	 * @param groupid
	 * @return
	 */
	public int getMdmDataListSize(Long groupid) {
		List<SysDemEngine> list = null;
		String sql = "From SysDemEngine where groupId = " + groupid
				+ " and isMdmCenter=1  order by id";
		list = (List) this.getHibernateTemplate().find(sql);
		// The count is taken by loading every matching row and taking the size of the list.
		return list.size();

	}

	/**
	 * 根据分组查询数据管理模型数量
	 * 
	 * @param groupid
	 * @return
	 */
	public int getDataListSize(Long groupid) {
		List<SysDemEngine> list = null;
		String sql = "From SysDemEngine where groupId = " + groupid
				+ " order by id";
		list = (List) this.getHibernateTemplate().find(sql);
		// Counts all models in the group, not only those where isMdmCenter is 1, again by loading
		// the rows.
		return list.size();

	}

	/**
	 * 获得model总数
	 * 
	 * @return
	 */
	public int getModelCount() {
		String sql = "From SysDemEngine";
		// Every model row is loaded just to count them.
		return this.getHibernateTemplate().find(sql).size();

	}

	/**
	 * 获得元素
	 * 
	 * @param uuid
	 * @return
	 */
	public SysDemEngine getModel(String uuid) {
		SysDemEngine model = null;
		List<SysDemEngine> list = null;
		String sql = "From SysDemEngine where uuid = ?";
		// uuid is a positional parameter; only the first match is used.
		list = (List) this.getHibernateTemplate().find(sql, uuid);
		if (list != null && list.size() > 0) {
			model = list.get(0);
			// Defaults are set on the returned object. Keep them in step with the id-based getter,
			// which applies the same six defaults.
			if (model.getIsAdd() == null) {
				model.setIsAdd(SysConst.on);
			}
			if (model.getIsDel() == null) {
				model.setIsDel(SysConst.on);
			}
			if (model.getIsLog() == null) {
				model.setIsLog(SysConst.off);
			}
			if (model.getIsShowLog() == null) {
				model.setIsShowLog(SysConst.off);
			}
			if(model.getIsImp()==null){
				model.setIsImp(SysConst.off);
			}
			if(model.getIsExp()==null){
				model.setIsExp(SysConst.off);
			}
			return model;
		} else {
			return null;
		}
	}

	/**
	 * 获得元素
	 * 
	 * @param id
	 * @return
	 */
	public SysDemEngine getModel(Long id) {
		SysDemEngine model = null;
		List<SysDemEngine> list = null;
		// The id is concatenated into the HQL, and the first row gets the same defaults as in the
		// uuid lookup.
		String sql = "From SysDemEngine where id = " + id;
		list = (List) this.getHibernateTemplate().find(sql);
		if (list != null && list.size() > 0) {
			model = list.get(0);
			if (model.getIsAdd() == null) {
				model.setIsAdd(SysConst.on);
			}
			if (model.getIsDel() == null) {
				model.setIsDel(SysConst.on);
			}
			if (model.getIsLog() == null) {
				model.setIsLog(SysConst.off);
			}
			if (model.getIsShowLog() == null) {
				model.setIsShowLog(SysConst.off);
			}
			if(model.getIsImp()==null){
				model.setIsImp(SysConst.off);
			}
			if(model.getIsExp()==null){
				model.setIsExp(SysConst.off);
			}
			return model;
		} else {
			return null;
		}
	}

	public void save(SysDemEngine sysDmeEngine) {
		try {
			this.getHibernateTemplate().save(sysDmeEngine);
			// The cache put runs only if save returns, and by then Hibernate has assigned the id
			// used as the key.
			SysDemEngineCache.getInstance().putModel(sysDmeEngine.getId(), sysDmeEngine);
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public void update(SysDemEngine sysDmeEngine) {
		try {
			this.getHibernateTemplate().update(sysDmeEngine);
			// Overwrites the cached model under the same id after the database update succeeds.
			SysDemEngineCache.getInstance().putModel(sysDmeEngine.getId(), sysDmeEngine);
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public void delete(SysDemEngine sysDmeEngine) {
		try {
			this.getHibernateTemplate().delete(sysDmeEngine);
			// The cache entry is dropped only after a successful delete; a failure is logged and
			// rethrown.
			SysDemEngineCache.getInstance().removeModel(sysDmeEngine.getId());
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
}
