/*
 * Builds checkbox tree data for granting departments to a permission group, and saves those grants
 * either by group or by department as dept rows in SYS_PURVIEW_ORG. getDeptItems returns one level
 * of child departments through getSubDeptList and marks the ones the group already holds, so the
 * tree grows one level per request. Each save deletes the existing dept rows first and then
 * inserts one row per listed ID through addPurviewOrg. The user service also calls addPurviewOrg,
 * and it reuses getSubDeptList for its own department tree.
 */
package com.galnovan.core.security.purview.service;

import com.galnovan.core.organization.dao.OrgCompanyDAO;
import com.galnovan.core.organization.dao.OrgDepartmentDAO;
import com.galnovan.core.organization.model.OrgCompany;
import com.galnovan.core.organization.model.OrgDepartment;
import com.galnovan.core.security.purview.dao.SysPurviewOrgDAO;
import com.galnovan.core.security.purview.model.SysPurviewOrg;
import com.galnovan.core.util.SequenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 部门授权服务：按权限组授予部门，或按部门授予权限组
 * <br/>授权保存在SYS_PURVIEW_ORG(ptype为dept，orgid为部门ID)
 */
public class SysPurviewDeptService {
	private SysPurviewOrgDAO sysPurviewOrgDAO;
	private OrgDepartmentDAO orgDepartmentDAO;
	private OrgCompanyDAO orgCompanyDAO;
	private SysPurGroupService sysPurGroupService;

	/**
	 * 公司节点：根节点时返回公司及其顶级部门，否则返回公司的顶级部门
	 * 
	 * @param id 公司ID
	 * @param nodeType 节点类型(com)
	 * @param isRoot 是否根节点
	 * @param purviewid 权限组ID，勾选其授予的部门
	 */
	public String getCompanyNodeJson(String id, String nodeType, boolean isRoot, Long purviewid) {
		Long companyid = Long.valueOf(id);
		// Top-level departments are those whose parent ID is 0, and their checked state comes from
		// the group's existing grants.
		List items = getDeptItems(companyid, new Long(0), purviewid);
		if (isRoot) {
			OrgCompany company = orgCompanyDAO.getBoData(id);
			Map item = new HashMap();
			item.put("id", id);
			item.put("name", company.getCompanyname());
			item.put("type", nodeType);
			item.put("open", true);
			item.put("nocheck", true);
			item.put("icon", "iwork_img/organization.gif");
			item.put("children", items);
			// On the root request the departments become children of a single expanded,
			// uncheckable company node, so the result is a one-element array; otherwise the bare
			// department list is returned.
			items = new ArrayList();
			items.add(item);
		}
		return JSONArray.fromObject(items).toString();
	}

	/**
	 * 部门的下级部门，勾选权限组授予的部门
	 * 
	 * @param companyid 公司ID
	 * @param deptId 上级部门ID
	 * @param purviewid 权限组ID
	 */
	public String getDeptJson(Long companyid, Long deptId, Long purviewid) {
		return JSONArray.fromObject(getDeptItems(companyid, deptId, purviewid)).toString();
	}

	/**
	 * 获取下级部门
	 * 
	 * @param companyid 公司ID，为null时不限公司
	 * @param parentid 上级部门ID，0为顶级部门
	 */
	public List<OrgDepartment> getSubDeptList(Long companyid, Long parentid) {
		List<OrgDepartment> list = new ArrayList<OrgDepartment>();
		// Each call loads every department and filters in memory, so getDeptItems, which calls
		// this once per child to set isParent, scans the full list n+1 times for n children.
		for (OrgDepartment dept : orgDepartmentDAO.getAll()) {
			if (parentid.equals(dept.getParentdepartmentid())
					&& (companyid == null || String.valueOf(companyid).equals(dept.getCompanyid()))) {
				list.add(dept);
			}
		}
		return list;
	}

