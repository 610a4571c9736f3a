/*
 * Manages dataset metadata records and the physical tables behind them. Table work (creating,
 * probing, dropping) runs over plain JDBC through DBUtil, and only after the name passes
 * isTableName; the CREATE statement comes from the database-specific adapter supplied by
 * MetaDataDaoFactory. Record work goes through the Hibernate template. save, update, delete and
 * getModel(Long) keep SysMetaDataCache in step, writing to the cache only after the persistence
 * call returns without throwing.
 */
package com.galnovan.core.engine.metadata.dao;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.metadata.cache.SysMetaDataCache;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 自动建表及数据集元数据管理类
 * 
 */

public class SysEngineMetadataDAO extends HibernateDaoSupport {

	private static final Log log = LogFactory.getLog(SysEngineMetadataDAO.class);
	
	/**
	 * The name is checked first because it is concatenated into SQL, then upper-cased before the
	 * adapter builds the statement. Any non-negative update count counts as success, including the
	 * 0 that JDBC reports for DDL.
	 */
	public boolean creatEntityTable(String entityname){
		boolean flag = false;
		if(!isTableName(entityname))
			return flag;
		String sql = MetaDataDaoFactory.createMetaData().createTableSql(entityname.toUpperCase());
		int count = DBUtil.executeUpdate(sql);
		if(count >=0)
			flag = true;
		return flag;
	}
	
	
	/**
	 * 是否有此表的判断
	 * 先select一下
	 * @param entityname
	 * @return
	 */
	public boolean ishavingTable(String entityname){
		boolean flag = false;
		if(!isTableName(entityname))
			return flag;
		// Tests whether the table exists by running a full select. Any exception, such as a
		// missing table, reads as absent, and the result set is never read.
		String sql = "select * from " + entityname;
		Connection conn = null;
		Statement stat = null;
		conn = DBUtil.open();
		try {
			stat = conn.createStatement();
			stat.executeQuery(sql);
			flag = true;
		} catch (Exception e) {
			flag = false;
		}finally{
			DBUtil.close(conn, stat, null);
		}
		
		return flag;
	}
	
	
	/**
	 * 移除该建模所自动创建的表<br>
	 * 先select一下，根据select判断是否要删除表
	 * @param entityname
	 * @return
	 */
	public boolean removeTable(String entityname){
		boolean flag = false;
		boolean isHaving = true;
		// An invalid name reports success, because it is treated as nothing to drop.
		if(!isTableName(entityname))
			return true;
		String sql = "select * from " + entityname;
		Connection conn = null;
		Statement stat = null;
		conn = DBUtil.open();
		try {
			stat = conn.createStatement();
			// Only a SQLException marks the table as missing. Other exceptions propagate once the
			// connection is closed, and the drop is then skipped.
			stat.executeQuery(sql);
			
		} catch (SQLException e) {
			isHaving = false;
		}finally{
			DBUtil.close(conn, stat, null);
		}
		// The drop runs on its own connection after the probe's resources are closed. An absent
		// table also counts as removed.
		if(isHaving){
			sql = "drop table " + entityname;
			int i = DBUtil.executeUpdate(sql);
			if(i>=0)flag = true;
		}else{
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * Accepts a non-empty name that does not start with a digit and holds only letters, digits,
	 * '_', '$', '#' or '.'. For example "T_ORDER" and "s.T1" pass, while "1T" and "T ORDER" fail.
	 */
	private static boolean isTableName(String name){
		if(name == null || name.length() == 0 || Character.isDigit(name.charAt(0)))
			return false;
		for(int i = 0; i < name.length(); i++){
			char c = name.charAt(i);
			if(!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#' && c != '.')
				return false;
		}
		return true;
	}
	
	public SysEngineMetadata save(SysEngineMetadata sysEngineMetadata){
		try {
            getHibernateTemplate().save(sysEngineMetadata);
            // The cache is written only after the save returns, so a failed save leaves it
            // untouched.
            SysMetaDataCache.getInstance().putModel(sysEngineMetadata);
            return sysEngineMetadata;
        }
        catch (RuntimeException re) {
            throw re;
        }
	}
	
	public void update(SysEngineMetadata sysEngineMetadata){
		try {
            getHibernateTemplate().update(sysEngineMetadata);
            SysMetaDataCache.getInstance().putModel(sysEngineMetadata);
        }
        catch (RuntimeException re) {
            throw re;
        }
	}
	
	public void delete(SysEngineMetadata sysEngineMetadata){
		try {
            getHibernateTemplate().delete(sysEngineMetadata);
            SysMetaDataCache.getInstance().removeModel(sysEngineMetadata.getId());
        }
        catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
	}
	
	/**
	 * Reads through the cache. On a miss the row is loaded by id and cached; an id with no row is
	 * not cached and yields null.
	 */
	public SysEngineMetadata getModel(Long id){
		SysEngineMetadata model = SysMetaDataCache.getInstance().getModel(id);
		if(model == null){
			model = (SysEngineMetadata)getHibernateTemplate().get(SysEngineMetadata.class, id);
			if(model != null){
				SysMetaDataCache.getInstance().putModel(model);
			}
		}
		return model;
	}
	
	/**
	 * Not cached. Returns the first record whose entityname equals the argument, or null for a
	 * null name or no match.
	 */
	public SysEngineMetadata getModel(String entityName){
		SysEngineMetadata model = null;
		if(entityName != null){
			String sql = "From SysEngineMetadata where entityname = ?";
			List<SysEngineMetadata> list = (List) getHibernateTemplate().find(sql, new Object[] { entityName });
			if(list != null && list.size()>0){
				model = list.get(0);
			}
		}
		return model;
	}
	
	/**
	 * 查询
	 * @param key
	 * @return
	 */
	
	public List<SysEngineMetadata> searchList(String key){
		List<SysEngineMetadata> list = null;
		String sql =  "From SysEngineMetadata where entityname like ? or entitytitle like ? or descirption like ? or master like ?   order by id";
		// Wraps the key for a contains match on all four columns. A null key becomes the literal
		// text "%null%".
		String pattern = "%" + key + "%";
		list = (List) getHibernateTemplate().find(sql, new Object[] { pattern, pattern, pattern, pattern });
		
		return list;
	}
	public int getModelCount(){
		List<SysEngineMetadata> list = null;

		String sql =  "From SysEngineMetadata";
		return getHibernateTemplate().find(sql).size();
	}
	/**
	 * 获取某分组下的数据集列表
	 * @param groupid
	 * @return
	 */
	public List<SysEngineMetadata> getDataList(Long groupid){
		List<SysEngineMetadata> list = null;
		
		String sql =  "From SysEngineMetadata where groupid = " + groupid + " order by id";
		list = (List) getHibernateTemplate().find(sql);
		return list;
	}
	/**
	 * 获取某分组下的数据集数量
	 * @param groupid
	 * @return
	 */
	public int getDataListSize(Long groupid){
		List<SysEngineMetadata> list = null;
		String sql =  "From SysEngineMetadata where groupid = " + groupid + " order by id";
		list = (List) getHibernateTemplate().find(sql);
		return list.size();
	}
	
	/**
	 * 取得当前最大ID，不足四位时前补0
	 */
	public String getMaxID(){
		UtilDate.getNowdate();
		// MAX(id)+1 is null when the table is empty, and that case becomes "1".
		String sql="SELECT MAX(id)+1 FROM SysEngineMetadata";
		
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
		// Left-pads to four digits: 7 gives "0007", 42 gives "0042", and 12345 stays as is.
		if(noStr.length()==1)
			noStr = "000"+noStr;
		else if(noStr.length()==2)
			noStr = "00"+noStr;
		else if(noStr.length()==3)
			noStr = "0"+noStr;
		return noStr;
	}
}
