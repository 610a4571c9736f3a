/*
 * Manages data maintenance models. It builds a per-user JSON model tree, saves models with their
 * UUID, form UUID and master, and removes a model along with its display columns, search
 * conditions and triggers. The tree leaves out groups and models for which the current user fails
 * SecurityUtil.checkUserSecurity. A search key prunes models and opens the groups that lead to
 * matches. DAOs and the trigger service are injected through setters.
 */
package com.galnovan.core.engine.dem.service;

import com.galnovan.commons.util.UUIDUtil;
import com.galnovan.core.engine.dem.dao.SysDemDisplayDAO;
import com.galnovan.core.engine.dem.dao.SysDemEngineDAO;
import com.galnovan.core.engine.dem.dao.SysDemSearchDAO;
import com.galnovan.core.engine.dem.model.SysDemDisplay;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.dem.model.SysDemSearch;
import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.SecurityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 数据维护模型管理：模型树、保存、删除
 */
public class SysDemEngineService {

	private SysDemEngineDAO sysDemEngineDAO;

	private SysEngineGroupDAO sysEngineGroupDAO;

	private SysEngineIFormDAO sysEngineIFormDAO;

	private SysDemDisplayDAO sysDemDisplayDAO;

	private SysDemSearchDAO sysDemSearchDAO;

	private SysDemTriggerService sysDemTriggerService;

	/**
	 * 模型树：分组及分组下的数据维护模型
	 * @param parentid 上级分组
	 * @return
	 */
	public String loadTreejson(Long parentid) {
		return loadTreejson(parentid, null);
	}

	/**
	 * 模型树，只列出名称或说明含searchkey的模型，含有这些模型的分组展开
	 * @param parentid 上级分组
	 * @param searchkey 为null时列出全部模型
	 * @return
	 */
	public String loadTreejson(Long parentid, String searchkey) {
		List<Map<String, Object>> root = new ArrayList<Map<String, Object>>();
		Map<String, Object> node = new HashMap<String, Object>();
		node.put("id", parentid);
		node.put("name", "数据维护模型");
		node.put("type", "group");
		node.put("open", true);
		node.put("children", getSubTree(parentid, searchkey));
		root.add(node);
		//未分类(导入的模型分组为-1)
		node = new HashMap<String, Object>();
		// This second root lists the models filed under group -1. getSubTree reads no subgroups
		// for -1, so this root holds model leaves only.
		node.put("id", -1);
		node.put("name", "未分类");
		node.put("type", "group");
		node.put("children", getSubTree(new Long(-1), searchkey));
		root.add(node);
		return JSONArray.fromObject(root).toString();
	}

