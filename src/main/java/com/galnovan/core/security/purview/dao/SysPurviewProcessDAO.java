/*
 * Manages grants that let a permission group (purview_id) use a process definition (actdefid) in
 * SYS_PURVIEW_PROCESS. The check, the multi-group lookup and the bulk deletes use JDBC connections
 * from DBUtil, closed in finally blocks, and report failures as false or as an empty or partial
 * list. Single-group and single-definition lookups, and the save and delete of one grant, go
 * through Hibernate. save and delete then log a readable "title[actdefid]--->[group]" text,
 * resolving the deployment and group DAOs from the Spring context on each call.
 */
package com.galnovan.core.security.purview.dao;

import com.galnovan.app.log.util.LogUtil;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.security.purview.model.SysPurGroup;
import com.galnovan.core.security.purview.model.SysPurviewProcess;
import com.galnovan.core.util.SpringBeanUtil;
import com.galnovan.process.definition.deployment.dao.ProcessDeploymentDAO;
import com.galnovan.process.definition.deployment.model.ProcessDefDeploy;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

@SuppressWarnings("unchecked")
public class SysPurviewProcessDAO extends HibernateDaoSupport{
	/**
	 * True only when at least one row links the group to the definition. A query error leaves the
	 * count at 0 and gives false.
	 */
	public boolean isProcessCheck(String actDefId,String purviewId){
		boolean flag = false;
		int successCount =0;
		Connection conn = DBUtil.open();
		PreparedStatement stat = null;
		ResultSet rest = null;
		try{
			StringBuilder sb = new StringBuilder();
			sb.append("select count(ID) num  from SYS_PURVIEW_PROCESS");
			sb.append(" where purview_id=?");
			sb.append(" and actdefid =?");
			String sql =  sb.toString();
			stat = conn.prepareStatement(sql);
			stat.setString(1, purviewId);
			stat.setString(2, actDefId);
			rest = stat.executeQuery();
			if(rest.next()){
				successCount = rest.getInt("num");
			}
					
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			DBUtil.close(conn, stat, rest);
		}
		if(successCount>0){
			flag = true;
		}
		return flag;
	}
	/**
	 * 列表
	 * @param purviewid
	 */
	public List<SysPurviewProcess> getPurviewProcessList(Long purviewid){
		StringBuilder sb = new StringBuilder();
		sb.append("FROM ").append(SysPurviewProcess.DATABASE_ENTITY);
		// purviewid is concatenated into the HQL, so a null id yields "purviewId = null" and no
		// rows. Results are ordered by id.
		sb.append("  where purviewId = ").append(purviewid).append(" ORDER BY id ");
		String sql = sb.toString();
		List<SysPurviewProcess> list = (List) this.getHibernateTemplate().find(sql);
		return list;
	}
	
