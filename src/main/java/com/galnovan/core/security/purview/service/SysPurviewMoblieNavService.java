/*
 * Serves tree data for granting mobile navigation to a permission group and saves those grants.
 * The tree loads lazily: getTreeSysJson returns every navigation system as an expandable root, and
 * getTreeNodeJson returns a system's top nodes or a node's children, each time marking entries the
 * group already holds. getNavIdList supplies the held IDs for one type, SYS or NODE.
 * setPurviewGroup hands the chosen "type_ID" tokens to the DAO in one call.
 */
package com.galnovan.core.security.purview.service;

import com.galnovan.core.security.purview.dao.SysPurviewMoblieNavDao;
import com.galnovan.core.security.purview.model.SysPurviewMoblienav;
import com.galnovan.plugs.moblie.dao.SysMobileNavSystemDao;
import com.galnovan.plugs.moblie.dao.SysMoblieNavNodeDao;
import com.galnovan.plugs.moblie.model.SysMoblieNavNode;
import com.galnovan.plugs.moblie.model.Sysmoblienavsystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 移动端导航授权服务：按权限组授予移动端导航系统(SYS)和节点(NODE)
 */
public class SysPurviewMoblieNavService {
	private SysPurviewMoblieNavDao sysPurviewMoblieNavDao;
	private SysMobileNavSystemDao sysMobileNavSystemDao;
	private SysMoblieNavNodeDao sysMoblieNavNodeDao;

	/**
	 * 移动端导航系统列表(树的根)
	 * 
	 * @param nodeId 根节点
	 * @param purviewid 权限组ID
	 * @param isCheck 系统是否可勾选
	 */
	public String getTreeSysJson(String nodeId, String purviewid, boolean isCheck) {
		List<Long> checkedList = getNavIdList("SYS", purviewid);
		List items = new ArrayList();
		for (Sysmoblienavsystem sys : sysMobileNavSystemDao.getAll()) {
			Map item = new HashMap();
			item.put("id", sys.getId());
			item.put("name", sys.getSysName());
			item.put("type", "SYS");
			item.put("isParent", true);
			item.put("icon", "iwork_img/km/icon-nav.png");
			// When systems are not checkable, the node gets nocheck and its granted state is not
			// shown.
			if (!isCheck) {
				item.put("nocheck", true);
			} else if (checkedList.contains(sys.getId())) {
				item.put("checked", true);
			}
			items.add(item);
		}
		return JSONArray.fromObject(items).toString();
	}

	/**
	 * 树的下级：系统下为其顶级节点，节点下为其下级节点
	 * 
	 * @param nodeId 系统或节点ID
	 * @param nodeType SYS或NODE
	 * @param purviewid 权限组ID
	 */
	public String getTreeNodeJson(String nodeId, String nodeType, String purviewid) {
		List<SysMoblieNavNode> nodes;
		// Any type other than SYS is treated as a node ID.
		if ("SYS".equals(nodeType)) {
			nodes = sysMoblieNavNodeDao.getSystemNodeList(Long.valueOf(nodeId));
		} else {
			nodes = sysMoblieNavNodeDao.getSubNodeList(Long.valueOf(nodeId));
		}
		List<Long> checkedList = getNavIdList("NODE", purviewid);
		List items = new ArrayList();
		for (SysMoblieNavNode node : nodes) {
			Map item = new HashMap();
			item.put("id", node.getId());
			item.put("name", node.getNodeName());
			item.put("type", "NODE");
			// One extra child query per node decides whether the tree shows it as expandable.
			item.put("isParent", sysMoblieNavNodeDao.getSubNodeList(node.getId()).size() > 0);
			item.put("icon", "iwork_img/page.png");
			if (checkedList.contains(node.getId())) {
				item.put("checked", true);
			}
			items.add(item);
		}
		return JSONArray.fromObject(items).toString();
	}

	/**
	 * 保存权限组的移动端导航授权(替换原有的授权)
	 * 
	 * @param purviewid
	 * @param navigation 以逗号分隔的"类型_ID"(SYS_1、NODE_2)
	 */
	public void setPurviewGroup(String purviewid, String navigation) {
		// A null selection becomes an empty array rather than null, so the DAO receives an
		// explicit empty grant list.
		sysPurviewMoblieNavDao.setPurViewModel(purviewid, navigation == null ? new String[0] : navigation.split(","));
	}

	private List<Long> getNavIdList(String navType, String purviewid) {
		List<Long> ids = new ArrayList<Long>();
		// With no group ID there is nothing to look up, so nothing is checked.
		if (purviewid == null || purviewid.length() == 0) {
			return ids;
		}
		for (Object obj : sysPurviewMoblieNavDao.getPurViewList(navType, purviewid)) {
			// The DAO returns untyped elements, so each one is cast to SysPurviewMoblienav to read
			// its nav ID.
			ids.add(((SysPurviewMoblienav) obj).getNavid());
		}
		return ids;
	}

	public void setSysPurviewMoblieNavDao(SysPurviewMoblieNavDao sysPurviewMoblieNavDao) {
		this.sysPurviewMoblieNavDao = sysPurviewMoblieNavDao;
	}

	public void setSysMobileNavSystemDao(SysMobileNavSystemDao sysMobileNavSystemDao) {
		this.sysMobileNavSystemDao = sysMobileNavSystemDao;
	}

	public void setSysMoblieNavNodeDao(SysMoblieNavNodeDao sysMoblieNavNodeDao) {
		this.sysMoblieNavNodeDao = sysMoblieNavNodeDao;
	}
}
