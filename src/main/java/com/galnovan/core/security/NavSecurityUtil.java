/*
 * Decides whether the current user may use a navigation system, directory, node, function or
 * operation. Each public overload lets a super manager through, turns the object's id into an int
 * and passes it to the private check with a type tag of "SYS", "DIR", "NODE" or "OPERA". That
 * check searches purview lists in a fixed order and stops at the first match: the user's current
 * role, each department in the department chain, the user's own list, then every role in the
 * user's role map. checkIn resolves each purview id into schema entries of the given type, using a
 * DAO fetched once from Spring and held in a static field.
 */
package com.galnovan.core.security;

import com.galnovan.app.navigation.directory.model.SysNavDirectory;
import com.galnovan.app.navigation.function.model.Sysnavfunction;
import com.galnovan.app.navigation.node.model.SysNavNode;
import com.galnovan.app.navigation.operation.model.SysNavOperation;
import com.galnovan.app.navigation.sys.model.SysNavSystem;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.organization.model.OrgRole;
import com.galnovan.core.organization.model.OrgUserMap;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.purview.dao.SysPurviewSchemaDAO;
import com.galnovan.core.security.purview.dao.SysRolePurviewDAO;
import com.galnovan.core.security.purview.model.SysPurviewOrg;
import com.galnovan.core.security.purview.model.SysPurviewRoleModel;
import com.galnovan.core.security.purview.model.Syspurviewschema;
import com.galnovan.core.util.SpringBeanUtil;

import java.util.List;
import java.util.Stack;

/**
 * 导航对象安全权限验证工具
 * 
 * @类路径:com.galnovan.core.security.NavSecurityUtil
 */
public class NavSecurityUtil {

	private static Object lock = new Object();

	/**
	 * Created by the first getInstance call; every later call returns that same object.
	 */
	private static NavSecurityUtil instance;

	/**
	 * Looked up from Spring on the first checkIn call and then reused by every instance.
	 */
	private static SysPurviewSchemaDAO sysPurviewSchemaDAO;

	/**
	 * 获取当前实例引用
	 */
	public static NavSecurityUtil getInstance() {
		if (instance == null) {
			instance = new NavSecurityUtil();
		}
		return instance;
	}

	/**
	 * 是否做权限控制，用于做安全对象的安全权限验证
	 * 
	 * @param navSys
	 *            导航系统
	 * @return 如果当前用户被允许做安全对象的操作，返回为true，否则为false
	 */
	public boolean isCheckSecurity(SysNavSystem navSys) {
		// A super manager gets true here even when navSys is null.
		if (SecurityUtil.isSuperManager())
			return true;

		boolean flag = false;

		// For any other user a null system gives false. Example: id "12" is checked as type "SYS"
		// with navid 12.
		if (navSys != null)
			flag = isCheckSecurity("SYS", Integer
					.parseInt(navSys.getId()));

		return flag;
	}

	/**
	 * 是否做权限控制，用于做安全对象的安全权限验证
	 * 
	 * @param navSysDir
	 *            导航目录
	 * @return 如果当前用户被允许做安全对象的操作，返回为true，否则为false
	 */
	public boolean isCheckSecurity(SysNavDirectory navSysDir) {
		if (SecurityUtil.isSuperManager())
			return true;

		boolean flag = false;

		if (navSysDir != null)
			flag = isCheckSecurity("DIR", navSysDir.getId()
					.intValue());

		return flag;
	}

	/**
	 * 是否做权限控制，用于做安全对象的安全权限验证
	 * 
	 * @param navSysNode
	 *            导航节点
	 * @return 如果当前用户被允许做安全导航节点的操作，返回为true，否则为false
	 */
	public boolean isCheckSecurity(SysNavNode navSysNode) {
		// This overload has no super-manager check of its own; it relies on the String overload. A
		// null node therefore gives false even for a super manager.
		if (navSysNode != null)
			return isCheckSecurity(navSysNode.getId().toString());

		return false;
	}

	/**
	 * 是否做权限控制，用于做安全对象的安全权限验证
	 * 
	 * @param id
	 *            导航节点id
	 * @return 如果当前用户被允许做安全导航节点的操作，返回为true，否则为false
	 */
	public boolean isCheckSecurity(String id) {
		if (SecurityUtil.isSuperManager())
			return true;

		boolean flag = false;

		// Integer.parseInt throws NumberFormatException when the id is not a decimal integer.
		if (id != null)
			flag = isCheckSecurity("NODE", Integer
					.parseInt(id));

		return flag;
	}

	/**
	 * 是否做权限控制，用于做安全对象的安全权限验证
	 * 
	 * @param navSysFun
	 *            导航节点
	 * @return 如果当前用户被允许做安全导航节点的操作，返回为true，否则为false
	 */
	public boolean isCheckSecurity(Sysnavfunction navSysFun) {
		if (SecurityUtil.isSuperManager())
			return true;

		boolean flag = false;

		// Functions are checked under the "NODE" tag, so a function id is matched against
		// node-type schema entries.
		if (navSysFun != null)
			flag = isCheckSecurity("NODE", navSysFun.getId()
					.intValue());

		return flag;
	}

