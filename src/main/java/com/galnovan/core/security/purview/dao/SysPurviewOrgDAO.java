/*
 * Stores and queries grants that tie a permission group (purviewid) to an organization entry, a
 * department or a user, in SYS_PURVIEW_ORG. Single grants are saved or deleted through Hibernate
 * and then written to the audit log with a readable "group-->department or user" text. Bulk
 * deletes, lookups and the whole-group replacement run as plain JDBC on connections from DBUtil,
 * each closed in a finally block. Those JDBC methods catch their own exceptions, so a failure
 * shows up as false or as an empty or partial list rather than as a thrown error.
 */
package com.galnovan.core.security.purview.dao;

import com.galnovan.app.log.util.LogUtil;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.organization.dao.OrgDepartmentDAO;
import com.galnovan.core.organization.model.OrgDepartment;
import com.galnovan.core.organization.model.OrgUser;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.purview.model.SysPurGroup;
import com.galnovan.core.security.purview.model.SysPurviewOrg;
import com.galnovan.core.security.purview.model.ViewPurviewOrgModel;
import com.galnovan.core.util.SequenceUtil;
import com.galnovan.core.util.SpringBeanUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 权限组织Dao类
 */

@SuppressWarnings("unchecked")
public class SysPurviewOrgDAO extends HibernateDaoSupport{
	/**
	 * Looked up from the Spring context on first use by the add and delete methods and then
	 * cached, so they may be null until one of those runs.
	 */
	private OrgDepartmentDAO odDAO;
	private SysPurGroupDAO groupdao;
	/**
	 * Counts rows matching all three keys. The Long orgid is sent as text, so a null orgid becomes
	 * the string "null". Any error leaves the count at 0, which gives false rather than throwing.
	 */
	public boolean isOrgCheck(String type,Long orgid,String purviewid){
		boolean flag = false;
		int successCount = 0;
		Connection conn = DBUtil.open();
		PreparedStatement stat = null;
		ResultSet rest = null;
		try{
			StringBuilder sb = new StringBuilder();
			sb.append("select count(ID) num  from SYS_PURVIEW_ORG");
			sb.append(" where ptype=? and orgid =?");
			sb.append(" and purviewid = ?");
			String sql =  sb.toString();
			stat = conn.prepareStatement(sql);
			stat.setString(1, type);
			stat.setString(2, String.valueOf(orgid));
			stat.setString(3, purviewid);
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
			flag  = true;
		}
		return  flag;
	}
	/**
	 * Saves first, then builds the log text, and the log entry uses the model's id as read after
	 * save. Example: group "Admins" granted to a department named "Sales" logs "Admins-->Sales".
	 * For ptype "dept", orgid must parse as a long, or NumberFormatException escapes after save
	 * has already been called.
	 */
	public void addPurviewOrg(SysPurviewOrg model){
		this.getHibernateTemplate().save(model);
		StringBuffer log = new StringBuffer();
		if(groupdao==null){
			groupdao = (SysPurGroupDAO)SpringBeanUtil.getBean("sysPurGroupDAO");
		}
		SysPurGroup spg = groupdao.getBoData(model.getPurviewid());
		if(spg!=null){
			log.append(spg.getGroupname()).append("-->");
		}
		// Only "dept" and "user" add a name. Any other ptype, or a null one, logs just the group
		// part.
		if(model.getPtype()!=null){
			if(model.getPtype().equals("dept")){
				if(odDAO==null){
					odDAO = (OrgDepartmentDAO)SpringBeanUtil.getBean("orgDepartmentDAO");
				}
				OrgDepartment dept = odDAO.getBoData(Long.parseLong(model.getOrgid()));
				if(dept!=null){
					log.append(dept.getDepartmentname());
				}
			}else if(model.getPtype().equals("user")){
				OrgUser orguser = UserContextUtil.getInstance().getOrgUserInfo(model.getOrgid());
				if(orguser!=null){
					log.append(orguser.getUsername());
				}
			}
		}
		LogUtil.getInstance().addLog(model.getId(), "【权限授权组织】添加了一个用户权限", log.toString());
	}
	/**
	 * Mirrors addPurviewOrg: it deletes first, then logs the same "group-->name" text under the
	 * delete message. The model needs purviewid, ptype and orgid filled in, not only its id, for
	 * the log to name them.
	 */
	public void deletePurviewOrg(SysPurviewOrg model){
		this.getHibernateTemplate().delete(model);
		StringBuffer log = new StringBuffer();
		if(groupdao==null){
			groupdao = (SysPurGroupDAO)SpringBeanUtil.getBean("sysPurGroupDAO");
		}
		SysPurGroup spg = groupdao.getBoData(model.getPurviewid());
		if(spg!=null){
			log.append(spg.getGroupname()).append("-->");
		}
		if(model.getPtype()!=null){
			if(model.getPtype().equals("dept")){
				if(odDAO==null){
					odDAO = (OrgDepartmentDAO)SpringBeanUtil.getBean("orgDepartmentDAO");
				}
				OrgDepartment dept = odDAO.getBoData(Long.parseLong(model.getOrgid()));
				if(dept!=null){
					log.append(dept.getDepartmentname());
				}
			}else if(model.getPtype().equals("user")){
				OrgUser orguser = UserContextUtil.getInstance().getOrgUserInfo(model.getOrgid());
				if(orguser!=null){
					log.append(orguser.getUsername());
				}
			}
		}
		LogUtil.getInstance().addLog(model.getId(), "【权限授权组织】删除了一个用户权限", log.toString());
	}
	/**
	 * 列表
	 * @param purviewid
	 */
	public boolean removePurviewList(Long purviewid,String ptype){
		boolean flag = false;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try{
			StringBuilder sb = new StringBuilder();
			sb.append("DELETE FROM sys_purview_org ");
			// purviewid is written into the SQL text, so a null id produces "purviewid = null",
			// which matches no rows.
			sb.append(" where purviewid = ").append(purviewid);
			sb.append(" AND PTYPE = ?");
			String sql = sb.toString();
			PreparedStatement ps = conn.prepareStatement(sql);
			stat = ps;
			ps.setString(1, ptype);
			int i = ps.executeUpdate();
			// executeUpdate never returns a negative count, so true means the statement ran, even
			// when zero rows were deleted. Only an exception gives false.
			if(i>=0){
				flag = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			DBUtil.close(conn, stat, rest);
		}
		return flag;
	}
	/**
	 * 列表
	 * @param purviewid
	 */
	public boolean removePurviewList(Long purviewid){
		boolean flag = false;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try{
			StringBuilder sb = new StringBuilder();
			// Removes every grant of the group whatever its ptype, with the same true/false rule
			// as the overload above.
			sb.append("DELETE FROM sys_purview_org ");
			sb.append(" where purviewid = ").append(purviewid);
			String sql = sb.toString();
			stat = conn.createStatement();
			int i = stat.executeUpdate(sql);
			if(i>=0){
				flag = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			DBUtil.close(conn, stat, rest);
		}
		return flag;
	}
	
	/**
	 * Removes all grants held by one organization entry, for example every group given to orgid
	 * "42" with ptype "user". Both values are bound parameters, and the result follows the same
	 * rule as the other removePurviewList overloads.
	 */
	public boolean removePurviewList(String orgid,String ptype){
		boolean flag = false;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try{
			StringBuilder sb = new StringBuilder();
			sb.append("DELETE FROM sys_purview_org ");
			sb.append(" where orgid = ?");
			sb.append(" AND PTYPE = ?");
			String sql = sb.toString();
			PreparedStatement ps = conn.prepareStatement(sql);
			stat = ps;
			ps.setString(1, orgid);
			ps.setString(2, ptype);
			int i = ps.executeUpdate();
			if(i>=0){
				flag = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			DBUtil.close(conn, stat, rest);
		}
		return flag;
	}
	/**
	 * purview ID 查找
	 * @param purviewid
	 */
	public List<Map<String,Object>> getPurviewOrgList(String purviewid){
		List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try{
			List<SysPurviewOrg> list = new ArrayList<SysPurviewOrg>();
			StringBuilder sb = new StringBuilder();
			// Reads from the view named by ViewPurviewOrgModel.DATABASE_ENTITY, not the table,
			// sorted so grants of one type are grouped and ordered by org id.
			sb.append("SELECT * FROM "+ViewPurviewOrgModel.DATABASE_ENTITY);
			sb.append("  where purviewid = ?").append(" ORDER BY PTYPE,ORGID ");
			String sql = sb.toString();
			PreparedStatement ps = conn.prepareStatement(sql);
			stat= ps;
			ps.setString(1, purviewid);
			rest = ps.executeQuery();
			while(rest.next()){
				int id = rest.getInt("ID");
				String ptype = rest.getString("PTYPE");
				String orgid = rest.getString("ORGID");
				int pid = rest.getInt("PURVIEWID");
				// Each row becomes a map keyed by upper-case column names. ID and PURVIEWID are
				// read as int, and PTYPE and ORGID as strings.
				Map<String,Object> item = new HashMap<String,Object>();
				item.put("ID", id);
				item.put("PURVIEWID", pid);
				item.put("PTYPE", ptype);
				item.put("ORGID", orgid);
				items.add(item);
			}
		}catch(Exception e){
			// On failure the returned list holds the rows read so far, possibly none.
			e.printStackTrace();
		}finally{
			DBUtil.close(conn, stat, rest);
		}
		return items;
	}
	/**
	 * 获取权限组织列表
	 * @param purviewid
	 */
	public List<SysPurviewOrg> getPurviewOrgList(Long purviewid,String ptype){
		
		// ptype is bound, but purviewid is concatenated into the HQL, so a null purviewid gives
		// "purviewid=null" and an empty list.
		String sql = "From SysPurviewOrg where ptype=? and purviewid="+purviewid;
		List<SysPurviewOrg> list = (List) this.getHibernateTemplate().find(sql, ptype);
		return list;
	}
	/**
	 * 根据组织类型和组织ID获取权限组织列表
	 */

	public List<SysPurviewOrg> getOrgPurviewList(String ptype,String orgid){
		StringBuilder sb = new StringBuilder();
		// Values are bound in placeholder order: orgid first, then ptype.
		sb.append("FROM SysPurviewOrg where orgid = ? and ptype=? ORDER BY ptype,orgid ");
		String sql = sb.toString();
		List<SysPurviewOrg> orgPurviewList = (List) this.getHibernateTemplate().find(sql, new Object[]{orgid, ptype});
		return orgPurviewList;
	}
	/**
	 * 保存授权组织设置
	 * @param purviewid
	 * @param nodelist
	 */
	public boolean setPurViewRoleList(String purviewid,String[] nodelist){
		boolean flag  = false;
		int successCount = 0;
		Connection conn = DBUtil.open();
		Statement stat = null;
		ResultSet rest = null;
		try{
			// With autocommit off, the delete and every insert commit together or are all rolled
			// back. Without this, a failed insert would leave the group with its old grants
			// already removed.
			conn.setAutoCommit(false);
			StringBuilder sb = new StringBuilder();
			sb.append("delete from SYS_PURVIEW_ORG where purviewid =?");
			String sql = sb.toString();
			PreparedStatement delete = conn.prepareStatement(sql);
			stat = delete;
			delete.setString(1, purviewid);
			// All existing grants of the group are removed first, so nodelist is the complete new
			// set, not an addition to it.
			delete.executeUpdate();
			SequenceUtil secuenceUtil = SequenceUtil.getInstance();
			for(int i=0;i<nodelist.length;i++){
				// Each entry is trimmed and blank ones are skipped. A null array or a null entry
				// throws, which rolls the whole change back.
				String node  = nodelist[i].trim();
				if(!node.equals("")){
					String[] params = this.getNodeParameter(node);
					// A new id is drawn from the "PurviewOrgID" sequence for each inserted node.
					int index = secuenceUtil.getSequenceIndex("PurviewOrgID");
					StringBuilder strb = new StringBuilder();
					// Values are bound by position (new id, text before the underscore, text after
					// it, purviewid), so this relies on the table's column order.
					strb.append("INSERT INTO SYS_PURVIEW_ORG VALUES(?,?,?,?)");
					String insert_sql = strb.toString();
					try {
						PreparedStatement insert = conn.prepareStatement(insert_sql);
						stat = insert;
						insert.setInt(1, index);
						insert.setString(2, params[0]);
						insert.setString(3, params[1]);
						insert.setString(4, purviewid);
						int count = insert.executeUpdate();
						if(count>0){
							successCount++;
						}
					} catch (SQLException e) {
						e.printStackTrace();
						// Rethrowing makes the outer catch roll back the transaction instead of
						// committing a partial set.
						throw e;
					} finally {
						try {
							// A new statement is prepared for each node, so each one is closed
							// right after its insert.
							stat.close();
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Reached only when every insert has succeeded.
			flag = true;
			conn.commit();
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
		return flag;
	}
	/**
	 * Splits a node at its first underscore: "dept_15" gives {"dept", "15"} and "user_a_b" gives
	 * {"user", "a_b"}. A node with no underscore, or one that starts with an underscore, leaves
	 * both entries null.
	 */
	private String[] getNodeParameter(String node){
		String[] result = new String[2];
		if(!node.equals("")){
			int num = node.indexOf("_");
			if(num>0){
				result[0] = node.substring(0,node.indexOf("_"));
				result[1] = node.substring(num+1);
			}
		}
		return result;
	}
}
