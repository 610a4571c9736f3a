/*
 * Grants roles to permission groups in both directions, using direct SQL on SYS_PURVIEW_ROLE and
 * ORGROLE. getRoleItems builds one flat list of every role and checks those whose IDs are in the
 * list it is given. getPurviewRoleJson fills that list from the group's rows, and showRoleTreeJson
 * passes an empty one. Saving by group goes through SysRolePurviewDAO, while saving by role
 * deletes and reinserts the role's rows inside one JDBC transaction. getIdList turns the comma
 * lists from both save paths into trimmed, non-blank IDs.
 */
package com.galnovan.core.security.purview.service;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.security.purview.dao.SysRolePurviewDAO;
import com.galnovan.core.security.purview.model.SysPurviewRoleModel;
import com.galnovan.core.util.SequenceUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 角色授权服务：按权限组授予角色，或按角色授予权限组
 * <br/>授权保存在SYS_PURVIEW_ROLE(ID、ROLEID、PURVIEWID)
 */
public class SysPurviewRoleService {
	private SysPurGroupService sysPurGroupService;

	/**
	 * 角色列表JSON
	 */
	public String showRoleTreeJson() {
		return JSONArray.fromObject(getRoleItems(new ArrayList<Long>())).toString();
	}

	/**
	 * 角色列表JSON，勾选权限组授予的角色
	 * 
	 * @param purviewid 权限组ID
	 */
	public String getPurviewRoleJson(Long purviewid) {
		Map params = new HashMap();
		// DBUtil takes bind parameters in a map keyed by 1-based position.
		params.put(1, purviewid);
		List<Long> checkedList = new ArrayList<Long>();
		for (HashMap row : DBUtil.getDataList(Arrays.asList("ROLEID"), "SELECT ROLEID FROM "
				+ SysPurviewRoleModel.DATABASE_ENTITY + " WHERE PURVIEWID = ?", params)) {
			// The value is read through Number, so whatever numeric type the driver returns
			// becomes a Long that matches the role IDs built in getRoleItems.
			checkedList.add(((Number) row.get("ROLEID")).longValue());
		}
		return JSONArray.fromObject(getRoleItems(checkedList)).toString();
	}

	/**
	 * 按分类列出权限组，勾选授予角色的权限组
	 * 
	 * @param roleId
	 */
	public String showGroupTreeJson(Long roleId) {
		List<Long> checkedList = new ArrayList<Long>();
		if (roleId != null) {
			for (SysPurviewRoleModel model : new SysRolePurviewDAO().getRolePurViewList(String.valueOf(roleId))) {
				checkedList.add(model.getPurviewid());
			}
		}
		return sysPurGroupService.getGroupTreeJson(checkedList);
	}

	/**
	 * 保存权限组授予的角色(替换原有的角色授权)
	 * 
	 * @param purviewid
	 * @param roleIds 以逗号分隔的角色ID
	 */
	public void setPurview(Long purviewid, String roleIds) {
		new SysRolePurviewDAO().setPurViewRoleList(purviewid, getIdList(roleIds).toArray(new String[0]));
	}

	/**
	 * 保存授予角色的权限组(替换角色原有的权限组)
	 * 
	 * @param purviewIds 以逗号分隔的权限组ID
	 * @param roleId
	 */
	public void setPurviewList(String purviewIds, Long roleId) {
		Connection conn = DBUtil.open();
		PreparedStatement stat = null;
		// This default is restored only if reading the current isolation fails; otherwise the
		// connection's own level is put back in finally.
		int isolation = Connection.TRANSACTION_REPEATABLE_READ;
		try {
			isolation = conn.getTransactionIsolation();
			conn.setAutoCommit(false);
			// 只锁定本角色的行，同时为不同角色授权时不因间隙锁相互死锁
			conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
			stat = conn.prepareStatement("DELETE FROM " + SysPurviewRoleModel.DATABASE_ENTITY + " WHERE ROLEID = ?");
			stat.setLong(1, roleId);
			stat.executeUpdate();
			// The delete statement is closed here because the variable is reused for the insert,
			// and only the last statement reaches DBUtil.close.
			stat.close();
			// Values are bound by position, so the table's columns must be in the order ID,
			// ROLEID, PURVIEWID.
			stat = conn.prepareStatement("INSERT INTO " + SysPurviewRoleModel.DATABASE_ENTITY + " VALUES(?,?,?)");
			for (String purviewId : getIdList(purviewIds)) {
				stat.setInt(1, SequenceUtil.getInstance().getSequenceIndex("PurviewSchemaID"));
				stat.setLong(2, roleId);
				stat.setLong(3, Long.parseLong(purviewId));
				stat.executeUpdate();
			}
			conn.commit();
		} catch (SQLException e) {
			try {
				conn.rollback();
			} catch (SQLException re) {
				re.printStackTrace();
			}
			// After rolling back, the SQL error is rethrown unchecked so the caller sees the
			// failure.
			throw new RuntimeException(e);
		} finally {
			try {
				conn.setAutoCommit(true);
				conn.setTransactionIsolation(isolation);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			DBUtil.close(conn, stat, null);
		}
	}

	private List getRoleItems(List<Long> checkedList) {
		List items = new ArrayList();
		for (HashMap row : DBUtil.getDataList(Arrays.asList("ID", "ROLENAME"),
				"SELECT ID, ROLENAME FROM ORGROLE ORDER BY ID", null)) {
			Map item = new HashMap();
			Long id = ((Number) row.get("ID")).longValue();
			item.put("id", id);
			item.put("name", row.get("ROLENAME"));
			item.put("type", "role");
			item.put("icon", "iwork_img/man3.gif");
			if (checkedList.contains(id)) {
				item.put("checked", true);
			}
			items.add(item);
		}
		return items;
	}

	/**
	 * Null gives an empty list; for example " 4,,9 " gives ["4", "9"].
	 */
	private List<String> getIdList(String ids) {
		List<String> list = new ArrayList<String>();
		if (ids != null) {
			for (String id : ids.split(",")) {
				if (!"".equals(id.trim())) {
					list.add(id.trim());
				}
			}
		}
		return list;
	}

	public void setSysPurGroupService(SysPurGroupService sysPurGroupService) {
		this.sysPurGroupService = sysPurGroupService;
	}
}
