/*
 * Service that keeps a form's field mappings in step with its dataset and feeds the form designer
 * with JSON. initFormMapList copies each dataset field not yet on the form into a new mapping,
 * filling defaults. It saves each one through save, which assigns an order number when none is
 * set. The JSON builders read the mappings through getMapList and consult the IFormUIFactory
 * component registry for display types. Ordering changes and deletions go straight to the mapping
 * DAO.
 */
package com.galnovan.core.engine.iform.service;

import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormMapDAO;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataMapDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.plugs.component.ConfigComponentModel;
import com.galnovan.core.engine.plugs.component.IFormUIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 表单字段映射管理：由数据集字段生成表单字段，设置字段的显示类型及排序
 *
 */
public class SysEngineIFormMapService {
	private SysEngineIFormMapDAO sysEngineIFormMapDAO;
	private SysEngineIFormDAO sysEngineIFormDAO;
	private SysEngineMetadataMapDAO sysEngineMetadataMapDAO;

	/**
	 * 按数据集的字段创建表单的字段映射，表单已有的字段跳过；
	 * 显示设置取自数据集字段，未设显示类型时为TxtBox
	 * @param metadataid 数据集ID
	 * @param formid 表单ID
	 */
	public void initFormMapList(Long metadataid, Long formid) {
		List<SysEngineMetadataMap> list = sysEngineMetadataMapDAO.getDataList(metadataid);
		for (SysEngineMetadataMap field : list) {
			// Fields already on the form, matched by name, are skipped. Running this again
			// therefore only adds fields new to the dataset and never overwrites edited settings.
			if (sysEngineIFormMapDAO.isHaving(formid, field.getFieldname())) {
				continue;
			}
			SysEngineIformMap model = new SysEngineIformMap();
			model.setIformId(formid);
			model.setFieldName(field.getFieldname());
			model.setFieldTitle(field.getFieldtitle());
			model.setFieldDefault(field.getFielddefault());
			// A null or empty display type falls back to "TxtBox"; any other key is copied as is.
			model.setDisplayType(field.getDisplaytype() == null || "".equals(field.getDisplaytype()) ? "TxtBox" : field.getDisplaytype());
			model.setDisplayEnum(field.getDisplayenum());
			model.setHtmlInner(field.getHtmlInner());
			// Null flags and sizes become 0, so generated rows always hold numbers.
			model.setFieldNotnull(field.getFieldnotnull() == null ? new Long(0) : field.getFieldnotnull());
			model.setInputWidth(field.getInputwidth() == null ? new Long(0) : field.getInputwidth());
			model.setInputHeight(field.getInputheight() == null ? new Long(0) : field.getInputheight());
			model.setMapType(field.getMaptype());
			// mapindex is still null here, so save assigns it.
			save(model);
		}
	}

