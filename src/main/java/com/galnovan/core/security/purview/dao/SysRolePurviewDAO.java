/*
 * Maintains two link tables with plain JDBC: role-to-group rows in SysPurviewRoleModel's table and
 * group menu rows in SysPurviewSchemaModel's table. Each bulk setter deletes a group's existing
 * rows, inserts one row per entry with an id drawn from SequenceUtil's "PurviewSchemaID" sequence,
 * and finally evicts the matching cache. Statements are closed after each insert, while one
 * connection stays open until the end of the call.
 */
package com.galnovan.core.security.purview.dao;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.security.purview.cache.SysPurviewRoleCache;
import com.galnovan.core.security.purview.cache.SysPurviewSchemaCache;
import com.galnovan.core.security.purview.cache.SysRolePurviewCache;
import com.galnovan.core.security.purview.model.SysPurviewRoleModel;
import com.galnovan.core.security.purview.model.SysPurviewSchemaModel;
import com.galnovan.core.util.SequenceUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 权限资源关系服务类
 */
public class SysRolePurviewDAO {
 

	/**
	 * 获取角色权限关系信息
	 * 
	 * @param orgroleid
	 */
	public List<SysPurviewRoleModel> getRolePurViewList(String orgroleid) {
		//先从缓存里面读取信息
		List list = SysRolePurviewCache.getInstance().getList(orgroleid);
		// A missing or empty cached list triggers a database read; the list built here is returned
		// without being stored back in SysRolePurviewCache.
		if(list ==null|| list.size()==0){
			boolean flag = false;
			int successCount = 0;
			Connection conn = DBUtil.open();
			Statement stat = null;
			ResultSet rest = null;
			list = new ArrayList();
			SysPurviewRoleModel model = null;
			String sql = "select * from " + SysPurviewRoleModel.DATABASE_ENTITY
					+ "  where purviewid is not null and roleid=?";
			try {
				PreparedStatement pstat = conn.prepareStatement(sql);
				stat = pstat;
				// A non-numeric orgroleid throws NumberFormatException, which is caught, so the
				// caller gets an empty list rather than an exception.
				pstat.setLong(1, Long.parseLong(orgroleid));
				rest = pstat.executeQuery();
				while(rest.next()){
					model = new SysPurviewRoleModel();
					model.setId(rest.getLong("ID"));
					model.setPurviewid(rest.getLong("PURVIEWID"));
					model.setRoleid(rest.getLong("ROLEID"));
					list.add(model);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}finally{
				try {
					DBUtil.close(conn,stat,rest);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * @description: 设置组织角色关系
	 * @param purviewid
	 * @param schemalist
	 */
	public boolean setPurViewRoleList(Long purviewid, String[] schemalist) {
		boolean flag = false;
		int successCount = 0;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		SequenceUtil secuenceUtil = SequenceUtil.getInstance();
		// 清空当前的值
		DBUtil.executeUpdate(conn, "delete from " + SysPurviewRoleModel.DATABASE_ENTITY
				+ " where purviewid =" + purviewid);
		// The delete above runs outside any transaction, so an entry whose insert fails is simply
		// missing afterwards.
		for (int i = 0; i < schemalist.length; i++) {
			String id = schemalist[i].trim();
			int index = secuenceUtil.getSequenceIndex("PurviewSchemaID");
			// The insert is positional, so its three values follow the table's column order: the
			// sequence id, the parsed entry id, then purviewid.
			String sql = "INSERT INTO "
					+ SysPurviewRoleModel.DATABASE_ENTITY + " VALUES(?,?,?)";
			try {
				PreparedStatement pstat = conn.prepareStatement(sql);
				stat = pstat;
				pstat.setInt(1, index);
				pstat.setLong(2, Long.parseLong(id));
				pstat.setObject(3, purviewid);
				int count = pstat.executeUpdate();
				if (count > 0) {
					successCount++;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}finally{
				// Only the statement is closed for each entry; the shared connection stays open
				// for the next insert.
				DBUtil.close(stat,null);
			}
		}
		DBUtil.close(conn, stat, null);
		SysPurviewRoleCache.getInstance().removeList(purviewid);
		// An entry that is not a number, or whose insert fails, is printed and skipped, which
		// leaves successCount short and the result false.
		if (successCount == schemalist.length) {
			flag = true;
		}
		return flag;
	}

	
	/**
	 * @description: 设置特定组的权限信息
	 * @param purviewid
	 * @param schemalist
	 */
	public boolean setPurViewModel(String purviewid, String[] schemalist) {
		// Unlike SysPurviewSchemaDAO.setPurViewModel, this delete removes every row of the group,
		// OPERA rows included, and a failed delete is only printed, so the inserts still run.
		boolean flag = false;
		int successCount = 0;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		SequenceUtil secuenceUtil = SequenceUtil.getInstance();
		// 清空当前的值
		try {
			PreparedStatement pstat = conn.prepareStatement("delete from " + SysPurviewSchemaModel.DATABASE_ENTITY
					+ " where purviewid = ?");
			stat = pstat;
			pstat.setLong(1, Long.parseLong(purviewid));
			pstat.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} finally {
			DBUtil.close(stat, null);
		}
		for (int i = 0; i < schemalist.length; i++) {
			String temp = schemalist[i].trim();
			String type = "";
			String id = "";
			int num = temp.indexOf("_");
			if (num >= 0) {
				type = temp.substring(0, num);
				int index = secuenceUtil.getSequenceIndex("PurviewSchemaID");
				id = temp.substring(num + 1);
				// The values follow the table's column order: sequence id, group id, navtype,
				// navid. For example, "SYS_7" inserts navtype SYS and navid 7.
				String sql = "INSERT INTO "
						+ SysPurviewSchemaModel.DATABASE_ENTITY + " VALUES(?,?,?,?)";
				try {
					PreparedStatement pstat = conn.prepareStatement(sql);
					stat = pstat;
					pstat.setInt(1, index);
					pstat.setLong(2, Long.parseLong(purviewid));
					pstat.setString(3, type);
					pstat.setLong(4, Long.parseLong(id));
					int count = pstat.executeUpdate();
					if (count > 0) {
						successCount++;
					}
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}finally{
					DBUtil.close(stat, null);
				}

			}
		}
		DBUtil.close(conn, stat, null);
		// The whole schema cache is cleared, not just this group's lists.
		SysPurviewSchemaCache.getInstance().removeAll();
		if (successCount == schemalist.length) {
			flag = true;
		}
		return flag;
	}

}
