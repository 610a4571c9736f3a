/*
 * Reads, replaces and deletes the menu-permission rows that link a permission group to navigation
 * entries of type SYS, NODE or OPERA, using Hibernate template calls alongside plain JDBC through
 * DBUtil. Lookups by group go through the SysPurviewSchemaCache singleton, and every write then
 * clears all or part of that cache so that later reads reload from the database. Single rows are
 * written by addPurviewSchema, which also resolves group, system and node names through three DAOs
 * fetched lazily from SpringBeanUtil and records a line with LogUtil. The bulk setters first
 * delete a group's rows, then insert one row per "TYPE_ID" entry.
 */
package com.galnovan.core.security.purview.dao;

import com.galnovan.app.log.util.LogUtil;
import com.galnovan.app.navigation.node.dao.SysNavNodeDAO;
import com.galnovan.app.navigation.node.model.SysNavNode;
import com.galnovan.app.navigation.sys.dao.SysNavSystemDAO;
import com.galnovan.app.navigation.sys.model.SysNavSystem;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.security.purview.cache.SysPurviewSchemaCache;
import com.galnovan.core.security.purview.model.SysPurGroup;
import com.galnovan.core.security.purview.model.SysPurviewSchemaModel;
import com.galnovan.core.security.purview.model.Syspurviewschema;
import com.galnovan.core.util.SpringBeanUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * @description 导航栏中菜单权限值对象业务类
 */
public class SysPurviewSchemaDAO extends HibernateDaoSupport {

	/**
	 * 日志
	 */
	private static final Log log = LogFactory.getLog(SysPurviewSchemaDAO.class);

	/**
	 * Resolved by name from SpringBeanUtil on first use in remove, setPurViewModel or
	 * addPurviewSchema; it only turns a SYS navid into a system name for the log text.
	 */
	private SysNavSystemDAO sysdao;

	/**
	 * Resolved lazily the same way; it only turns a NODE navid into a node name for the log text.
	 */
	private SysNavNodeDAO nodedao;

	/**
	 * Resolved lazily the same way; it supplies the group name that prefixes every log text.
	 */
	private SysPurGroupDAO groupdao;

	/**
	 * 获取导航栏特定权限组设置的权限菜单列表信息
	 * 
	 * @param navType
	 * @param purviewid
	 */
	public List<Syspurviewschema> getPurViewList(String navType,String purviewid) {
		List list = null;
		// An empty navType or purviewid skips both the cache and the database, and the method
		// returns null.
		if (!"".equals(navType) && !"".equals(purviewid)) {
			// 先从缓存里面获取信息
			list = SysPurviewSchemaCache.getInstance().getList(navType,
					purviewid);
			// A cached list that is empty counts as a miss, so a group with no rows is queried
			// again on every call.
			if (list == null || list.size() == 0) {
				String sql = "From Syspurviewschema WHERE purviewid=?"
						+ " AND navtype=?";
				// purviewid must be numeric; Long.valueOf throws NumberFormatException otherwise,
				// and this method does not catch it.
				list = this.getHibernateTemplate().find(sql,
						new Object[] { Long.valueOf(purviewid), navType });
				// Only a non-null result is stored, under the same navType and purviewid key that
				// was used for the lookup.
				if (list != null)
					SysPurviewSchemaCache.getInstance().putList(list,
							navType, purviewid);
			}
		}
		return list;
	}
	
	/**
	 * 获取导航栏特定菜单设置的权限菜单列表信息
	 * 
	 * @param navType
	 * @param navId
	 */
	public List<Syspurviewschema> getPurViewList(String navType,Long navId) {
		List list = null;
		// The lookup by navigation entry bypasses the cache; navId goes into the query text as its
		// decimal value, while navType is bound as a parameter.
		if (!"".equals(navType) && navId!=null) {
			String sql = "From Syspurviewschema WHERE navid=" + navId
					+ " AND navtype=?";
			list = this.getHibernateTemplate().find(sql, navType);
		}
		return list;
	}