	/**
	 * 是否做权限控制，用于做安全对象的安全权限验证
	 * 
	 * @param navSysOper
	 *            导航操作
	 * @return 如果当前用户被允许做安全导航操作，返回为true，否则为false
	 */
	public boolean isCheckSecurity(SysNavOperation navSysOper) {
		if (SecurityUtil.isSuperManager())
			return true;

		boolean flag = false;

		// Operation ids are strings and are parsed the same way as node ids.
		if (navSysOper != null)
			flag = isCheckSecurity("OPERA", Integer
					.parseInt(navSysOper.getId()));

		return flag;
	}

	private boolean isCheckSecurity(String securityType, int navid) {
		if (SecurityUtil.isSuperManager())
			return true;

		boolean flag = false;
		UserContext userContext = UserContextUtil.getInstance()
				.getCurrentUserContext();
		// 验证当前登陆用户所用角色在设置的权限是否选择
		OrgRole orgRole = userContext.get_orgRole();

		// Without a current role, the department, user and other-role checks are all skipped.
		if (orgRole == null)
			return false;

		SysRolePurviewDAO sysRolePurviewDAO = new SysRolePurviewDAO();
		List purview_list = sysRolePurviewDAO.getRolePurViewList(orgRole
				.getId());
		flag = this.checkIn(purview_list, navid, securityType);
		// *******************************************************
		if (flag) {
			// 存在，有权限
			return flag;
		}
		// 验证当前登陆用户所在部门在设置的权限是否选择
		purview_list = null;
		// The stack comes from the current department's parent chain. A for-each over a Stack
		// walks it in insertion order, not pop order.
		Stack<Integer> deptList = SecurityUtil.getInstance()
				.getCurrParentDeptList(userContext._deptModel);
		for (Integer deptid : deptList) {
			purview_list = SecurityUtil.getInstance().getDeptPurviewList(
					String.valueOf(deptid));
			flag = this.checkIn(purview_list, navid, securityType);
			if (flag) {
				// 存在，有权限
				break;
			}
		}
		if (flag) {
			// 存在，有权限
			return flag;
		}
		// *******************************************************
		// 验证当前登陆用户所在设置的权限是否选择
		purview_list = SecurityUtil.getInstance().getUserPurviewList(
				userContext._userModel.getUserid());
		// The user's personal purview list is checked only after the role and every department
		// have failed.
		flag = this.checkIn(purview_list, navid, securityType);
		if (flag) {
			// 存在，有权限
			return flag;
		}
		// *******************************************************
		// 验证当前登陆用户所在其它角色在设置的权限是否选择
		List<OrgUserMap> userMapList = userContext._userMapList;
		// With no role map, the result stays false at this point.
		if (userMapList == null) {
			return flag;
		}
		// Every extra role the user is mapped to is tried in list order, stopping at the first
		// role that grants access.
		for (int i = 0; i < userMapList.size(); i++) {
			OrgUserMap orgUserMap = userMapList.get(i);
			purview_list = SecurityUtil.getInstance().getRolePurviewList(
					orgUserMap.getOrgroleid());
			flag = this.checkIn(purview_list, navid, securityType);
			if (flag) {
				// 存在，有权限
				break;
			}
		}
		return flag;
	}

	// 判断是否在集合中
	private boolean checkIn(List modelList, int navid, String securityType) {
		boolean flag = false;
		// The DAO is fetched by the bean name "sysPurviewSchemaDAO" on the first call and kept for
		// all later calls.
		if(sysPurviewSchemaDAO == null){
			SpringBeanUtil.getInstance();
			sysPurviewSchemaDAO = (SysPurviewSchemaDAO)SpringBeanUtil.getBean("sysPurviewSchemaDAO");
		}
		
		if (modelList != null) {
			for (int i = 0; i < modelList.size(); i++) {
				Long purviewId = null;
				Object obj = modelList.get(i);
				// Only role purview models and org purview records supply a purview id.
				if (obj instanceof SysPurviewRoleModel) {
					SysPurviewRoleModel model = (SysPurviewRoleModel) obj;
					purviewId = model.getPurviewid();
				} else if (obj instanceof SysPurviewOrg) {
					SysPurviewOrg model = (SysPurviewOrg)obj;
					purviewId = model.getPurviewid();
				}
				// Loads every schema entry of the requested type that belongs to this purview.
				List list = sysPurviewSchemaDAO.getPurViewList(securityType,purviewId + "");
				for(int j = 0;j<list.size();j++){
					Syspurviewschema model = (Syspurviewschema)list.get(j);
					// The navid is compared as a long. Example: navid 12 matches an entry whose
					// navid is 12L.
					if(model.getNavid().longValue() == navid){
						flag = true;
						// The break leaves only the inner loop. The outer loop keeps running, but
						// flag is never reset to false.
						break;
					}
				}
			}
		}
		return flag;
	}
}
