/*
 * Backs the permission-group admin screens: it maintains groups and builds the JSON trees used to
 * grant navigation, operations, roles and organisation units to a group. Each tree builder first
 * reads the group's existing grants of one kind, then marks matching nodes as checked. Navigation
 * and operation trees load level by level: root systems first, then directories and nodes when a
 * parent is expanded. Saves take comma-separated "type_id" strings and hand them to the matching
 * DAO or service. Every DAO and service is injected through setters and must be set before use.
 */
package com.galnovan.core.security.purview.service;

import com.galnovan.app.navigation.directory.model.SysNavDirectory;
import com.galnovan.app.navigation.directory.service.SysNavDirectoryService;
import com.galnovan.app.navigation.function.service.SysNavFunctionService;
import com.galnovan.app.navigation.node.model.SysNavNode;
import com.galnovan.app.navigation.operation.model.SysNavOperation;
import com.galnovan.app.navigation.operation.service.SysNavOperationService;
import com.galnovan.app.navigation.sys.model.SysNavSystem;
import com.galnovan.app.navigation.sys.service.SysNavSystemService;
import com.galnovan.core.organization.model.OrgDepartment;
import com.galnovan.core.security.purview.cache.SysPurviewSchemaCache;
import com.galnovan.core.security.purview.dao.SysPurGroupDAO;
import com.galnovan.core.security.purview.dao.SysPurviewDemDAO;
import com.galnovan.core.security.purview.dao.SysPurviewMoblieNavDao;
import com.galnovan.core.security.purview.dao.SysPurviewOrgDAO;
import com.galnovan.core.security.purview.dao.SysPurviewProcessDAO;
import com.galnovan.core.security.purview.dao.SysPurviewReportDAO;
import com.galnovan.core.security.purview.dao.SysPurviewSchemaDAO;
import com.galnovan.core.security.purview.dao.SysRolePurviewDAO;
import com.galnovan.core.security.purview.dao.ViewDeptUserDAO;
import com.galnovan.core.security.purview.model.SysPurGroup;
import com.galnovan.core.security.purview.model.SysPurviewOrg;
import com.galnovan.core.security.purview.model.Syspurviewschema;
import com.galnovan.core.server.servicemanager.dao.SysServiceManagerDAO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 权限组服务：权限组的维护，以及按权限组授予导航、操作、角色、组织
 * <br/>树的节点为JSON对象(id、name、type、children、checked、open、isParent、nocheck)，
 * 勾选项以"类型_ID"提交(如SYS_1、DIR_2、NODE_3、OPERA_4、dept_5、user_ADMIN)
 */
public class SysPurGroupService {
	private SysPurGroupDAO sysPurGroupDAO;
	private SysServiceManagerDAO sysServiceManagerDAO;
	private SysPurviewSchemaDAO sysPurviewSchemaDAO;
	private SysPurviewOrgDAO sysPurviewOrgDAO;
	private ViewDeptUserDAO viewDeptUserDAO;
	private SysPurviewDemDAO sysPurviewDemDAO;
	private SysPurviewProcessDAO sysPurviewProcessDAO;
	private SysPurviewReportDAO sysPurviewReportDAO;
	private SysPurviewMoblieNavDao sysPurviewMoblieNavDao;
	private SysPurviewRoleService sysPurviewRoleService;
	private SysPurviewDeptService sysPurviewDeptService;
	private SysPurviewUserService sysPurviewUserService;
	private SysNavSystemService sysNavSystemService;
	private SysNavDirectoryService sysNavDirectoryService;
	private SysNavFunctionService sysNavFunctionService;
	private SysNavOperationService sysNavOperationService;

	/*****************************************************************************************
	 * 权限组维护
	 ******************************************************************************************/