	/**
	 * 删除特定的权限菜单列表信息
	 * 
	 * @param navType
	 * @param navId
	 */
	public boolean removePurViewList(String navType, Long navId) {
		boolean flag = false;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try {
			String sql = "DELETE FROM syspurviewschema  where navType = ? AND navId = "+navId;
			PreparedStatement pstat = conn.prepareStatement(sql);
			stat = pstat;
			pstat.setString(1, navType);
			int i = pstat.executeUpdate();
			// executeUpdate returns the number of deleted rows, which is never negative, so flag
			// is true whenever the statement ran, even if no row matched; it stays false only when
			// an exception was caught and printed.
			if (i >= 0) {
				// 如果成功删除,则返回true
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBUtil.close(conn,stat,rest);
		}
		// This runs after the finally block whether or not the delete succeeded, and it drops
		// every cached list, not only those for navType.
		SysPurviewSchemaCache.getInstance().removeAll();
		return flag;
	}
	
	/**
	 * 删除特定的权限组菜单列表信息
	 * 
	 * @param purviewid
	 */
	public boolean removePurViewList(Long purviewid) {
		boolean flag = false;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try {
			// This deletes every row of the group whatever its navtype, OPERA rows included.
			String sql = "DELETE FROM syspurviewschema  where purviewid =  "+purviewid;
			stat = conn.createStatement();
			int i = stat.executeUpdate(sql);
			if (i >= 0) {
				// 如果成功删除,则返回true
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBUtil.close(conn,stat,rest);
		}
		SysPurviewSchemaCache.getInstance().removeAll();
		return flag;
	}

	/**
	 * 移除权限菜单列表对象
	 * 
	 * @param model
	 */
	public boolean remove(Syspurviewschema model) {
		boolean flag = true;
		this.getHibernateTemplate().delete(model);
		SysPurviewSchemaCache.getInstance().removeAll();
		// 记录操作日志
		StringBuffer log =new StringBuffer();
		if(sysdao==null){
			sysdao = (SysNavSystemDAO)SpringBeanUtil.getBean("sysNavSystemDAO");
		}
		if(groupdao==null){
			groupdao = (SysPurGroupDAO)SpringBeanUtil.getBean("sysPurGroupDAO"); 
		}
		if(nodedao==null){
			nodedao = (SysNavNodeDAO)SpringBeanUtil.getBean("sysNavNodeDAO"); 
		}
		// The log text takes the form "[group name]--->entry name\"; either part is left out when
		// the group is not found or the navtype is neither SYS nor NODE.
		SysPurGroup spg = groupdao.getBoData(model.getPurviewid());
		String purgroupTitle = "";
		if(spg!=null){
			purgroupTitle = spg.getGroupname();
			log.append("[").append(purgroupTitle).append("]--->");
		}
		
		String type = model.getNavtype();//获取菜单类型
		// SYS rows are looked up by the navid as a string and NODE rows by the Long itself, which
		// matches the two DAO signatures.
		if(type.equals("SYS")){//系统模块
			SysNavSystem system  =  sysdao.getBoData(model.getNavid()+"");
			log.append(system.getSysName()).append("\\");
		}else if(type.equals("NODE")){//导航菜单模块
			SysNavNode system  = nodedao.getBodata(model.getNavid());
			log.append(system.getNodeName()).append("\\");
		}
		LogUtil.getInstance().addLog(model.getId(), "【导航菜单授权】执行了一个菜单授权删除操作", log.toString());
		return true;
	}

	/**
	 * 设置特定组的权限信息
	 * 
	 * @param purviewid
	 * @param schemalist
	 */
	public boolean setPurViewModel(String purviewid, String[] schemalist) {
		// Replaces the group's SYS and NODE rows and leaves its OPERA rows, which
		// setOperationPurview handles.
		boolean flag = false;
		int successCount = 0;
		Connection conn = DBUtil.open();
		// 清空当前的值
		Statement stat = null;
		try {
			PreparedStatement pstat = conn.prepareStatement("delete from " + SysPurviewSchemaModel.DATABASE_ENTITY
					+ " where navtype<>'OPERA' and purviewid = ?");
			stat = pstat;
			pstat.setLong(1, Long.parseLong(purviewid));
			pstat.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			// A failed delete ends the method with false before any insert, cache eviction or log
			// entry.
			return false;
		} finally {
			// The connection is closed here; the inserts below go through Hibernate, not through
			// this connection.
			DBUtil.close(conn, stat, null);
		}
		for (int i = 0; i < schemalist.length; i++) {
			String temp = schemalist[i].trim();
			String type = "";
			String id = "";
			int num = temp.indexOf("_");
			// Each entry is split at its first underscore, so "NODE_42" becomes navtype NODE and
			// navid 42. Entries without an underscore are skipped but still count in
			// schemalist.length, which makes the result false.
			if (num >= 0) {
				type = temp.substring(0, num);
				id = temp.substring(num + 1);
				Syspurviewschema model = new Syspurviewschema();
				model.setPurviewid(Long.parseLong(purviewid));
				model.setNavid(Long.parseLong(id));
				model.setNavtype(type);
				// addPurviewSchema always returns true, so successCount equals the number of
				// entries that contained an underscore; each call also writes its own log line.
				if (this.addPurviewSchema(model)) successCount++;
			}
		}

		// Only this group's SYS and NODE lists are evicted, matching the rows replaced above, so
		// its OPERA list stays cached.
		SysPurviewSchemaCache.getInstance().removeList("SYS", purviewid);
		SysPurviewSchemaCache.getInstance().removeList("NODE", purviewid);
		
		// 记录操作日志
		StringBuffer log =new StringBuffer();
		if(sysdao==null){
			sysdao = (SysNavSystemDAO)SpringBeanUtil.getBean("sysNavSystemDAO");
		}
		if(groupdao==null){
			groupdao = (SysPurGroupDAO)SpringBeanUtil.getBean("sysPurGroupDAO"); 
		}
		if(nodedao==null){
			nodedao = (SysNavNodeDAO)SpringBeanUtil.getBean("sysNavNodeDAO"); 
		}
		SysPurGroup spg = groupdao.getBoData(Long.parseLong(purviewid));
		String purgroupTitle = "";
		if(spg!=null){
			purgroupTitle = spg.getGroupname();
			log.append("[").append(purgroupTitle).append("]--->");
		}
		
		for(String id : schemalist){
			// This second pass matches "SYS_" or "NODE_" anywhere in the raw, untrimmed entry and
			// reads the id that follows it; for example "NODE_42" gives node 42. Any other entry
			// adds nothing to the summary log.
			if(id.indexOf("SYS_")>-1){
				String sysid = id.substring(id.indexOf("_")+1,id.length());
				SysNavSystem system  =  sysdao.getBoData(sysid);
				log.append(system.getSysName()).append("\\");
			}else if(id.indexOf("NODE_")>-1){
				String nodeid = id.substring(id.indexOf("NODE_")+5,id.length());
				SysNavNode system  = nodedao.getBodata(Long.parseLong(nodeid));
				log.append(system.getNodeName()).append("\\");
			}
		}
		// This summary entry is keyed by the group id and is written in addition to the per-row
		// entries from addPurviewSchema.
		LogUtil.getInstance().addLog(Long.parseLong(purviewid), "【导航菜单授权】执行了一个菜单授权操作", log.toString());
		
		// The result is true only when every entry produced an insert; an empty schemalist gives 0
		// == 0 and so returns true.
		if (successCount == schemalist.length) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 添加权限菜单列表信息
	 * 
	 * @param model
	 */
	public boolean addPurviewSchema(Syspurviewschema model) {
		// The row is saved first, then names are resolved for the log message; a navtype such as
		// OPERA contributes only the group part.
		this.getHibernateTemplate().save(model);
		
		// 记录操作日志
		if(sysdao==null){
			sysdao = (SysNavSystemDAO)SpringBeanUtil.getBean("sysNavSystemDAO");
		} 
		if(groupdao==null){
			groupdao = (SysPurGroupDAO)SpringBeanUtil.getBean("sysPurGroupDAO"); 
		} 
		if(nodedao==null){
			nodedao = (SysNavNodeDAO)SpringBeanUtil.getBean("sysNavNodeDAO"); 
		}
		StringBuffer log =new StringBuffer();
		SysPurGroup spg = groupdao.getBoData(model.getPurviewid());
		String purgroupTitle = "";
		if(spg!=null){
			purgroupTitle = spg.getGroupname();
			log.append("[").append(purgroupTitle).append("]--->");
		}
		
		String type = model.getNavtype();//获取菜单类型
		if(type.equals("SYS")){//系统模块
			SysNavSystem system  =  sysdao.getBoData(model.getNavid()+"");
			log.append(system.getSysName()).append("\\");
		}else if(type.equals("NODE")){//导航菜单模块
			SysNavNode system  = nodedao.getBodata(model.getNavid());
			log.append(system.getNodeName()).append("\\");
		}
		
		LogUtil.getInstance().addLog(model.getId(), "【导航菜单授权】执行了一个菜单授权操作", log.toString());
		
		return true;
	}
	
	/**
	 * 设置动作权限信息
	 * 
	 * @param purviewid
	 * @param schemalist
	 */
	public boolean setOperationPurview(String purviewid, String[] schemalist) {
		// Does the same job as setPurViewModel but for OPERA rows: it deletes only the group's
		// OPERA rows and reinserts the given entries. It uses the same first-underscore split, and
		// entries without an underscore again make the result false.
		boolean flag = false;
		int successCount = 0;
		Statement stat = null;
		ResultSet rest = null;
		// 清空当前的值
		Connection conn = DBUtil.open();
		try {
			PreparedStatement pstat = conn.prepareStatement("delete from " + SysPurviewSchemaModel.DATABASE_ENTITY
					+" where navtype='OPERA' and purviewid = ?");
			stat = pstat;
			pstat.setLong(1, Long.parseLong(purviewid));
			pstat.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			DBUtil.close(conn, stat, rest);
		}
		for (int i = 0; i < schemalist.length; i++) {
			String temp = schemalist[i].trim();
			String type = "";
			String id = "";
			int num = temp.indexOf("_");
			if (num >= 0) {
				type = temp.substring(0, num);
				id = temp.substring(num + 1);
				Syspurviewschema model = new Syspurviewschema();
				model.setPurviewid(Long.parseLong(purviewid));
				model.setNavid(Long.parseLong(id));
				model.setNavtype(type);
				if (this.addPurviewSchema(model)) successCount++;
			}
		}

		// Only the group's OPERA list is evicted, and no summary log is written here, though each
		// insert was logged through addPurviewSchema.
		SysPurviewSchemaCache.getInstance().removeList("OPERA", purviewid);
		if (successCount == schemalist.length) {
			flag = true;
		}
		return flag;
	}

}