	private List<Map<String, Object>> getSubTree(Long parentid, String searchkey) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// Looked up again on every recursive call, once per group visited.
		String userid = UserContextUtil.getInstance().getCurrentUserId();
		if (parentid.longValue() != -1) {
			for (SysEngineGroup group : sysEngineGroupDAO.getSysEngineGroupList(parentid)) {
				// A group the user may not access is skipped with its whole subtree, even if it
				// holds models the user could see.
				if (!SecurityUtil.getInstance().checkUserSecurity(userid, group.getMaster())) {
					continue;
				}
				List<Map<String, Object>> children = getSubTree(group.getId(), searchkey);
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("id", group.getId());
				item.put("name", group.getGroupname());
				item.put("type", "group");
				item.put("children", children);
				// A group opens while searching when a child is a matching model or an already
				// opened subgroup, so the open flag climbs from a match to every ancestor. Groups
				// without matches still appear, closed and possibly empty.
				for (Map<String, Object> child : children) {
					//检索时展开含有匹配模型的分组
					if (searchkey != null && ("dem".equals(child.get("type")) || child.containsKey("open"))) {
						item.put("open", true);
					}
				}
				items.add(item);
			}
		}
		for (SysDemEngine model : sysDemEngineDAO.getDataList(parentid)) {
			// Matching is a case-sensitive substring test on title and memo joined, so the key can
			// span the join: title "Order" and memo "List" match "rL".
			if (searchkey != null && !(model.getTitle() + model.getMemo()).contains(searchkey)) {
				continue;
			}
			if (!SecurityUtil.getInstance().checkUserSecurity(userid, model.getMaster())) {
				continue;
			}
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("id", model.getId());
			item.put("name", model.getTitle());
			item.put("groupid", model.getGroupId());
			item.put("formid", model.getFormid());
			item.put("uuid", model.getUuid());
			item.put("type", "dem");
			items.add(item);
		}
		return items;
	}

	/**
	 * 保存模型：新模型生成UUID，并记下所用表单的UUID(导入导出时按UUID对应)
	 * @param model
	 */
	public void save(SysDemEngine model) {
		// The form UUID is refreshed on every save, so changing formid updates it; if the form is
		// not found, the previous value stays.
		SysEngineIform form = sysEngineIFormDAO.getSysEngineIformModel(model.getFormid());
		if (form != null) {
			model.setFormUUID(form.getUuid());
		}
		// A null id marks a new model. It always gets a fresh UUID, and a blank master defaults to
		// the current user.
		if (model.getId() == null) {
			model.setUuid(UUIDUtil.getUUID());
			if (model.getMaster() == null || model.getMaster().trim().equals("")) {
				model.setMaster(UserContextUtil.getInstance().getCurrentUserId());
			}
			sysDemEngineDAO.save(model);
		} else {
			// An update that arrives without a UUID takes it from the stored row, or a new one
			// when the row is gone, so the existing UUID is not dropped.
			if (model.getUuid() == null || model.getUuid().equals("")) {
				SysDemEngine old = sysDemEngineDAO.getModel(model.getId());
				model.setUuid(old == null ? UUIDUtil.getUUID() : old.getUuid());
			}
			sysDemEngineDAO.update(model);
		}
	}

	/**
	 * 删除模型及其显示列、查询条件、触发器(数据集中的数据保留)
	 * @param id
	 */
	public void remove(Long id) {
		SysDemEngine model = sysDemEngineDAO.getModel(id);
		if (model == null) {
			return;
		}
		// Child rows are deleted one by one before the model itself; records in the dataset table
		// are not touched.
		for (SysDemDisplay display : sysDemDisplayDAO.getDataList(id)) {
			sysDemDisplayDAO.delete(display);
		}
		for (SysDemSearch search : sysDemSearchDAO.getSearchConditionList(id)) {
			sysDemSearchDAO.delete(search);
		}
		sysDemTriggerService.removeList(id);
		sysDemEngineDAO.delete(model);
	}

	public SysDemEngineDAO getSysDemEngineDAO() {
		return sysDemEngineDAO;
	}

	public void setSysDemEngineDAO(SysDemEngineDAO sysDemEngineDAO) {
		this.sysDemEngineDAO = sysDemEngineDAO;
	}

	public SysEngineGroupDAO getSysEngineGroupDAO() {
		return sysEngineGroupDAO;
	}

	public void setSysEngineGroupDAO(SysEngineGroupDAO sysEngineGroupDAO) {
		this.sysEngineGroupDAO = sysEngineGroupDAO;
	}

	public void setSysEngineIFormDAO(SysEngineIFormDAO sysEngineIFormDAO) {
		this.sysEngineIFormDAO = sysEngineIFormDAO;
	}

	public void setSysDemDisplayDAO(SysDemDisplayDAO sysDemDisplayDAO) {
		this.sysDemDisplayDAO = sysDemDisplayDAO;
	}

	public void setSysDemSearchDAO(SysDemSearchDAO sysDemSearchDAO) {
		this.sysDemSearchDAO = sysDemSearchDAO;
	}

	public void setSysDemTriggerService(SysDemTriggerService sysDemTriggerService) {
		this.sysDemTriggerService = sysDemTriggerService;
	}
}