	/**
	 * 权限组分类的页签HTML，当前分类标为selected
	 * 
	 * @param categoryname 当前分类
	 */
	public String showGroupList(String categoryname) {
		// One tab is built per distinct non-null category. The category is URL-encoded into the
		// link and HTML-escaped in the label, so A&B becomes A%26B in the href and A&amp;B in the
		// text.
		StringBuffer html = new StringBuffer();
		html.append("<ul class=\"category-tab\">").append("\n");
		for (String category : sysPurGroupDAO.getCategoryList()) {
			html.append("<li><a");
			// The match is exact and case-sensitive; a null categoryname marks no tab.
			if (category.equals(categoryname)) {
				html.append(" class=\"selected\"");
			}
			html.append(" href=\"sysPurGroup_list.action?categoryname=").append(encode(category)).append("\">")
					.append(escapeHtml(category)).append("</a></li>").append("\n");
		}
		html.append("</ul>").append("\n");
		return html.toString();
	}

	public int getRows() {
		return sysPurGroupDAO.getRows();
	}

	public SysPurGroup getBoData(Long id) {
		return sysPurGroupDAO.getBoData(id);
	}

	public String getMaxID() {
		return sysPurGroupDAO.getMaxID();
	}

	public void addBoData(SysPurGroup model) {
		sysPurGroupDAO.addBoData(model);
	}

	public void updateBoData(SysPurGroup model) {
		sysPurGroupDAO.updateBoData(model);
	}

	/**
	 * 删除权限组及其全部授权(导航、操作、组织、角色、数据模型、流程、报表、移动导航)
	 * 
	 * @param id
	 */
	public void deleteBoData(Long id) {
		// The group is loaded before its grants are cleared because the final delete takes the
		// entity, not the id.
		SysPurGroup model = sysPurGroupDAO.getBoData(id);
		// Every kind of grant is cleared before the group row itself is deleted; role and mobile
		// navigation grants are cleared by passing an empty array to their setters.
		sysPurviewSchemaDAO.removePurViewList(id);
		sysPurviewOrgDAO.removePurviewList(id);
		new SysRolePurviewDAO().setPurViewRoleList(id, new String[0]);
		sysPurviewDemDAO.removePurviewDemList(id);
		sysPurviewProcessDAO.removePurviewProcessList(id);
		sysPurviewReportDAO.removePurviewReportList(id);
		sysPurviewMoblieNavDao.setPurViewModel(String.valueOf(id), new String[0]);
		sysPurGroupDAO.deleteBoData(model);
	}

	/**
	 * The move stays within the group's category, and a group already at the first position does
	 * not move.
	 */
	public void moveUp(int id) {
		sysPurGroupDAO.updateIndex(Long.valueOf(id), "up");
	}

	public void moveDown(int id) {
		sysPurGroupDAO.updateIndex(Long.valueOf(id), "down");
	}

	/**
	 * 按分类列出权限组的树JSON，勾选所给的权限组
	 * 
	 * @param checkedList 要勾选的权限组ID
	 */
	public String getGroupTreeJson(List<Long> checkedList) {
		// Category nodes get positional ids such as 1_category and 2_category, which cannot
		// collide with numeric group ids, and nocheck keeps them from being granted. Groups with a
		// null category never appear, because getCategoryList skips null.
		List rows = new ArrayList();
		int count = 0;
		for (String category : sysPurGroupDAO.getCategoryList()) {
			count++;
			Map item = new HashMap();
			item.put("id", count + "_category");
			item.put("type", "category");
			item.put("open", true);
			item.put("nocheck", true);
			item.put("name", category);
			List children = new ArrayList();
			for (SysPurGroup model : sysPurGroupDAO.getSysPurGroupByCategory(category)) {
				Map child = new HashMap();
				child.put("id", model.getId());
				child.put("name", model.getGroupname());
				child.put("type", "purview");
				child.put("icon", "iwork_img/shield.png");
				// checkedList must not be null, and it must hold Long values, because group ids
				// are compared as Long.
				if (checkedList.contains(model.getId())) {
					child.put("checked", true);
				}
				children.add(child);
			}
			item.put("children", children);
			rows.add(item);
		}
		return JSONArray.fromObject(rows).toString();
	}

