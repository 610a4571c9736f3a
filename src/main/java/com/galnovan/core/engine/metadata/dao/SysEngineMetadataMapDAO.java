/*
 * Maintains a dataset's column mappings both as physical columns and as stored records.
 * removeColumn, addColumn and modifyColumn get an ALTER TABLE statement from the database-specific
 * adapter supplied by MetaDataDaoFactory and run it through DBUtil. save, update and delete
 * persist the mapping through the Hibernate template. After a successful change,
 * SysMetaDataMapCache is updated for the single field entry, keyed by dataset id and field name,
 * and the dataset's cached list is evicted so the next getDataList reloads it.
 */
package com.galnovan.core.engine.metadata.dao;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.metadata.cache.SysMetaDataMapCache;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 元数据映射管理类<br>
 * 主要负责create，remove，modify列
 *
 */
public class SysEngineMetadataMapDAO extends HibernateDaoSupport {

	private static final Log log = LogFactory.getLog(SysEngineMetadataMapDAO.class);
	
	
	/**
	 * 删除指定的列
	 * @param sysEngineMetadataMap
	 * @return
	 */
	public boolean removeColumn(SysEngineMetadataMap sysEngineMetadataMap){
		boolean flag = false;
		// Cache entries are evicted only when the statement reports a count of 0 or more. On
		// failure the cache is left as it was.
		String sql = MetaDataDaoFactory.createMetaDataMap().alterTableOfRemoveField(sysEngineMetadataMap);
		int i = DBUtil.executeUpdate(sql);
		if(i>=0){
			flag = true;
			SysMetaDataMapCache.getInstance().removeModel(sysEngineMetadataMap);
			SysMetaDataMapCache.getInstance().removeList(sysEngineMetadataMap.getMetadataid());
		}
		return flag;
	}
	
	
	/**
	 * 添加指定的列<br>
	 * 根据数据库类型，添加列的sql语句还不太一样<br>
	 * @param sysEngineMetadataMap
	 * @return 成功时为"success"，否则为空串
	 */
	public String addColumn(SysEngineMetadataMap sysEngineMetadataMap){
		// Starts empty and becomes "success" only when the ALTER statement reports a non-negative
		// count.
		String msg = "";
		String sql = MetaDataDaoFactory.createMetaDataMap().alterTableOfAddField(sysEngineMetadataMap);
		int i = DBUtil.executeUpdate(sql);
		if(i>=0){
			msg = "success";
			// The new column is cached under its dataset and field name, while the whole list is
			// dropped rather than patched.
			SysMetaDataMapCache.getInstance().putMetaDataMapModel(sysEngineMetadataMap.getMetadataid(), sysEngineMetadataMap.getFieldname(), sysEngineMetadataMap);
			SysMetaDataMapCache.getInstance().removeList(sysEngineMetadataMap.getMetadataid());
		}
		
		return msg;
	}
	
	/**
	 * 修改列<br>
	 * 不同数据库修改有一定差异，因此修改时将相应的列类型长度等修改为要修改的
	 * @param sysEngineMetadataMap
	 * @return 成功时为"success"，否则为空串
	 */
	public String modifyColumn(SysEngineMetadataMap sysEngineMetadataMap){
		String msg = "";
		// Follows the same flow as addColumn but uses the adapter's modify statement. The cached
		// field entry is replaced by the argument.
		String sql =MetaDataDaoFactory.createMetaDataMap().alterTableOfModifyField(sysEngineMetadataMap);
		int i = DBUtil.executeUpdate(sql);
		if(i>=0){
			msg = "success";
			SysMetaDataMapCache.getInstance().putMetaDataMapModel(sysEngineMetadataMap.getMetadataid(), sysEngineMetadataMap.getFieldname(), sysEngineMetadataMap);

			SysMetaDataMapCache.getInstance().removeList(sysEngineMetadataMap.getMetadataid());
		
		}
		return msg;
	}
	public void save(SysEngineMetadataMap sysEngineMetadataMap){
		try {
            // The cache is touched only after the save returns, so a thrown exception leaves it
            // unchanged.
            getHibernateTemplate().save(sysEngineMetadataMap);
            SysMetaDataMapCache.getInstance().putMetaDataMapModel(sysEngineMetadataMap.getMetadataid(), sysEngineMetadataMap.getFieldname(), sysEngineMetadataMap);

            SysMetaDataMapCache.getInstance().removeList(sysEngineMetadataMap.getMetadataid());
        }
        catch (RuntimeException re) {
            throw re;
        }
	}
	
