/*
 * Builds tree data for granting users to a permission group, and saves user grants in either
 * direction as user rows in SYS_PURVIEW_ORG, where the org ID is the user's account. It relies on
 * SysPurviewDeptService both to find child departments and to insert grant rows, so that service
 * must be set before the department tree is built or grants are saved. Departments appear only as
 * expandable, uncheckable containers. getDeptAndUserJson lists a department's sub-departments
 * first, then its users, and checks the users the group already holds.
 */
package com.galnovan.core.security.purview.service;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.organization.dao.OrgCompanyDAO;
import com.galnovan.core.organization.model.OrgDepartment;
import com.galnovan.core.security.purview.dao.SysPurviewOrgDAO;
import com.galnovan.core.security.purview.model.SysPurviewOrg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 用户授权服务：按权限组授予用户，或按用户授予权限组
 * <br/>授权保存在SYS_PURVIEW_ORG(ptype为user，orgid为用户账号)
 */
public class SysPurviewUserService {
	private SysPurviewOrgDAO sysPurviewOrgDAO;
	private OrgCompanyDAO orgCompanyDAO;
	private SysPurviewDeptService sysPurviewDeptService;
	private SysPurGroupService sysPurGroupService;

	/**
	 * 公司节点：根节点时返回公司及其顶级部门，否则返回公司的顶级部门(部门不可勾选)
	 * 
	 * @param id 公司ID
	 * @param nodeType 节点类型(com)
	 * @param isRoot 是否根节点
	 */
	public String getCompanyNodeJson(String id, String nodeType, boolean isRoot) {
		// As in the department tree, top-level departments are those whose parent ID is 0.
		List items = getDeptItems(Long.valueOf(id), new Long(0));
		if (isRoot) {
			Map item = new HashMap();
			item.put("id", id);
			item.put("name", orgCompanyDAO.getBoData(id).getCompanyname());
			item.put("type", nodeType);
			item.put("open", true);
			item.put("nocheck", true);
			item.put("icon", "iwork_img/organization.gif");
			item.put("children", items);
			items = new ArrayList();
			items.add(item);
		}
		return JSONArray.fromObject(items).toString();
	}

	/**
	 * 部门的下级部门和部门中的用户，勾选权限组授予的用户
	 * 
	 * @param companyid 公司ID
	 * @param deptId 部门ID
	 * @param purviewid 权限组ID
	 */
	public String getDeptAndUserJson(Long companyid, Long deptId, Long purviewid) {
		List<String> checkedList = new ArrayList<String>();
		// Held user grants are collected as stored org ID strings and matched against each row's
		// USERID with equals.
		for (SysPurviewOrg model : sysPurviewOrgDAO.getPurviewOrgList(purviewid, "user")) {
			checkedList.add(model.getOrgid());
		}
		List items = getDeptItems(companyid, deptId);
		// Users are listed only for this department itself; users of sub-departments appear when
		// those nodes are expanded.
		for (Map user : getDeptUserList(deptId)) {
			Map item = new HashMap();
			item.put("id", user.get("USERID"));
			item.put("name", user.get("USERNAME"));
			item.put("type", "user");
			item.put("icon", "iwork_img/user_business_boss.png");
			if (checkedList.contains(user.get("USERID"))) {
				item.put("checked", true);
			}
			items.add(item);
		}
		return JSONArray.fromObject(items).toString();
	}

	/**
	 * 获取部门中的有效用户(USERID、USERNAME)
	 * 
	 * @param deptId 部门ID
	 */
	public List<HashMap> getDeptUserList(Long deptId) {
		Map params = new HashMap();
		params.put(1, deptId);
		return DBUtil.getDataList(Arrays.asList("USERID", "USERNAME"),
				"SELECT USERID, USERNAME FROM ORGUSER WHERE DEPARTMENTID = ? AND USERSTATE = 0 ORDER BY ID", params);
	}

	/**
	 * 保存权限组授予的用户(替换原有的用户授权)
	 * 
	 * @param purviewid
	 * @param userList 以逗号分隔的用户账号
	 */
	public void setPurview(Long purviewid, String userList) {
		// Deleting before inserting makes this a full replacement; an empty list leaves the group
		// with no users.
		sysPurviewOrgDAO.removePurviewList(purviewid, "user");
		for (String userid : userList.split(",")) {
			if (!"".equals(userid.trim())) {
				sysPurviewDeptService.addPurviewOrg("user", userid.trim(), purviewid);
			}
		}
	}

	/**
	 * 保存授予用户的权限组(替换用户原有的权限组)
	 * 
	 * @param purviewIds 以逗号分隔的权限组ID
	 * @param userid 用户账号
	 */
	public void setPurviewList(String purviewIds, String userid) {
		// The account is passed as a String, so the String overload of removePurviewList runs,
		// unlike the Long group ID that setPurview passes.
		sysPurviewOrgDAO.removePurviewList(userid, "user");
		for (String purviewId : purviewIds.split(",")) {
			if (!"".equals(purviewId.trim())) {
				sysPurviewDeptService.addPurviewOrg("user", userid, Long.valueOf(purviewId.trim()));
			}
		}
	}

	/**
	 * 按分类列出权限组，勾选授予用户的权限组
	 * 
	 * @param userid
	 */
	public String showGroupTreeJson(String userid) {
		List<Long> checkedList = new ArrayList<Long>();
		for (SysPurviewOrg model : sysPurviewOrgDAO.getOrgPurviewList("user", userid)) {
			checkedList.add(model.getPurviewid());
		}
		return sysPurGroupService.getGroupTreeJson(checkedList);
	}

	private List getDeptItems(Long companyid, Long parentid) {
		List items = new ArrayList();
		for (OrgDepartment dept : sysPurviewDeptService.getSubDeptList(companyid, parentid)) {
			Map item = new HashMap();
			item.put("id", dept.getId());
			item.put("name", dept.getDepartmentname());
			item.put("type", "dept");
			// Every department is marked as a parent without checking for children, since it may
			// hold users even when it has no sub-departments.
			item.put("isParent", true);
			item.put("nocheck", true);
			item.put("icon", "iwork_img/organization.gif");
			items.add(item);
		}
		return items;
	}

	public void setSysPurviewOrgDAO(SysPurviewOrgDAO sysPurviewOrgDAO) {
		this.sysPurviewOrgDAO = sysPurviewOrgDAO;
	}

	public void setOrgCompanyDAO(OrgCompanyDAO orgCompanyDAO) {
		this.orgCompanyDAO = orgCompanyDAO;
	}

	public void setSysPurviewDeptService(SysPurviewDeptService sysPurviewDeptService) {
		this.sysPurviewDeptService = sysPurviewDeptService;
	}

	public void setSysPurGroupService(SysPurGroupService sysPurGroupService) {
		this.sysPurGroupService = sysPurGroupService;
	}
}