	/*****************************************************************************************
	 * 导航与操作授权
	 ******************************************************************************************/

	/**
	 * 导航系统列表(导航树、操作树的根)
	 * 
	 * @param nodeId 根节点
	 * @param purviewid 权限组ID
	 * @param isNav true:导航树，系统可勾选；false:操作树，系统不可勾选
	 */
	public String getTreeSysJson(String nodeId, String purviewid, boolean isNav) {
		// Granted system ids are Long, so each system id is boxed with Long.valueOf before
		// comparing; an empty purviewid leaves every system unchecked.
		List<Long> checkedList = getNavIdList("SYS", purviewid);
		List items = new ArrayList();
		for (SysNavSystem sys : sysNavSystemService.getAll()) {
			Map item = new HashMap();
			item.put("id", sys.getId());
			item.put("name", sys.getSysName());
			item.put("type", "SYS");
			item.put("isParent", true);
			item.put("icon", "iwork_img/km/icon-nav.png");
			// In the operation tree, systems are only containers and get nocheck; in the
			// navigation tree, they are checked when granted.
			if (!isNav) {
				item.put("nocheck", true);
			} else if (checkedList.contains(Long.valueOf(sys.getId()))) {
				item.put("checked", true);
			}
			items.add(item);
		}
		return JSONArray.fromObject(items).toString();
	}

	/**
	 * 导航树的下级：系统下为目录(含目录下的顶级节点)，节点下为其下级节点
	 * 
	 * @param nodeId 系统或节点ID
	 * @param nodeType SYS或NODE
	 * @param purviewid 权限组ID
	 */
	public String getTreeNodeJson(String nodeId, String nodeType, String purviewid) {
		// Node grants are loaded for both branches, since both return NODE items.
		List<Long> nodeChecked = getNavIdList("NODE", purviewid);
		List items = new ArrayList();
		if ("SYS".equals(nodeType)) {
			// Under a system, each directory carries its top-level nodes as preloaded children, so
			// the directory level needs no separate expand request.
			List<Long> dirChecked = getNavIdList("DIR", purviewid);
			for (SysNavDirectory dir : sysNavDirectoryService.getDirectoryList(nodeId)) {
				Map item = getDirectoryItem(dir);
				if (dirChecked.contains(dir.getId())) {
					item.put("checked", true);
				}
				item.put("children", getNodeItems(sysNavFunctionService.getDirectoryNodeList(dir.getId()), nodeChecked, false));
				items.add(item);
			}
		} else {
			// Under a node, only its direct children are returned; deeper levels load on expand,
			// guided by isParent.
			items = getNodeItems(sysNavFunctionService.getSubNodeList(Long.valueOf(nodeId)), nodeChecked, false);
		}
		return JSONArray.fromObject(items).toString();
	}

	/**
	 * 操作树的下级：系统下为目录及其顶级节点(不可勾选)，节点下为其下级节点和节点上的操作(可勾选)
	 * 
	 * @param nodeId 系统或节点ID
	 * @param nodeType SYS或NODE
	 * @param purviewid 权限组ID
	 */
	public String getOperationNodeJson(String nodeId, String nodeType, String purviewid) {
		List items = new ArrayList();
		if ("SYS".equals(nodeType)) {
			for (SysNavDirectory dir : sysNavDirectoryService.getDirectoryList(nodeId)) {
				Map item = getDirectoryItem(dir);
				item.put("nocheck", true);
				// Passing null as the checked list works only because operation=true skips every
				// contains call in getNodeItems.
				item.put("children", getNodeItems(sysNavFunctionService.getDirectoryNodeList(dir.getId()), null, true));
				items.add(item);
			}
		} else {
			Long id = Long.valueOf(nodeId);
			// Sub-nodes come first, then the node's own operations, which are the only checkable
			// items in the operation tree.
			items = getNodeItems(sysNavFunctionService.getSubNodeList(id), null, true);
			List<Long> checkedList = getNavIdList("OPERA", purviewid);
			for (SysNavOperation opera : sysNavOperationService.getOperationList(id)) {
				Map item = new HashMap();
				item.put("id", opera.getId());
				item.put("name", opera.getOperationName());
				item.put("type", "OPERA");
				item.put("icon", "iwork_img/domain.gif");
				// Operation ids are boxed to Long to compare them with the granted navid values.
				if (checkedList.contains(Long.valueOf(opera.getId()))) {
					item.put("checked", true);
				}
				items.add(item);
			}
		}
		return JSONArray.fromObject(items).toString();
	}

