/*
 * Stores key and index definitions for a dataset through the Hibernate template. They can be
 * looked up by id, by dataset id with a key name, or by key type and field. The generated key SQL
 * is run directly over JDBC through executeSQL, and nothing here is cached.
 */
package com.galnovan.core.engine.metadata.dao;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.metadata.constant.SysEngineMetadataConstant;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataKey;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysEngineMetadataKeyDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysEngineMetadataKeyDAO.class);

	public SysEngineMetadataKey getModel(Long id){
		return (SysEngineMetadataKey)getHibernateTemplate().get(SysEngineMetadataKey.class,id);
	}
	/**
	 * Returns the first key of the dataset with that name, or null when none matches.
	 */
	public SysEngineMetadataKey getModel(Long metadataid,String keyName){
		List<SysEngineMetadataKey> list = null;
		String sql = "From SysEngineMetadataKey where metadataid = "+metadataid + " and keyName=?";
		list = (List) getHibernateTemplate().find(sql, new Object[] { keyName });
		
		if(list != null&&list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * The key type is fixed to the primary-key constant "primarykey". The first match, or null, is
	 * returned.
	 */
	public SysEngineMetadataKey getPrimaryKeyModel(Long metadataid){
		StringBuffer sql=new StringBuffer();
		sql.append("From SysEngineMetadataKey where metadataid = ").append(metadataid).append(" and ")
		   .append("keyType = '").append(SysEngineMetadataConstant.METADATA_KEY_TYPE_PRIMARYKEY).append("'");
		List<SysEngineMetadataKey> list = (List) getHibernateTemplate().find(sql.toString());
		if(list != null && list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	public List<SysEngineMetadataKey> getMetadataKeyList(Long metadataid,String keyType,String field){
		StringBuffer sql=new StringBuffer();
		sql.append("From SysEngineMetadataKey where metadataid = ").append(metadataid).append(" and ")
		   .append("keyType = ? and keyField = ?");
		List<SysEngineMetadataKey> list = (List) getHibernateTemplate().find(sql.toString(), new Object[] { keyType, field });
		return list;
	}
	
	/**
	 * 当前用sql建立索引以及唯一的子句
	 * @param sql
	 * @return
	 */
	public boolean executeSQL(String sql){
		boolean flag = false;
		int i = DBUtil.executeUpdate(sql);
		// Any count above -1 counts as success, so the 0 that DDL statements report is treated as
		// done.
		if(i> -1) flag = true;
		return flag;
	}
	
	public SysEngineMetadataKey save(SysEngineMetadataKey model){
		try {
			getHibernateTemplate().save(model);
			return model;
		}
		catch (RuntimeException re) {
			throw re;
		}
	}
	
	/**
	 * Deletes the dataset's keys one at a time. An exception stops the loop at the failing key.
	 */
	public void removeAll(Long metadataid){
		List<SysEngineMetadataKey> list = getKeyList(metadataid);
		for(SysEngineMetadataKey model : list){
			try {
				getHibernateTemplate().delete(model);
			}
			catch (RuntimeException re) {
				throw re;
			}
		}
	}
	
	/**
	 * Returns true whenever it returns at all; a failed delete surfaces as the rethrown exception.
	 */
	public boolean remove(SysEngineMetadataKey model){
		boolean flag = true ;
		try {
			getHibernateTemplate().delete(model);
		}catch (RuntimeException re) {
			throw re;
		}
		
		return flag;
	}
	/**
	 * Returns every key of the dataset, in no stated order.
	 */
	public List<SysEngineMetadataKey> getKeyList(Long metadataid){
		List<SysEngineMetadataKey> list = null;
		String sql =  "FROM SysEngineMetadataKey where metadataid = "+ metadataid;
		list = (List) getHibernateTemplate().find(sql);
		return list;
	}
}