	public void update(SysEngineMetadataMap sysEngineMetadataMap){
		try {
            getHibernateTemplate().update(sysEngineMetadataMap);
            SysMetaDataMapCache.getInstance().putMetaDataMapModel(sysEngineMetadataMap.getMetadataid(), sysEngineMetadataMap.getFieldname(), sysEngineMetadataMap);
            SysMetaDataMapCache.getInstance().removeList(sysEngineMetadataMap.getMetadataid());
        }
        catch (RuntimeException re) {
            throw re;
        }
	}
	
	public void delete(SysEngineMetadataMap sysEngineMetadataMap){
		try {
            // Removes the record first, then its cached field entry and the cached list.
            getHibernateTemplate().delete(sysEngineMetadataMap);
            SysMetaDataMapCache.getInstance().removeModel(sysEngineMetadataMap);
            SysMetaDataMapCache.getInstance().removeList(sysEngineMetadataMap);
        }
        catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
	}
	/**
	 * 删除某个数据集下的所有元数据映射类
	 * @param metadataid
	 */
	public void delete(Long metadataid){
		// Deletes each mapping of the dataset through the single-record delete, so each one also
		// clears its cache entries. The list itself may come from the cache.
		List<SysEngineMetadataMap> list = getDataList(metadataid);
		for(SysEngineMetadataMap model : list){
			delete(model);
		}
	}
	
	public SysEngineMetadataMap getModel(Long id){
		String sql = "From SysEngineMetadataMap where id = " + id;
		// Loads by primary key straight from Hibernate, without consulting the cache.
		return (SysEngineMetadataMap)getHibernateTemplate().get(SysEngineMetadataMap.class, id);
	}
	public SysEngineMetadataMap getModel(Long metadataid,String fieldName){

		SysEngineMetadataMap model = null;
		// Checks the cache first. On a miss, the first record matching the dataset and field name
		// is loaded and cached; a field with no record stays uncached and yields null.
		model = SysMetaDataMapCache.getInstance().getMetaDataMapModel(metadataid, fieldName);
		if(model == null){
			String sql = "From SysEngineMetadataMap where metadataid =" + metadataid + " and fieldname = ?";
			List ll = getHibernateTemplate().find(sql, new Object[] { fieldName });

			Iterator<SysEngineMetadataMap> itr = ll.iterator();
			if(itr.hasNext())
				model = itr.next();
			if(model != null){
				SysMetaDataMapCache.getInstance().putMetaDataMapModel(metadataid, fieldName, model);
			}
		}
		return model;
	}
	
	/**
	 * 获取某个数据集下的元数据映射列表，优先从缓存读取
	 * @param metadataId
	 * @return
	 */
	public List<SysEngineMetadataMap> getDataList(Long metadataId){
		List<SysEngineMetadataMap> list = null;
		list = SysMetaDataMapCache.getInstance().getMetaDataMapList(metadataId);
		// On a miss the dataset's mappings are loaded in id order and cached. An empty result is
		// cached too, because only null is skipped.
		if(list == null){
			String sql =  "From SysEngineMetadataMap where metadataid = "+metadataId+" order by id";
			list = (List) getHibernateTemplate().find(sql);
			if(list != null){
				SysMetaDataMapCache.getInstance().putMetaDataMapList(metadataId, list);
			}
		}
		
		return list;
	}
	
	
	
	
	
	/**
	 * 取得当前最大ID，不足四位时前补0
	 */
	public String getMaxID(){
		UtilDate.getNowdate();
		// An empty table yields "0001", and a current maximum of 99 yields "0100" after the
		// four-digit padding below.
		String sql="SELECT MAX(id)+1 FROM SysEngineMetadataMap";
		
		String noStr = null;//当前最大号的值
		List ll=getHibernateTemplate().find(sql);
		
		Iterator itr = ll.iterator();
		if(itr.hasNext()) {
			Object noint=itr.next();
			if(noint==null) {
				noStr = "1";
			}
			else {
				
				noStr = noint.toString();
			}
		}
		if(noStr.length()==1)
			noStr = "000"+noStr;
		else if(noStr.length()==2)
			noStr = "00"+noStr;
		else if(noStr.length()==3)
			noStr = "0"+noStr;
		return noStr;
	}
}