	/**
	 * 保存权限组的导航授权(系统、目录、节点)，操作授权不变
	 * 
	 * @param purviewid
	 * @param navigation 以逗号分隔的"类型_ID"
	 */
	public void setPurviewGroup(String purviewid, String navigation) {
		// split turns "SYS_1,DIR_2" into [SYS_1, DIR_2], and null into an empty array. The cached
		// DIR list for this group is then removed, so later reads do not return the grants from
		// before the save.
		sysPurviewSchemaDAO.setPurViewModel(purviewid, split(navigation));
		SysPurviewSchemaCache.getInstance().removeList("DIR", purviewid);
	}

	/**
	 * 保存权限组的操作授权
	 * 
	 * @param purviewid
	 * @param navigation 以逗号分隔的"OPERA_ID"
	 */
	public void setPurviewOperation(String purviewid, String navigation) {
		// Operation grants go through a separate DAO call from navigation grants, and no cache
		// entry is removed here.
		sysPurviewSchemaDAO.setOperationPurview(purviewid, split(navigation));
	}

	private Map getDirectoryItem(SysNavDirectory dir) {
		Map item = new HashMap();
		item.put("id", dir.getId());
		item.put("name", dir.getDirectoryName());
		item.put("type", "DIR");
		item.put("open", true);
		item.put("icon", "iwork_img/folder.png");
		return item;
	}

	/**
	 * 导航节点的树节点
	 * 
	 * @param nodes 导航节点
	 * @param checkedList 已授权的节点ID
	 * @param operation true:操作树(节点不可勾选，均可展开看操作)
	 */
	private List getNodeItems(List<SysNavNode> nodes, List<Long> checkedList, boolean operation) {
		// isParent for navigation nodes costs one sub-node query per node, so a level of n nodes
		// issues n extra queries.
		List items = new ArrayList();
		for (SysNavNode node : nodes) {
			Map item = new HashMap();
			item.put("id", node.getId());
			item.put("name", node.getNodeName());
			item.put("type", "NODE");
			item.put("icon", "iwork_img/page.png");
			// In the operation tree, any node may hold operations, so each node is shown as
			// expandable and can never be checked.
			if (operation) {
				item.put("isParent", true);
				item.put("nocheck", true);
			} else {
				item.put("isParent", sysNavFunctionService.getSubNodeList(node.getId()).size() > 0);
				if (checkedList.contains(node.getId())) {
					item.put("checked", true);
				}
			}
			items.add(item);
		}
		return items;
	}

	/**
	 * 权限组已授权的某类导航对象ID
	 */
	private List<Long> getNavIdList(String navType, String purviewid) {
		List<Long> ids = new ArrayList<Long>();
		// A group with no id, such as one not yet saved, has nothing checked, and no query is
		// made.
		if (purviewid == null || purviewid.length() == 0) {
			return ids;
		}
		for (Syspurviewschema model : sysPurviewSchemaDAO.getPurViewList(navType, purviewid)) {
			ids.add(model.getNavid());
		}
		return ids;
	}

	/*****************************************************************************************
	 * 角色与组织授权
	 ******************************************************************************************/

	/**
	 * 保存权限组授予的角色
	 * 
	 * @param purviewid
	 * @param roleList 以逗号分隔的角色ID
	 */
	public void setPurviewToRole(Long purviewid, String roleList) {
		// The comma-separated role ids are passed through unchanged.
		sysPurviewRoleService.setPurview(purviewid, roleList);
	}

