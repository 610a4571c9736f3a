/*
 * Reads and changes the engine's SQL view definitions. Plain JDBC through DBUtil issues the CREATE
 * VIEW and DROP VIEW statements and probes the database, while HibernateTemplate stores the
 * SysEngineDbview records that describe each view. The view name and SQL text are appended into
 * the statements exactly as given.
 */
package com.galnovan.core.engine.dbview.dao;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.dbview.model.SysEngineDbview;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysEngineDbviewDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysEngineDbviewDAO.class);
	/**
	 * 判断视图是否存在
	 * @param viewName
	 * @return
	 */
	public boolean isHavingView(String viewName){
		// Existence is judged by whether selecting from the name runs without an SQLException, so
		// any failure, not only a missing view, gives false. The finally block closes the
		// connection on both paths.
		boolean flag = false;
		Connection conn = DBUtil.open();
		Statement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.createStatement();
			String sql = new StringBuilder().append("select * from ").append(viewName).toString();
			rset = stmt.executeQuery(sql);
			flag = true;
		} catch (SQLException e) {
			flag = false;
			return flag;
		} finally {
			DBUtil.close(conn, stmt, rset);
		}
		return flag;
	}
	/**
	 * 创建视图
	 * @param viewName
	 * @param sql
	 * @return
	 */
	public boolean createView(String viewName,String sql){
		boolean flag = false;
		StringBuffer script = new StringBuffer();
		script.append("CREATE VIEW ").append(viewName).append(" as ");
		script.append(sql);
		int i = DBUtil.executeUpdate(script.toString());
		// Success means DBUtil.executeUpdate returned a non-negative count; a DDL statement
		// reporting 0 still counts as success.
		if(i>=0){
			flag = true;
		}
		return flag;
	}
	/**
	 * 更新视图(更改SQL)
	 * @param viewName
	 * @param sql
	 * @return
	 */
	public boolean updateView(String viewName,String sql){
		boolean flag = false;
		Connection conn = DBUtil.open();
		Statement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.createStatement();
			// Wrapping the new SQL as a subquery with the always-false 1=0 makes the database
			// parse and check it without returning rows. SQL that fails here returns false before
			// the old view is dropped, so the existing view stays in place.
			rset = stmt.executeQuery(new StringBuilder().append("select * from (").append(sql).append(") t where 1=0").toString());
		} catch (SQLException e) {
			return flag;
		} finally {
			DBUtil.close(conn, stmt, rset);
		}
		StringBuffer drop = new StringBuffer();
		drop.append("DROP VIEW ").append(viewName).append(" ");
		// The drop result is overwritten, so the returned flag depends only on the CREATE VIEW
		// that follows.
		int i = DBUtil.executeUpdate(drop.toString());
		StringBuffer script = new StringBuffer();
		script.append("CREATE VIEW ").append(viewName).append(" as ");
		script.append(sql);
		i = DBUtil.executeUpdate(script.toString());
		if(i>=0){
			flag = true;
		}
		return flag;
	}
	/**
	 * 删除视图
	 * @param viewName
	 * @return
	 */
	public boolean deleteView(String viewName){
		boolean flag = false;
		StringBuffer drop = new StringBuffer();
		drop.append("DROP VIEW ").append(viewName).append(" ");
		int i = DBUtil.executeUpdate(drop.toString());
		if(i>=0){
			flag = true;
		}
		return flag;
	}
	public SysEngineDbview getModel(Long id){
		return (SysEngineDbview)this.getHibernateTemplate().get(SysEngineDbview.class, id);
	}
	public void save(SysEngineDbview model){
		this.getHibernateTemplate().save(model);
	}
	public void update(SysEngineDbview model){
		this.getHibernateTemplate().update(model);
	}
	public void remove(SysEngineDbview model){
		this.getHibernateTemplate().delete(model);
	}
	public List<SysEngineDbview> getDataList(Long groupid){
		List<SysEngineDbview> list = null;
		// Rows come back ordered by id.
		String sql = new StringBuilder().append("From SysEngineDbview where groupid = ").append(groupid).append(" order by id").toString();
		list = (List) this.getHibernateTemplate().find(sql);
		return list;
	}
	public int getDataListSize(Long groupid){
		List<SysEngineDbview> list = null;
		String sql = new StringBuilder().append("From SysEngineDbview where groupid = ").append(groupid).append(" order by id").toString();
		// Runs the same query as getDataList and counts the loaded rows.
		list = (List) this.getHibernateTemplate().find(sql);
		return list.size();
	}
	public List<SysEngineDbview> searchList(String key){
		List<SysEngineDbview> list = null;
		String sql = "From SysEngineDbview where viewName like ? or title like ? or remark like ? or manager like ?   order by id";
		// The key is wrapped for a contains match and bound to all four placeholders; for key
		// "abc" each field is matched against "%abc%".
		String pattern = "%" + key + "%";
		list = (List) this.getHibernateTemplate().find(sql, new Object[]{pattern, pattern, pattern, pattern});
		return list;
	}
}