	/**
	 * 保存权限组授予的部门(替换原有的部门授权)
	 * 
	 * @param purviewid
	 * @param deptList 以逗号分隔的部门ID
	 */
	public void setPurview(Long purviewid, String deptList) {
		// Removal happens before parsing, so an empty or all-blank list leaves the group with no
		// departments; for example "3, ,7" removes the old rows and adds 3 and 7.
		sysPurviewOrgDAO.removePurviewList(purviewid, "dept");
		for (String deptId : deptList.split(",")) {
			if (!"".equals(deptId.trim())) {
				addPurviewOrg("dept", deptId.trim(), purviewid);
			}
		}
	}

	/**
	 * 保存授予部门的权限组(替换部门原有的权限组)
	 * 
	 * @param deptId
	 * @param purviewIds 以逗号分隔的权限组ID
	 */
	public void setPurviewList(Long deptId, String purviewIds) {
		// The ID is passed as a String, not as the Long group ID that setPurview passes, so the
		// other overload of removePurviewList is called.
		sysPurviewOrgDAO.removePurviewList(String.valueOf(deptId), "dept");
		for (String purviewId : purviewIds.split(",")) {
			if (!"".equals(purviewId.trim())) {
				addPurviewOrg("dept", String.valueOf(deptId), Long.valueOf(purviewId.trim()));
			}
		}
	}

	/**
	 * 按分类列出权限组，勾选授予部门的权限组
	 * 
	 * @param deptId
	 */
	public String showGroupTreeJson(Long deptId) {
		List<Long> checkedList = new ArrayList<Long>();
		for (SysPurviewOrg model : sysPurviewOrgDAO.getOrgPurviewList("dept", String.valueOf(deptId))) {
			checkedList.add(model.getPurviewid());
		}
		return sysPurGroupService.getGroupTreeJson(checkedList);
	}

	private List getDeptItems(Long companyid, Long parentid, Long purviewid) {
		List<String> checkedList = new ArrayList<String>();
		for (SysPurviewOrg model : sysPurviewOrgDAO.getPurviewOrgList(purviewid, "dept")) {
			checkedList.add(model.getOrgid());
		}
		List items = new ArrayList();
		for (OrgDepartment dept : getSubDeptList(companyid, parentid)) {
			Map item = new HashMap();
			item.put("id", dept.getId());
			item.put("name", dept.getDepartmentname());
			item.put("type", "dept");
			item.put("isParent", getSubDeptList(companyid, dept.getId()).size() > 0);
			item.put("icon", "iwork_img/organization.gif");
			// Granted org IDs are held as strings, so the department ID is converted before the
			// lookup.
			if (checkedList.contains(String.valueOf(dept.getId()))) {
				item.put("checked", true);
			}
			items.add(item);
		}
		return items;
	}

	/**
	 * 权限组授予一个部门(ptype为dept)或用户(ptype为user)
	 */
	void addPurviewOrg(String ptype, String orgid, Long purviewid) {
		SysPurviewOrg model = new SysPurviewOrg();
		model.setId(SequenceUtil.getInstance().getSequenceIndexForLong("PurviewOrgID"));
		model.setPtype(ptype);
		model.setOrgid(orgid);
		model.setPurviewid(purviewid);
		sysPurviewOrgDAO.addPurviewOrg(model);
	}

	public void setSysPurviewOrgDAO(SysPurviewOrgDAO sysPurviewOrgDAO) {
		this.sysPurviewOrgDAO = sysPurviewOrgDAO;
	}

	public void setOrgDepartmentDAO(OrgDepartmentDAO orgDepartmentDAO) {
		this.orgDepartmentDAO = orgDepartmentDAO;
	}

	public void setOrgCompanyDAO(OrgCompanyDAO orgCompanyDAO) {
		this.orgCompanyDAO = orgCompanyDAO;
	}

	public void setSysPurGroupService(SysPurGroupService sysPurGroupService) {
		this.sysPurGroupService = sysPurGroupService;
	}
}
