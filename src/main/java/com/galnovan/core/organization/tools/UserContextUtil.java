/*
 * Reads the logged-in user's context from the XWork action session, and builds a fresh context for
 * any account from the database. getUserContext loads the user first, then the department, that
 * department's company, the main role and the extra-role list, with each DAO bean fetched from
 * Spring by name. One lazily created instance is shared, and it keeps no state of its own.
 */
package com.galnovan.core.organization.tools;

import com.galnovan.app.constant.AppContextConstant;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.organization.dao.OrgCompanyDAO;
import com.galnovan.core.organization.dao.OrgDepartmentDAO;
import com.galnovan.core.organization.dao.OrgRoleDAO;
import com.galnovan.core.organization.dao.OrgUserDAO;
import com.galnovan.core.organization.model.OrgUser;
import com.galnovan.core.util.SpringBeanUtil;
import com.opensymphony.xwork2.ActionContext;

import java.util.Map;

/**
 * 用户上下文工具：读取当前登录用户，按账号从数据库构建用户上下文
 */
public class UserContextUtil {

	private static UserContextUtil instance;

	private static Object lock = new Object();

	public static UserContextUtil getInstance() {
		if (instance == null) {
			// The null check is repeated inside the lock because another thread may have created
			// the instance while this one was waiting.
			synchronized (lock) {
				if (instance == null) {
					instance = new UserContextUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取当前登录用户的上下文(session中的USER_CONTEXT)
	 * 
	 * @return 不在请求中或未登录时返回null
	 */
	public UserContext getCurrentUserContext() {
		// The context is per thread and is null outside an action request, for example in a
		// background job, which gives the null result.
		ActionContext actionContext = ActionContext.getContext();
		if (actionContext == null) {
			return null;
		}
		Map session = actionContext.getSession();
		if (session == null) {
			return null;
		}
		// Whatever is stored under USER_CONTEXT is returned; on a session where no one has logged
		// in, this is null.
		return (UserContext) session.get(AppContextConstant.USER_CONTEXT);
	}

	/**
	 * 获取当前登录用户的账号
	 * 
	 * @return 未登录时返回null
	 */
	public String getCurrentUserId() {
		UserContext uc = getCurrentUserContext();
		if (uc == null) {
			return null;
		}
		return uc.get_userModel().getUserid();
	}

	/**
	 * 按账号从数据库构建用户上下文
	 * 
	 * @param userid
	 * @return 没有该账号时返回null
	 */
	public UserContext getUserContext(String userid) {
		OrgUser user = getOrgUserInfo(userid);
		if (user == null) {
			return null;
		}
		UserContext uc = new UserContext();
		uc._userModel = user;
		if (user.getDepartmentid() != null) {
			// The company lookup below depends on this department, so the order matters: without a
			// department, or when the department has no companyid, the company stays null.
			uc._deptModel = ((OrgDepartmentDAO) SpringBeanUtil.getBean("orgDepartmentDAO")).getBoData(user.getDepartmentid());
		}
		if (uc._deptModel != null && uc._deptModel.getCompanyid() != null) {
			uc._companyModel = ((OrgCompanyDAO) SpringBeanUtil.getBean("orgCompanyDAO")).getBoData(uc._deptModel.getCompanyid());
		}
		if (user.getOrgroleid() != null) {
			uc._orgRole = ((OrgRoleDAO) SpringBeanUtil.getBean("orgRoleDAO")).getBoData(user.getOrgroleid());
		}
		// Extra roles are looked up by the account string, not by the numeric id.
		uc._userMapList = getOrgUserDAO().getUserMapList(user.getUserid());
		return uc;
	}

	/**
	 * 校验账号，返回数据库中记录的账号
	 * 
	 * @param userid
	 * @return 没有该账号时返回null
	 */
	public String getUserId(String userid) {
		OrgUser user = getOrgUserInfo(userid);
		if (user == null) {
			return null;
		}
		return user.getUserid();
	}

	/**
	 * 按账号获取用户信息
	 * 
	 * @param userid
	 * @return 没有该账号时返回null
	 */
	public OrgUser getOrgUserInfo(String userid) {
		return getOrgUserDAO().getUserModel(userid);
	}

	private OrgUserDAO getOrgUserDAO() {
		return (OrgUserDAO) SpringBeanUtil.getBean("orgUserDAO");
	}
}
