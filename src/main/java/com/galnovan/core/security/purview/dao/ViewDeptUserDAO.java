/*
 * Reads and replaces the links between a permission group and organisation entries kept in
 * ViewPurviewOrgModel's table. Reads are Hibernate queries on ViewDeptUserPurview, ordered by
 * PTYPE and then ORGID. setPurViewRoleList replaces all of a group's entries inside one JDBC
 * transaction and uses getNodeParameter to split each "TYPE_ID" entry.
 */
package com.galnovan.core.security.purview.dao;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.security.purview.model.ViewPurviewOrgModel;
import com.galnovan.core.util.SequenceUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * <p>
 * Title: 用户，部门、岗位级别的权限
 * </p>
 * 
 * 实现对用户，部门、岗位级别的权限操作
 */
public class ViewDeptUserDAO extends HibernateDaoSupport {
	/***
	 * 获得某一个权限内的用户，部门，岗位的列表
	 * @param purviewid
	 */
	public List getPurviewOrgList(String purviewid) {
		String sql = "FROM ViewDeptUserPurview  where purviewid = ?"
				+ " ORDER BY PTYPE,ORGID ";
		// purviewid must be numeric; Long.valueOf throws NumberFormatException otherwise.
		List items = this.getHibernateTemplate().find(sql, Long.valueOf(purviewid));
		return items;
	}
	/***
	 * 获得某一个组织下的权限列表
	 * @param ptype
	 * @param orgid
	 */
	public List getOrgPurviewList(String ptype,String orgid) {
		List items = new ArrayList();
		boolean flag = false;
		int successCount = 0;
			try {
				String sql = "FROM ViewDeptUserPurview  where ORGID = ? and PTYPE=? ORDER BY PTYPE,ORGID ";
				// Any exception is printed and an empty list is returned, so a failed query looks
				// the same as a query with no rows.
				items = this.getHibernateTemplate().find(sql, new Object[] { orgid, ptype });
			} catch (Exception e) {
				e.printStackTrace();
			}
		return items;
	}
	public boolean setPurViewRoleList(String purviewid, String[] nodelist) {
		boolean flag = false;
		int successCount = 0;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try {
			// With auto-commit off, the delete and every insert commit together; any exception,
			// including a non-numeric purviewid or a failed insert, rolls all of them back and the
			// method returns false.
			conn.setAutoCommit(false);
			long pid = Long.parseLong(purviewid);
			String sql = "delete from " + ViewPurviewOrgModel.DATABASE_ENTITY
					+ " where purviewid = ?";
			PreparedStatement deleteStat = conn.prepareStatement(sql);
			stat = deleteStat;
			deleteStat.setLong(1, pid);
			deleteStat.executeUpdate();

			SequenceUtil secuenceUtil = SequenceUtil.getInstance();
				for (int i = 0; i < nodelist.length; i++) {
					String node = nodelist[i].trim();
					String [] params = this.getNodeParameter(node);
					int index = secuenceUtil.getSequenceIndex("PurviewOrgID");
					String insert_sql = "INSERT INTO "
							+ ViewPurviewOrgModel.DATABASE_ENTITY + " VALUES(?,?,?,?)";
					try {
						PreparedStatement insertStat = conn.prepareStatement(insert_sql);
						stat = insertStat;
						insertStat.setInt(1, index);
						insertStat.setString(2, params[0]);
						insertStat.setString(3, params[1]);
						insertStat.setLong(4, pid);
						int count = insertStat.executeUpdate();
						if (count > 0) {
							successCount++;
						}
					} catch (SQLException e) {
						e.printStackTrace();
						// Rethrowing passes the error to the outer catch, which rolls back the
						// whole replacement.
						throw e;
					}finally{
						try {
							stat.close();
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
			// This is reached only when no exception occurred, so a true result does not depend on
			// successCount.
			flag = true;
			conn.commit();
		} catch (Exception ex) {
			flag = false;
			try {
				conn.rollback();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}finally {
			DBUtil.close(conn, stat, rest);
		}
		return flag;
	}
	
	/**
	 * Splits at the first underscore only when it comes after position 0: "DEPT_15" gives {"DEPT",
	 * "15"}, while "_15", "DEPT" or an empty string leave both slots null.
	 */
	private String [] getNodeParameter(String node){
		String [] str = new String [2];
		if(!node.equals("")){
			int  num = node.indexOf("_");
			if(num>0){
				str[0] = node.substring(0, node.indexOf("_"));
				str[1] = node.substring(num+1); 
			}
		}
		return str;
	} 
	

}
