/*
 * Reads and writes the sys_purview_dem rows that link a purview group id to a dem id. Checks and
 * id lookups build SQL strings for DBUtil or plain JDBC, while list reads, save and delete go
 * through the Hibernate template on SysPurviewDem. Save, delete and removal by dem id write an
 * audit entry through LogUtil. That entry is built from the dem title and group name, fetched from
 * two other DAOs that are pulled from Spring on first need and kept in fields. Bulk removals run
 * one DELETE in a manual transaction and report success as a boolean.
 */
package com.galnovan.core.security.purview.dao;

import com.galnovan.app.log.util.LogUtil;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.dem.dao.SysDemEngineDAO;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.security.purview.model.SysPurGroup;
import com.galnovan.core.security.purview.model.SysPurviewDem;
import com.galnovan.core.util.SpringBeanUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysPurviewDemDAO extends HibernateDaoSupport{
	/**
	 * Both DAO fields start null. Each is filled from Spring by bean name the first time a method
	 * needs it, then reused.
	 */
	private SysPurGroupDAO groupdao;
	private SysDemEngineDAO sysDemEngineDAO;
	/**
	 * 判断是否分配了数据模型权限
	 * @param demId
	 * @param purviewid
	 * @return
	 */
	public boolean isDemCheck(Long demId, String purviewid){
		boolean flag=false;
		// Counts the matching rows. For example, purviewid "7" and demId 3 give "... where
		// purview_Id=7 and dem_id=3", and any count above zero returns true.
		String sql = "select count(ID) num  from sys_purview_dem where purview_Id="+purviewid+"" +
		" and dem_id=" +demId+"";
		int successCount = DBUtil.getInt(sql, "num");
		if(successCount>0){
			flag=true;
		}
		return flag;
	}
	
	/**
	 * 判断是否分配了数据模型权限
	 * @param demId 数据模型ID
	 * @param purviewid 授权组ID 集合
	 * @return
	 */
	public boolean isDemCheck(Long demId, List<Long> purviewids){
		boolean flag=false;
		// A null or empty id list returns false without querying.
		if(purviewids!=null&&purviewids.size()>0){
			try {
				StringBuffer sql = new StringBuffer();
				// The "1=2" seed lets every id be added as an OR term with no special first case.
				// Ids 4 and 9 give "(1=2 or purview_Id=4 or purview_Id=9) and dem_id=...". Any
				// failure is printed and false is returned.
				sql.append("select count(ID) num FROM sys_purview_dem where (1=2");
				for (Long id : purviewids) {
					sql.append(" or  purview_Id="+id+"");
				}
				sql.append(") and dem_id=" +demId);
				int count = DBUtil.getInt(sql.toString(), "num");
				if(count>0){
					flag=true;
				}
				return flag;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	/**
	 * 查询数据模型授权列表
	 * @param purviewid 授权组ID
	 * @return
	 */
	public List<SysPurviewDem> getPurviewDemList(Long purviewid){
		List list=null;
		String sql="FROM "+SysPurviewDem.DATABASE_ENTITY+"  where purviewId = "+purviewid+" " +
		"ORDER BY id ";
		list = (List)getHibernateTemplate().find(sql);
		return list;
	}
	
	/**
	 * 根据授权组ID列表获取数据模型
	 * @param list
	 * @return
	 */
	public List<String> getPurviewDemList(List<Long> list){
		List DemList = new ArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append("select DEM_ID from SYS_PURVIEW_DEM where 1=2 ");
		// With no ids the WHERE clause stays "1=2", which matches nothing, so an empty list is
		// returned.
		if(list!=null&&list.size()>0){
			for (Long purviewId : list) {
				sql.append(" or purview_id = "+purviewId);
			}
		}
		boolean flag = false;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try {
			stat = conn.createStatement();
			rest = stat.executeQuery(sql.toString());
			while (rest.next()) {
				String actDefId = rest.getString("DEM_ID");
				// Null or empty DEM_ID values are skipped. On a query error, the rows read so far
				// are returned.
				if(actDefId!=null&&!"".equals(actDefId)){
					DemList.add(actDefId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		} finally {
			DBUtil.close(conn, stat, rest);
		}
		return DemList;
	}
	
	public List<SysPurviewDem> getDemPurviewList(Long demId){
		List list=null;
		
		String sql="FROM "+SysPurviewDem.DATABASE_ENTITY+"" +
				" where demId = "+demId +" " +
		"ORDER BY id ";
		list = (List)getHibernateTemplate().find(sql);
		return list;
	}
	/**
	 * 保存权限组与数据模型的关系
	 * @param model
	 */
	public void save(SysPurviewDem model){
		// The row is saved before logging, and the log entry is keyed by model.getId() read
		// afterwards. The log text is "title--->groupname", with each part left out when its
		// lookup returns null.
		getHibernateTemplate().save(model);
		StringBuffer log = new StringBuffer();
		if (sysDemEngineDAO == null) {// 从Spring容器获取DAO
			sysDemEngineDAO = (SysDemEngineDAO) SpringBeanUtil
					.getBean("sysDemEngineDAO");
			
		}
		SysDemEngine sde = sysDemEngineDAO.getModel(model.getDemId());
		if (sde != null) {
			log.append(sde.getTitle()).append("--->");
		}
		
		if (groupdao == null) {// 从Spring容器获取DAO
			groupdao = (SysPurGroupDAO) SpringBeanUtil
					.getBean("sysPurGroupDAO");
		}
		SysPurGroup spg = groupdao.getBoData(model.getPurviewId());
		if(spg!=null){
			log.append(spg.getGroupname());
		}
		LogUtil.getInstance().addLog(new Long(model.getId()),
				"【权限授权主数据】添加了一个权限授权", log.toString());
	}
	/**
	 * 删除权限主数据数据模型授权关系
	 * @param model
	 */
	 public void delete(SysPurviewDem model){
		 // Deletes first, then logs the group name and dem title inside the bracketed text
		 // appended below. The entry is keyed by the group's id, not the deleted row's id.
		 getHibernateTemplate().delete(model);
		 StringBuffer log = new StringBuffer();
			log.append("删除了一个权限组为:[");
			if (groupdao == null) {// 从Spring容器获取DAO
				groupdao = (SysPurGroupDAO) SpringBeanUtil
						.getBean("sysPurGroupDAO");
			}
		 SysPurGroup spg = groupdao.getBoData(model.getPurviewId());
		 if(spg!=null){
			 log.append(spg.getGroupname());
		 }
			log.append("],主数据模型为[");
			if (sysDemEngineDAO == null) {// 从Spring容器获取DAO
				sysDemEngineDAO = (SysDemEngineDAO) SpringBeanUtil
						.getBean("sysDemEngineDAO");
			}
			SysDemEngine sde = sysDemEngineDAO.getModel(model.getDemId());
			if (sde != null) {
				log.append(sde.getTitle());
			}
			log.append("");
		 LogUtil.getInstance().addLog(spg.getId(),
		 "【权限授权主数据】删除了一个权限授权", log.toString());
		 
	 }
	 /**
		 * 删除
		 * @param demId 数据模型id
		 * @return true:成功;false:失败
		 */
		public boolean removePurviewList(Long demId) {
			boolean flag = false;
			Connection conn = DBUtil.open();
			Statement stat = null;
			ResultSet rest = null;
			try {
				// Auto-commit is off, so the DELETE either commits or is rolled back on any
				// exception, and a rollback makes the method return false.
				conn.setAutoCommit(false);
				String sql = "delete from SYS_PURVIEW_DEM where dem_id ="+demId+"";
				stat = conn.createStatement();
				stat.executeUpdate(sql);
				conn.commit();
				flag = true;
			} catch (Exception e) {
				flag = false;
				try {
					conn.rollback();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			} finally {
				DBUtil.close(conn, stat, rest);
			}
			// The audit entry is written after the finally block, keyed by demId, whether or not
			// the delete succeeded.
			StringBuffer log = new StringBuffer();
			if (sysDemEngineDAO == null) {// 从Spring容器获取DAO
				sysDemEngineDAO =  (SysDemEngineDAO) SpringBeanUtil
						.getBean("sysDemEngineDAO");
			}
			SysDemEngine spg = sysDemEngineDAO.getModel(demId);
			if (spg != null) {
				log.append(spg.getTitle());
			}
			LogUtil.getInstance().addLog(demId,"【权限授权主数据】删除了一个权限授权", log.toString());
			return flag;
		}
		/**
		 * 删除
		 * @param purviewid 授权组id
		 * @return true:成功;false:失败
		 */
		public boolean removePurviewDemList(Long purviewid) {
			// Runs the same transactional DELETE, keyed by purview_id instead, but writes no audit
			// entry.
			boolean flag = false;
			Connection conn = DBUtil.open();
			Statement stat = null;
			ResultSet rest = null;
			try {
				conn.setAutoCommit(false);
				String sql = "delete from SYS_PURVIEW_DEM where purview_id ="+purviewid+"";
				stat = conn.createStatement();
				stat.executeUpdate(sql);
				conn.commit();
				flag = true;
			} catch (Exception e) {
				flag = false;
				try {
					conn.rollback();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			} finally {
				DBUtil.close(conn, stat, rest);
			}
			return flag;
		}
}
