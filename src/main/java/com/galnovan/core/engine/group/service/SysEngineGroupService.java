/*
 * Service over SysEngineGroupDAO for model groups. getTreeJson queries the children of a parent
 * and turns each group into a map with fixed icons and type "group". It recurses into the group's
 * ID to fill the children list, then serialises the result as a JSON array. delete refuses to
 * remove a group that still has child groups, and the move methods pass a direction keyword to the
 * DAO.
 */
package com.galnovan.core.engine.group.service;

import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;
import com.galnovan.core.engine.group.model.SysEngineGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 系统模型分组管理服务
 *
 */
public class SysEngineGroupService {
	private SysEngineGroupDAO sysEngineGroupDAO;

	/**
	 * 根据分组ID获取分组模型
	 * 
	 * @param id
	 * @return
	 */
	public SysEngineGroup getSysEngineGroupModel(String id) {
		// Long.valueOf throws NumberFormatException when the id is null or not numeric.
		return sysEngineGroupDAO.getSysEngineGroupModel(Long.valueOf(id));
	}

	/**
	 * 构建指定上级分组下的分组树JSON
	 * 
	 * @param parentid 上级分组ID，顶级为0
	 * @return
	 */
	public String getTreeJson(Long parentid) {
		return JSONArray.fromObject(getSubTree(parentid)).toString();
	}

	/**
	 * 递归获取下级分组节点
	 * 
	 * @param parentid
	 * @return
	 */
	private List<Map<String, Object>> getSubTree(Long parentid) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// There is one DAO query per node. When the DAO returns no groups for a parent, that node
		// gets an empty children list, and at the top level getTreeJson returns "[]".
		List<SysEngineGroup> list = sysEngineGroupDAO.getSysEngineGroupList(parentid);
		for (SysEngineGroup model : list) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("id", model.getId());
			item.put("name", model.getGroupname());
			item.put("iconOpen", "iwork_img/package_add.png");
			item.put("iconClose", "iwork_img/package_delete.png");
			item.put("icon", "iwork_img/package.png");
			item.put("parentid", model.getParentid());
			item.put("groupKey", model.getGroupKey());
			item.put("groupmemo", model.getGroupmemo());
			item.put("master", model.getMaster());
			item.put("orderIndex", model.getOrderIndex());
			item.put("type", "group");
			// The recursion assumes parent links form a tree; a group reachable from itself would
			// never finish.
			item.put("children", getSubTree(model.getId()));
			items.add(item);
		}
		return items;
	}

	/**
	 * 获得新的分组编号
	 * 
	 * @return
	 */
	public String getMaxID() {
		return sysEngineGroupDAO.getMaxID();
	}

	public void save(SysEngineGroup model) {
		sysEngineGroupDAO.save(model);
	}

	public void update(SysEngineGroup model) {
		sysEngineGroupDAO.update(model);
	}

	/**
	 * 删除分组，存在下级分组时不删除
	 * 
	 * @param id
	 * @return success，或未删除的原因
	 */
	public String delete(Long id) {
		SysEngineGroup model = sysEngineGroupDAO.getSysEngineGroupModel(id);
		// A missing group yields "error" rather than an exception.
		if (model == null) {
			return "error";
		}
		// Only direct children are checked, by reusing the child-list query.
		if (sysEngineGroupDAO.getSysEngineGroupList(id).size() > 0) {
			return "该分组下存在子分组，请先删除子分组！";
		}
		sysEngineGroupDAO.delete(model);
		return "success";
	}

	/**
	 * 分组上移（与前一个分组交换排序号）
	 * 
	 * @param id
	 */
	public void moveUp(long id) {
		sysEngineGroupDAO.updateIndex(id, "up");
	}

	/**
	 * 分组下移（与后一个分组交换排序号）
	 * 
	 * @param id
	 */
	public void moveDown(long id) {
		sysEngineGroupDAO.updateIndex(id, "down");
	}

	public SysEngineGroupDAO getSysEngineGroupDAO() {
		return sysEngineGroupDAO;
	}

	public void setSysEngineGroupDAO(SysEngineGroupDAO sysEngineGroupDAO) {
		this.sysEngineGroupDAO = sysEngineGroupDAO;
	}
}