	/**
	 * 角色列表JSON，勾选权限组授予的角色
	 * 
	 * @param purviewid
	 */
	public String getPurviewRoleJson(String purviewid) {
		// A non-numeric purviewid throws NumberFormatException.
		return sysPurviewRoleService.getPurviewRoleJson(Long.valueOf(purviewid));
	}

	/**
	 * 权限组授予的组织，以逗号分隔的"类型_ID"(如dept_3,user_ADMIN)
	 * 
	 * @param purviewid
	 */
	public String getPurviewOrgTree(String purviewid) {
		StringBuffer list = new StringBuffer();
		// Rows are maps keyed by the upper-case column names PTYPE and ORGID; rows (dept, 3) and
		// (user, ADMIN) give "dept_3,user_ADMIN".
		for (Map<String, Object> item : sysPurviewOrgDAO.getPurviewOrgList(purviewid)) {
			// A comma goes only between entries, so a group with no rows gives an empty string.
			if (list.length() > 0) {
				list.append(",");
			}
			list.append(item.get("PTYPE")).append("_").append(item.get("ORGID"));
		}
		return list.toString();
	}

	/**
	 * 组织树的一级：部门下的下级部门和部门中的用户，勾选权限组授予的部门、用户
	 * 
	 * @param purviewid 权限组ID
	 * @param pid 上级部门ID，0为顶级部门
	 */
	public String getOrgTreeJson(String purviewid, Long pid) {
		List<String> deptChecked = getOrgIdList(purviewid, "dept");
		List<String> userChecked = getOrgIdList(purviewid, "user");
		List items = new ArrayList();
		// The first argument is null, so departments are listed by parent id alone.
		for (OrgDepartment dept : sysPurviewDeptService.getSubDeptList(null, pid)) {
			Map item = new HashMap();
			item.put("id", dept.getId());
			item.put("name", dept.getDepartmentname());
			item.put("type", "dept");
			item.put("isParent", true);
			item.put("icon", "iwork_img/organization.gif");
			// Granted orgids are strings, so department ids are compared as text, for example "5".
			if (deptChecked.contains(String.valueOf(dept.getId()))) {
				item.put("checked", true);
			}
			items.add(item);
		}
		// At pid 0, only departments are listed; users are looked up only under a non-zero
		// department id. pid must not be null.
		if (pid.longValue() != 0) {
			for (Map user : sysPurviewUserService.getDeptUserList(pid)) {
				Map item = new HashMap();
				item.put("id", user.get("USERID"));
				item.put("name", user.get("USERNAME"));
				item.put("type", "user");
				item.put("icon", "iwork_img/user_business_boss.png");
				// User maps are keyed USERID and USERNAME, and the account must match a granted
				// orgid exactly, case included.
				if (userChecked.contains(user.get("USERID"))) {
					item.put("checked", true);
				}
				items.add(item);
			}
		}
		return JSONArray.fromObject(items).toString();
	}

	/**
	 * 保存权限组授予的组织(部门、用户)
	 * 
	 * @param purviewid
	 * @param nodes "类型_ID"数组
	 * @return 成功时为true
	 */
	public boolean setPurviewOrg(String purviewid, String[] nodes) {
		// The DAO's result is returned unchanged; nodes are strings such as "dept_5" or
		// "user_ADMIN".
		return sysPurviewOrgDAO.setPurViewRoleList(purviewid, nodes);
	}

	/**
	 * 权限组授予的组织列表JSON(ID、ptype、orgid、orgname、purviewid、groupname)
	 * 
	 * @param purviewid
	 */
	public String getPurviewOrgGridData(String purviewid) {
		return JSONArray.fromObject(viewDeptUserDAO.getPurviewOrgList(purviewid)).toString();
	}

