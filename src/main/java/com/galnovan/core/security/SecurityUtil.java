/*
 * Decides whether a user may manage an object, and collects every permission group a user holds.
 * getUserPurviewAllList merges grants from the main role, the user's department and each ancestor
 * department, the user's own account and each extra role, and drops repeated group ids. DAO beans
 * come from Spring by name, except the role DAO, which is created with new on each call. One
 * lazily created instance is shared and keeps no state.
 */
package com.galnovan.core.security;

import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.organization.dao.OrgDepartmentDAO;
import com.galnovan.core.organization.model.OrgDepartment;
import com.galnovan.core.organization.model.OrgUserMap;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.purview.dao.SysPurviewOrgDAO;
import com.galnovan.core.security.purview.dao.SysRolePurviewDAO;
import com.galnovan.core.security.purview.model.SysPurviewOrg;
import com.galnovan.core.security.purview.model.SysPurviewRoleModel;
import com.galnovan.core.util.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 用户安全权限验证工具
 * 
 * @类路径:com.galnovan.core.security.SecurityUtil
 */
public class SecurityUtil {

	/**
	 * 超级管理员账号
	 */
	public static final String SUPER_MANAGER = "ADMIN";

	private static Object lock = new Object();

	private static SecurityUtil instance;

	/**
	 * 获取当前实例引用
	 */
	public static SecurityUtil getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SecurityUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 当前登录用户是否为超级管理员
	 * 
	 * @return 当前用户账号为ADMIN(不区分大小写，与数据库中账号的比较一致)时返回true
	 */
	public static boolean isSuperManager() {
		// With no current user (outside a request or not logged in), this gives false, since
		// equalsIgnoreCase(null) returns false.
		return SUPER_MANAGER.equalsIgnoreCase(UserContextUtil.getInstance().getCurrentUserId());
	}

	/**
	 * 用户是否有权管理某对象(分组、表单、模型等)
	 * 
	 * @param userid
	 *            用户账号
	 * @param master
	 *            对象的管理员账号，多个以逗号分隔；为空时不限制
	 * @return 超级管理员、对象未指定管理员或用户在管理员之中时返回true
	 */
	public boolean checkUserSecurity(String userid, String master) {
		// ADMIN passes in any case, such as admin or Admin, before the master list is looked at.
		if (SUPER_MANAGER.equalsIgnoreCase(userid)) {
			return true;
		}
		// A blank or whitespace-only master list means no restriction, so any user passes.
		if (master == null || master.trim().length() == 0) {
			return true;
		}
		// Entries are trimmed and compared ignoring case; for example, master "tom, Ann" admits
		// userid ANN but not AN.
		for (String item : master.split(",")) {
			if (item.trim().equalsIgnoreCase(userid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取部门及其各级上级部门的ID
	 * 
	 * @param dept 部门
	 * @return 栈底为所给部门，向上依次为上级部门；部门为空时为空栈
	 */
	public Stack<Integer> getCurrParentDeptList(OrgDepartment dept) {
		Stack<Integer> deptList = new Stack<Integer>();
		OrgDepartmentDAO orgDepartmentDAO = (OrgDepartmentDAO) SpringBeanUtil.getBean("orgDepartmentDAO");
		while (dept != null) {
			// The given department is pushed first, so a for-each over the Stack, which runs from
			// bottom to top, yields the department, then its parent, and so on up to the top
			// level.
			deptList.push(dept.getId().intValue());
			Long parentid = dept.getParentdepartmentid();
			// A parent id of 0 or null ends the walk; department 7 with parent 3, whose parent is
			// 0, gives [7, 3].
			dept = (parentid == null || parentid.longValue() == 0) ? null : orgDepartmentDAO.getBoData(parentid);
		}
		return deptList;
	}

	/**
	 * 获取授予部门的权限组
	 * 
	 * @param deptid 部门ID
	 * @return SysPurviewOrg列表
	 */
	public List<SysPurviewOrg> getDeptPurviewList(String deptid) {
		// "dept" and "user" are the ptype values that tell department grants from user grants in
		// the organisation grant rows.
		return getSysPurviewOrgDAO().getOrgPurviewList("dept", deptid);
	}

	/**
	 * 获取授予用户的权限组
	 * 
	 * @param userid 用户账号
	 * @return SysPurviewOrg列表
	 */
	public List<SysPurviewOrg> getUserPurviewList(String userid) {
		return getSysPurviewOrgDAO().getOrgPurviewList("user", userid);
	}

	/**
	 * 获取授予角色的权限组
	 * 
	 * @param roleid 角色ID
	 * @return SysPurviewRoleModel列表
	 */
	public List<SysPurviewRoleModel> getRolePurviewList(String roleid) {
		return new SysRolePurviewDAO().getRolePurViewList(roleid);
	}

	/**
	 * 获取用户经主角色、所在部门及各级上级部门、本人、兼任角色得到的全部权限组ID
	 * 
	 * @param uc 用户上下文
	 * @return 不重复的权限组ID列表
	 */
	public List<Long> getUserPurviewAllList(UserContext uc) {
		// Ids keep first-seen order: main role, then departments from the user's own upward, then
		// the user's own grants, then extra roles; a null context gives an empty list.
		List<Long> list = new ArrayList<Long>();
		if (uc == null) {
			return list;
		}
		if (uc.get_orgRole() != null) {
			addRolePurview(list, getRolePurviewList(uc.get_orgRole().getId()));
		}
		// Ancestors are included, so a grant on a parent department reaches every user in the
		// departments below it.
		for (Integer deptid : getCurrParentDeptList(uc.get_deptModel())) {
			addOrgPurview(list, getDeptPurviewList(String.valueOf(deptid)));
		}
		// A user model is required here; a context built by UserContextUtil.getUserContext always
		// has one.
		addOrgPurview(list, getUserPurviewList(uc.get_userModel().getUserid()));
		if (uc._userMapList != null) {
			for (OrgUserMap map : uc._userMapList) {
				addRolePurview(list, getRolePurviewList(map.getOrgroleid()));
			}
		}
		return list;
	}

	/**
	 * Role and organisation grant rows are different types, which is why there are two merge
	 * helpers with the same contains-then-add logic.
	 */
	private void addRolePurview(List<Long> list, List<SysPurviewRoleModel> purviewList) {
		for (SysPurviewRoleModel model : purviewList) {
			if (!list.contains(model.getPurviewid())) {
				list.add(model.getPurviewid());
			}
		}
	}

	private void addOrgPurview(List<Long> list, List<SysPurviewOrg> purviewList) {
		for (SysPurviewOrg model : purviewList) {
			if (!list.contains(model.getPurviewid())) {
				list.add(model.getPurviewid());
			}
		}
	}

	private SysPurviewOrgDAO getSysPurviewOrgDAO() {
		return (SysPurviewOrgDAO) SpringBeanUtil.getBean("sysPurviewOrgDAO");
	}
}