	/**
	 * 根据权限ID的列表，获取列表中所有权限有权限ID的流程定义列表
	 * @param list
	 * @return
	 */
	public List<String> getPurviewProcessList(List<Long> list){
		List<String> processList = new ArrayList<String>();
		StringBuffer sql = new StringBuffer();
		// Starting with the always-false 1=2 lets each id be appended as an OR term, and makes a
		// null or empty list select nothing. Example: ids [3, 7] give "where 1=2 or purview_id = 3
		// or purview_id = 7".
		sql.append("select actDefId from SYS_PURVIEW_PROCESS where 1=2 ");
		if(list!=null&&list.size()>0){
			for(Long purviewId:list){
				sql.append(" or purview_id = ").append(purviewId);
			}
		}
		boolean flag = false;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try{
			stat = conn.createStatement();
			rest = stat.executeQuery(sql.toString());
			while(rest.next()){
				String actDefId = rest.getString("actDefId");
				// Null or empty actDefId values are skipped. A definition granted to several of
				// the listed groups appears once per grant, since the query has no DISTINCT.
				if(actDefId!=null&&!"".equals(actDefId)){
					processList.add(actDefId);
				}
			}
		}catch(Exception e){
			// On error the list holds whatever was read before the failure.
			e.printStackTrace(System.err);
		}finally{
			DBUtil.close(conn, stat, rest);
		}
		return processList;
	}
	/**
	 * 流程定义ID列表
	 * @param actDefId
	 * @return
	 */
	public List<SysPurviewProcess> getProcessPurviewList(String actDefId){
		List<SysPurviewProcess> list = null;
		StringBuilder sb = new StringBuilder();
		sb.append("FROM ").append(SysPurviewProcess.DATABASE_ENTITY);
		sb.append("  where actdefid = ? ORDER BY id ");
		String sql = sb.toString();
		list = (List) this.getHibernateTemplate().find(sql, actDefId);
		return list;
	}
	public void save(SysPurviewProcess model){
		// Saves before logging. The title and bracketed id are added only when the deployment DAO
		// and a deployment for that actdefid are found. Example: title "Leave" for id "leave:1"
		// and group "HR" logs "Leave[leave:1]--->[HR]".
		this.getHibernateTemplate().save(model);
		//日志记录
		StringBuffer log = new StringBuffer();
		ProcessDeploymentDAO pdDAO  = (ProcessDeploymentDAO)SpringBeanUtil.getBean("processDeploymentDAO");
		if(pdDAO!=null){
			ProcessDefDeploy pdd = pdDAO.getDeployModelByActDefId(model.getActdefid());
			if(pdd!=null){
				log.append(pdd.getTitle()).append("[").append(model.getActdefid()).append("]--->");
			}
		}
		//根据ID获取相应的权限组名称
		SysPurGroupDAO groupdao = (SysPurGroupDAO)SpringBeanUtil.getBean("sysPurGroupDAO");
		SysPurGroup spg =groupdao.getBoData(model.getPurviewId());
		if(spg!=null){
			log.append("[").append(spg.getGroupname()).append("]");
		}
		// The log entry is recorded against id 0, not the grant's own id.
		LogUtil.getInstance().addLog(new Long(0), "【权限授权流程】添加了一个流程授权", log.toString());
	}
	public void delete(SysPurviewProcess model){
		// Deletes first, then builds the same log text as save under the delete message. The model
		// needs actdefid and purviewId set for the log to name them.
		this.getHibernateTemplate().delete(model);
		//日志记录
		StringBuffer log = new StringBuffer();
		ProcessDeploymentDAO pdDAO  = (ProcessDeploymentDAO)SpringBeanUtil.getBean("processDeploymentDAO");
		if(pdDAO!=null){
			ProcessDefDeploy pdd = pdDAO.getDeployModelByActDefId(model.getActdefid());
			if(pdd!=null){
				log.append(pdd.getTitle()).append("[").append(model.getActdefid()).append("]--->");
			}
		}
		//根据ID获取相应的权限组名称
		SysPurGroupDAO groupdao = (SysPurGroupDAO)SpringBeanUtil.getBean("sysPurGroupDAO");
		SysPurGroup spg =groupdao.getBoData(model.getPurviewId());
		if(spg!=null){
			log.append("[").append(spg.getGroupname()).append("]");
		}
		LogUtil.getInstance().addLog(new Long(0), "【权限授权流程】删除了一个流程授权", log.toString());
	}
	/**
	 * 移除流程定义列表,执行事务
	 * @param actdefid
	 * @return
	 */
	public boolean removePurviewList(String actdefid){
		boolean flag = false;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try{
			// The single delete runs in its own transaction: committed on success, or rolled back
			// and reported as false on any exception.
			conn.setAutoCommit(false);
			StringBuilder sb = new StringBuilder();
			// Removes this definition from every group that had it.
			sb.append("delete from SYS_PURVIEW_PROCESS where actdefid =?");
			String sql = sb.toString();
			PreparedStatement ps = conn.prepareStatement(sql);
			stat = ps;
			ps.setString(1, actdefid);
			ps.executeUpdate();
			conn.commit();
			flag = true;
		}catch(Exception e){
			flag = false;
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			
		}finally{
			DBUtil.close(conn, stat, rest);
		}
		//日志记录
		StringBuffer log = new StringBuffer();
		ProcessDeploymentDAO groupdao =(ProcessDeploymentDAO)SpringBeanUtil.getBean("processDeploymentDAO");
		if(groupdao!=null){
			ProcessDefDeploy pdd = groupdao.getDeployModelByActDefId(actdefid);
			if(pdd!=null){
				log.append(pdd.getTitle());
			}
		}
		return flag;
	}
	public boolean removePurviewProcessList(Long purviewid){
		boolean flag = false;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try{
			// Same transaction rule as removePurviewList(String): commit on success, or rollback
			// and false on failure.
			conn.setAutoCommit(false);
			StringBuilder sb = new StringBuilder();
			// Removes every process grant of one group. purviewid is concatenated into the SQL, so
			// a null id matches no rows.
			sb.append("delete from SYS_PURVIEW_PROCESS where purview_id =").append(purviewid);
			String sql = sb.toString();
			stat = conn.createStatement();
			stat.executeUpdate(sql);
			conn.commit();
			flag = true;
		}catch(Exception e){
			flag = false;
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			
		}finally{
			DBUtil.close(conn, stat, rest);
		}
		
		StringBuffer log = new StringBuffer();
		SysPurGroupDAO groupdao = (SysPurGroupDAO)SpringBeanUtil.getBean("sysPurGroupDAO");
		SysPurGroup spg = groupdao.getBoData(purviewid);
		if(spg!=null){
			log.append(spg.getGroupname());
		}
		return flag;
	}
}