	private List<String> getOrgIdList(String purviewid, String ptype) {
		List<String> ids = new ArrayList<String>();
		if (purviewid == null || purviewid.length() == 0) {
			return ids;
		}
		// A non-numeric purviewid throws NumberFormatException, and only rows of the given ptype
		// are kept.
		for (SysPurviewOrg model : sysPurviewOrgDAO.getPurviewOrgList(Long.valueOf(purviewid), ptype)) {
			ids.add(model.getOrgid());
		}
		return ids;
	}

	private String[] split(String list) {
		// String.split drops trailing empty parts, so "SYS_1," gives one item, while "" gives a
		// single empty string.
		return list == null ? new String[0] : list.split(",");
	}

	private String encode(String str) {
		try {
			// Java requires every platform to support UTF-8, so the fallback to the raw string is
			// not expected to run; spaces come out as "+".
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	private String escapeHtml(String str) {
		// & is replaced first so that the entities added afterwards are not escaped a second time;
		// a null input throws NullPointerException.
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	public SysPurGroupDAO getSysPurGroupDAO() {
		return sysPurGroupDAO;
	}

	public void setSysPurGroupDAO(SysPurGroupDAO sysPurGroupDAO) {
		this.sysPurGroupDAO = sysPurGroupDAO;
	}

	public SysServiceManagerDAO getSysServiceManagerDAO() {
		return sysServiceManagerDAO;
	}

	public void setSysServiceManagerDAO(SysServiceManagerDAO sysServiceManagerDAO) {
		this.sysServiceManagerDAO = sysServiceManagerDAO;
	}

	public void setSysPurviewSchemaDAO(SysPurviewSchemaDAO sysPurviewSchemaDAO) {
		this.sysPurviewSchemaDAO = sysPurviewSchemaDAO;
	}

	public void setSysPurviewOrgDAO(SysPurviewOrgDAO sysPurviewOrgDAO) {
		this.sysPurviewOrgDAO = sysPurviewOrgDAO;
	}

	public void setViewDeptUserDAO(ViewDeptUserDAO viewDeptUserDAO) {
		this.viewDeptUserDAO = viewDeptUserDAO;
	}

	public void setSysPurviewDemDAO(SysPurviewDemDAO sysPurviewDemDAO) {
		this.sysPurviewDemDAO = sysPurviewDemDAO;
	}

	public void setSysPurviewProcessDAO(SysPurviewProcessDAO sysPurviewProcessDAO) {
		this.sysPurviewProcessDAO = sysPurviewProcessDAO;
	}

	public void setSysPurviewReportDAO(SysPurviewReportDAO sysPurviewReportDAO) {
		this.sysPurviewReportDAO = sysPurviewReportDAO;
	}

	public void setSysPurviewMoblieNavDao(SysPurviewMoblieNavDao sysPurviewMoblieNavDao) {
		this.sysPurviewMoblieNavDao = sysPurviewMoblieNavDao;
	}

	public void setSysPurviewRoleService(SysPurviewRoleService sysPurviewRoleService) {
		this.sysPurviewRoleService = sysPurviewRoleService;
	}

	public void setSysPurviewDeptService(SysPurviewDeptService sysPurviewDeptService) {
		this.sysPurviewDeptService = sysPurviewDeptService;
	}

	public void setSysPurviewUserService(SysPurviewUserService sysPurviewUserService) {
		this.sysPurviewUserService = sysPurviewUserService;
	}

	public void setSysNavSystemService(SysNavSystemService sysNavSystemService) {
		this.sysNavSystemService = sysNavSystemService;
	}

	public void setSysNavDirectoryService(SysNavDirectoryService sysNavDirectoryService) {
		this.sysNavDirectoryService = sysNavDirectoryService;
	}

	public void setSysNavFunctionService(SysNavFunctionService sysNavFunctionService) {
		this.sysNavFunctionService = sysNavFunctionService;
	}

	public void setSysNavOperationService(SysNavOperationService sysNavOperationService) {
		this.sysNavOperationService = sysNavOperationService;
	}
}
