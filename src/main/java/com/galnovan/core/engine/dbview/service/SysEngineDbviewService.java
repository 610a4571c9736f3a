/*
 * Keeps database views in step with their saved definitions. Create, update and remove act on the
 * view in the database through the DAO before saving, updating or removing the SysEngineDbview
 * row, and return "success" or a Chinese error message. getTreeJson builds a JSON tree with a
 * fixed root node, nested groups from SysEngineGroupDAO and view leaves. Both DAOs are injected
 * through setters.
 */
package com.galnovan.core.engine.dbview.service;

import com.galnovan.core.engine.dbview.dao.SysEngineDbviewDAO;
import com.galnovan.core.engine.dbview.model.SysEngineDbview;
import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;
import com.galnovan.core.engine.group.model.SysEngineGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 数据库视图管理：创建、修改、删除视图并保存其定义
 *
 */
public class SysEngineDbviewService {
	private SysEngineDbviewDAO sysEngineDBViewDAO;
	private SysEngineGroupDAO sysEngineGroupDAO;

	/**
	 * 视图树：分组及分组下的视图
	 * @param parentid
	 * @return
	 */
	public String getTreeJson(Long parentid) {
		List<Map<String, Object>> root = new ArrayList<Map<String, Object>>();
		Map<String, Object> node = new HashMap<String, Object>();
		// 999999 is the fixed id of this synthetic root node.
		node.put("id", 999999);
		node.put("name", "数据库视图");
		node.put("type", "group");
		node.put("open", true);
		node.put("icon", "iwork_img/page_white_wrench.png");
		node.put("children", getSubTree(parentid));
		root.add(node);
		return JSONArray.fromObject(root).toString();
	}

	/**
	 * Recurses depth-first: each level lists its subgroups first, then the views the DAO returns
	 * for that id. The recursion ends at groups with no subgroups.
	 */
	private List<Map<String, Object>> getSubTree(Long parentid) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (SysEngineGroup group : sysEngineGroupDAO.getSysEngineGroupList(parentid)) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("id", group.getId());
			item.put("name", group.getGroupname());
			item.put("type", "group");
			item.put("icon", "iwork_img/package.png");
			item.put("children", getSubTree(group.getId()));
			items.add(item);
		}
		for (SysEngineDbview model : sysEngineDBViewDAO.getDataList(parentid)) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("id", model.getId());
			item.put("name", model.getTitle() + "[" + model.getViewName() + "]");
			item.put("groupid", model.getGroupid());
			item.put("type", "dbview");
			item.put("icon", "iwork_img/table_go.png");
			items.add(item);
		}
		return items;
	}

	public List<SysEngineDbview> getList(Long groupid) {
		return sysEngineDBViewDAO.getDataList(groupid);
	}

	/**
	 * 创建视图，成功后保存视图定义
	 * @param model
	 * @return 成功时为"success"
	 */
	public String createView(SysEngineDbview model) {
		// Names are normalised, so " v_orders " is checked and stored as "V_ORDERS"; a null name
		// throws.
		model.setViewName(model.getViewName().trim().toUpperCase());
		if (sysEngineDBViewDAO.isHavingView(model.getViewName())) {
			return "视图" + model.getViewName() + "已存在";
		}
		// The definition row is saved only after the database accepted the SELECT, so a bad query
		// leaves no record.
		if (!sysEngineDBViewDAO.createView(model.getViewName(), model.getViewSql())) {
			return "创建视图失败，请检查SQL";
		}
		sysEngineDBViewDAO.save(model);
		return "success";
	}

	/**
	 * 修改视图：按新的视图名和SQL重建视图，成功后保存视图定义
	 * @param model
	 * @return 成功时为"success"
	 */
	public String updateView(SysEngineDbview model) {
		SysEngineDbview old = sysEngineDBViewDAO.getModel(model.getId());
		if (old == null) {
			return "视图不存在";
		}
		String name = model.getViewName().trim().toUpperCase();
		// Keeping the same name skips the existence check, since that view is dropped next.
		if (!name.equals(old.getViewName()) && sysEngineDBViewDAO.isHavingView(name)) {
			return "视图" + name + "已存在";
		}
		// The old view is dropped before the new one is built. If the build fails, the old name
		// and SQL are used to recreate it and the stored record is left unchanged.
		sysEngineDBViewDAO.deleteView(old.getViewName());
		if (!sysEngineDBViewDAO.createView(name, model.getViewSql())) {
			sysEngineDBViewDAO.createView(old.getViewName(), old.getViewSql());
			return "修改视图失败，请检查SQL";
		}
		// Only these fields are taken from the request; id and groupid stay as stored.
		old.setViewName(name);
		old.setViewSql(model.getViewSql());
		old.setTitle(model.getTitle());
		old.setRemark(model.getRemark());
		old.setManager(model.getManager());
		sysEngineDBViewDAO.update(old);
		return "success";
	}

	/**
	 * 删除视图及其定义
	 * @param model
	 * @return 成功时为"success"
	 */
	public String removeView(SysEngineDbview model) {
		// A view already missing from the database is not an error, and its definition is still
		// removed.
		if (sysEngineDBViewDAO.isHavingView(model.getViewName()) && !sysEngineDBViewDAO.deleteView(model.getViewName())) {
			return "删除视图失败";
		}
		sysEngineDBViewDAO.remove(model);
		return "success";
	}

	public SysEngineDbviewDAO getSysEngineDBViewDAO() {
		return sysEngineDBViewDAO;
	}

	public void setSysEngineDBViewDAO(SysEngineDbviewDAO sysEngineDBViewDAO) {
		this.sysEngineDBViewDAO = sysEngineDBViewDAO;
	}

	public void setSysEngineGroupDAO(SysEngineGroupDAO sysEngineGroupDAO) {
		this.sysEngineGroupDAO = sysEngineGroupDAO;
	}
}