	/**
	 * 字段树：表单及其字段
	 * @param formid
	 * @return
	 */
	public String getTreeJson(Long formid) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (SysEngineIformMap map : getMapList(formid)) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("id", map.getId());
			// The label is the title followed by the field name in brackets; e.g. title Name and
			// field NAME give "Name(NAME)".
			item.put("name", map.getFieldTitle() + "(" + map.getFieldName() + ")");
			item.put("fieldName", map.getFieldName());
			item.put("displayType", map.getDisplayType());
			item.put("type", "map");
			items.add(item);
		}
		// A missing form still yields the single root node, with an empty name, holding the field
		// list.
		SysEngineIform form = sysEngineIFormDAO.getSysEngineIformModel(formid);
		Map<String, Object> root = new HashMap<String, Object>();
		root.put("id", formid);
		root.put("name", form == null ? "" : form.getIformTitle());
		root.put("icon", "iwork_img/table_gear.png");
		root.put("type", "iform");
		root.put("open", true);
		root.put("children", items);
		List<Map<String, Object>> tree = new ArrayList<Map<String, Object>>();
		tree.add(root);
		return JSONArray.fromObject(tree).toString();
	}

	/**
	 * 表单的字段列表(按排序号)
	 * @param formid
	 * @return
	 */
	public List<SysEngineIformMap> getMapList(Long formid) {
		return sysEngineIFormMapDAO.getDataList(formid);
	}

	/**
	 * 字段表格数据，显示类型附带组件名称
	 * @param formid
	 * @return JSON数组
	 */
	public String getDataList(Long formid) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (SysEngineIformMap map : getMapList(formid)) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("id", map.getId());
			row.put("fieldName", map.getFieldName());
			row.put("fieldTitle", map.getFieldTitle());
			row.put("displayType", map.getDisplayType());
			ConfigComponentModel ccm = IFormUIFactory.getUIComponentModel(map.getDisplayType());
			// Display types not found in the component registry show an empty name.
			row.put("displayTypeName", ccm == null ? "" : ccm.getTitle());
			row.put("fieldNotnull", map.getFieldNotnull());
			row.put("inputWidth", map.getInputWidth());
			row.put("inputHeight", map.getInputHeight());
			row.put("mapindex", map.getMapindex());
			rows.add(row);
		}
		return JSONArray.fromObject(rows).toString();
	}

	/**
	 * 一个字段的全部设置
	 * @param id
	 * @return 含一个对象的JSON数组
	 */
	public String loadMapInfo(Long id) {
		// JSONArray wraps the single bean, so the client receives a one-element array.
		return JSONArray.fromObject(getSysEngineIformMap(id)).toString();
	}

	/**
	 * 显示类型树：按组件分组列出组件注册表中的组件
	 * @return
	 */
	public String loadFormMapDisplayTypeJSON() {
		// LinkedHashMap keeps groups in the order their first component appears in the sorted
		// list, and components stay in list order within a group. For example, A in g1, B in g2
		// and C in g1 give [g1:[A,C], g2:[B]].
		Map<String, Map<String, Object>> groups = new LinkedHashMap<String, Map<String, Object>>();
		for (ConfigComponentModel ccm : IFormUIFactory.getComponentSortList()) {
			Map<String, Object> group = groups.get(ccm.getGroupName());
			if (group == null) {
				group = new HashMap<String, Object>();
				group.put("id", ccm.getGroupName());
				group.put("name", ccm.getGroupName());
				group.put("type", "group");
				group.put("open", true);
				group.put("children", new ArrayList<Map<String, Object>>());
				groups.put(ccm.getGroupName(), group);
			}
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("id", ccm.getKey());
			item.put("name", ccm.getTitle());
			item.put("icon", ccm.getIcon());
			item.put("desc", ccm.getDesc());
			item.put("setting", ccm.isSetting());
			item.put("type", "component");
			((List<Map<String, Object>>) group.get("children")).add(item);
		}
		return JSONArray.fromObject(groups.values()).toString();
	}

	public SysEngineIformMap getSysEngineIformMap(Long id) {
		return sysEngineIFormMapDAO.getModel(id);
	}

	public SysEngineIformMap getSysEngineIformMap(Long formid, String fieldName) {
		return sysEngineIFormMapDAO.getModel(formid, fieldName);
	}

	/**
	 * 新增字段，排在最后
	 * @param model
	 */
	public void save(SysEngineIformMap model) {
		// Only a missing order number is filled. getMaxID's string is parsed, so a non-numeric
		// value throws NumberFormatException.
		if (model.getMapindex() == null) {
			model.setMapindex(Long.valueOf(sysEngineIFormMapDAO.getMaxID()));
		}
		sysEngineIFormMapDAO.save(model);
	}

	public void update(SysEngineIformMap model) {
		sysEngineIFormMapDAO.update(model);
	}

	/**
	 * 删除字段
	 * @param ids 字段ID，多个以逗号分隔
	 */
	public void delete(String ids) {
		// Entries are trimmed, blanks are skipped and unknown ids are ignored; e.g. "3,,5 "
		// deletes 3 and 5. A non-numeric entry throws NumberFormatException after earlier entries
		// were already passed to delete.
		for (String id : ids.split(",")) {
			if (id.trim().length() == 0) {
				continue;
			}
			SysEngineIformMap model = sysEngineIFormMapDAO.getModel(Long.valueOf(id.trim()));
			if (model != null) {
				sysEngineIFormMapDAO.delete(model);
			}
		}
	}

	public void moveUp(Long formid, Long id) {
		// The direction keyword and formid go to the DAO, which decides how order numbers change
		// within the form. moveDown, moveFirst and moveLast differ only in the keyword.
		sysEngineIFormMapDAO.updateIndex(formid, id, "up");
	}

	public void moveDown(Long formid, Long id) {
		sysEngineIFormMapDAO.updateIndex(formid, id, "down");
	}

	public void moveFirst(Long formid, Long id) {
		sysEngineIFormMapDAO.updateIndex(formid, id, "first");
	}

	public void moveLast(Long formid, Long id) {
		sysEngineIFormMapDAO.updateIndex(formid, id, "last");
	}

	public SysEngineIFormMapDAO getSysEngineIFormMapDAO() {
		return sysEngineIFormMapDAO;
	}

	public void setSysEngineIFormMapDAO(SysEngineIFormMapDAO sysEngineIFormMapDAO) {
		this.sysEngineIFormMapDAO = sysEngineIFormMapDAO;
	}

	public void setSysEngineIFormDAO(SysEngineIFormDAO sysEngineIFormDAO) {
		this.sysEngineIFormDAO = sysEngineIFormDAO;
	}

	public void setSysEngineMetadataMapDAO(SysEngineMetadataMapDAO sysEngineMetadataMapDAO) {
		this.sysEngineMetadataMapDAO = sysEngineMetadataMapDAO;
	}
}
