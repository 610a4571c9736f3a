/*
 * Manages the search conditions of a query engine. It renders an HTML select of form fields that
 * do not yet have a condition and builds grid JSON that describes the saved conditions with
 * display labels. It also adds, updates, deletes and reorders condition records. Main-form fields
 * come from the form's metadata map, each matched to the form's field map by name, while sub-form
 * fields come straight from each sub-form's field map. checkInField ties the select to saved
 * conditions by hiding any field whose entity name and field name already appear in a condition.
 */
package com.galnovan.core.engine.dem.service;

import com.galnovan.core.engine.dem.dao.SysDemEngineDAO;
import com.galnovan.core.engine.dem.dao.SysDemSearchDAO;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.dem.model.SysDemSearch;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormMapDAO;
import com.galnovan.core.engine.iform.dao.SysEngineSubformDAO;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.model.SysEngineSubform;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataMapDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.plugs.component.ConfigComponentModel;
import com.galnovan.core.engine.plugs.component.IFormUIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 查询条件配置service
 */
public class SysDemSearchService {

	private static final Log log = LogFactory.getLog(SysDemSearchService.class);

	private SysDemSearchDAO sysDemSearchDAO;

	private SysDemEngineDAO sysDemEngineDAO;

	private SysEngineMetadataDAO sysEngineMetadataDAO;

	private SysEngineMetadataMapDAO sysEngineMetadataMapDAO;

	/** 表单字段映射dao.*/
	private SysEngineIFormMapDAO sysEngineIFormMapDAO;

	/** 表单dao.*/
	private SysEngineIFormDAO sysEngineIFormDAO;

	/** 子表单的dao.*/
	private SysEngineSubformDAO sysEngineSubformDAO;

	/**
	 * 加载查询条件的model
	 * 
	 * @param id 搜索条件主键id
	 * @return SysDemSearch 添加查询条件的model
	 */
	public SysDemSearch loadFormSearchModel(Long id) {
		// Returns whatever the DAO finds for the id, which may be null.
		SysDemSearch model = sysDemSearchDAO.getModel(id);
		return model;
	}

	/**
	 * 加载表单字段
	 * 
	 * @param id 查询引擎id
	 * @return String 选择表单字段的select(html)
	 */
	public String getConditionStr(Long id) {
		// Returns an empty string when the engine, its form or the form's metadata cannot be
		// found.
		Long formid = null;

		SysDemEngine sde = sysDemEngineDAO.getModel(id);

		if (sde != null) {

			// 表单的id
			formid = sde.getFormid();

			StringBuffer html = new StringBuffer();

			// 当前表单的form_id
			SysEngineIform sysEngineIform = sysEngineIFormDAO.getSysEngineIformModel(formid);
			if (sysEngineIform == null) return "";
			SysEngineMetadata metadataModel = sysEngineMetadataDAO.getModel(sysEngineIform.getMetadataid());
			if (metadataModel == null) return "";
			sysEngineIFormMapDAO.getDataList(formid);
			// Each option value joins form id and field name with a bar, so form 12 and field
			// TITLE give "12|TITLE", and one submitted value identifies both.
			html.append("<select name=fieldName>").append("\n");
			html.append("<optgroup label=\"").append(sysEngineIform.getIformTitle()).append("\">").append("\n"); // 主表单

			Long metadataId = sysEngineIform.getMetadataid();
			if (metadataId != null) {
				List<SysEngineMetadataMap> semmList = sysEngineMetadataMapDAO.getDataList(metadataId);
				for (SysEngineMetadataMap semm : semmList) {
					// Only metadata fields that also have an entry in the form's field map become
					// options; a metadata field not placed on the form is left out.
					SysEngineIformMap sim = sysEngineIFormMapDAO.getModel(formid, semm.getFieldname());
					if (sim != null) {
						// checkInField reloads the engine's condition list for every candidate
						// field.
						if (!checkInField(id, sim, metadataModel)) {
							html.append("<option value='").append(sim.getIformId()).append("|").append(sim.getFieldName())
									.append("'>").append(sim.getFieldTitle()).append("</option>").append("\n");
						}
					}
				}
			}

			html.append("</optgroup>").append("\n");
			// Each sub-form gets its own optgroup labelled with the sub-form title, placed after
			// the main form's group.
			List<SysEngineSubform> subformList = sysEngineSubformDAO.getDataList(formid);

			// 子表单
			for (SysEngineSubform subFormModel : subformList) {
				html.append("<optgroup label=\"").append(subFormModel.getTitle()).append("\">").append("\n"); // 子表单

				Long subFormId = subFormModel.getSubformid();
				SysEngineIform sIform = sysEngineIFormDAO.getSysEngineIformModel(subFormId);
				if (sIform == null) {
					continue;
				}
				SysEngineMetadata sMetadataModel = sysEngineMetadataDAO.getModel(sIform.getMetadataid());
				// Sub-form fields are taken from the sub-form's field map in DAO order, without
				// the metadata filter used for the main form.
				List<SysEngineIformMap> sList = sysEngineIFormMapDAO.getDataList(sIform.getId());
				for (SysEngineIformMap sMapModel : sList) {
					if (!checkInField(id, sMapModel, sMetadataModel)) {
						html.append("<option value='").append(sMapModel.getIformId()).append("|")
								.append(sMapModel.getFieldName()).append("'>").append(sMapModel.getFieldTitle())
								.append("</option>").append("\n");
					}
				}
				html.append("</optgroup>").append("\n");
			}

			html.append("</select>").append("\n");
			return html.toString();
		} else {
			return "";
		}
	}

	/**
	 * 加载字段的json
	 * 
	 * @param id 查询引擎id
	 * @return String 字段列json
	 */
	public String loadDataJson(Long id) {
		Long formid = null;
		SysDemEngine sde = sysDemEngineDAO.getModel(id);
		if (sde != null) {

			// 表单的id
			formid = sde.getFormid();
			StringBuffer griddata = new StringBuffer();
			// This produces the same one-element array shape as the display grid,
			// [{"total":n,"rows":[...]}]. The method returns "" when the engine is missing.
			List<SysDemSearch> list = sysDemSearchDAO.getSearchConditionList(id);
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			Map<String, Object> total = new HashMap<String, Object>();
			total.put("total", list.size());

			for (SysDemSearch model : list) {
				Map<String, Object> item = new HashMap<String, Object>();

				item.put("ID", model.getId()); // id
				// A join type of "OR" is shown as 或者, and every other value is shown as 并且.
				if (model.getJoinType().equals("OR")) { // 连接类型
					item.put("JOINTYPE", "或者");
				} else {
					item.put("JOINTYPE", "并且");
				}

				// A source type that is null or "input" is shown as 录入条件, and any other value is
				// shown as URL传参.
				if (model.getSrcType() != null) { // 取值类型
					if (model.getSrcType().equals("input")) {
						item.put("SRC_TYPE", "录入条件");
					} else {
						item.put("SRC_TYPE", "URL传参");
					}
				} else {
					item.put("SRC_TYPE", "录入条件");
				}

				StringBuffer condition = new StringBuffer(); // 查询条件
				// For entity T, title Name and compare type "=" the text is "T[Name][=]查询参数". The
				// compare sign appears raw, not as its described name.
				condition.append(model.getEntityName()).append("[").append(model.getFieldTitle()).append("][")
						.append(model.getCompareType()).append("]查询参数"); // 搜索条件
				item.put("CONDITION", condition.toString());
				// A null display type is shown as 单行文本域. Otherwise the title comes from the UI
				// component registry, or "" when the type is not registered.
				if (model.getDisplayType() == null) { // 显示类型
					item.put("DISPLAY_TYPE", "单行文本域");
				} else {
					ConfigComponentModel ccModel = IFormUIFactory.getUIComponentModel(model.getDisplayType());
					if (ccModel != null) {
						item.put("DISPLAY_TYPE", ccModel.getTitle());
					} else {
						item.put("DISPLAY_TYPE", "");
					}
				}

				item.put("DISPLAY_ENUM", model.getDisplayEnum()); // 显示枚举类型

				// A null or 0 value is shown as 是, and any other value is shown as 否.
				if (model.getIsnull() == null) { // 是否为空
					item.put("ISNULL", "是");
				} else {
					if (model.getIsnull().longValue() == 0) {
						item.put("ISNULL", "是");
					} else {
						item.put("ISNULL", "否");
					}
				}

				item.put("DO", new StringBuilder("<a href='javascript:openMapModify(").append(model.getId())
						.append(")'><img src='iwork_img/icon/confg_16.gif' border='0'>设置</a>").toString()); // 操作
				rows.add(item);
			}
			total.put("rows", rows);
			JSONArray json = JSONArray.fromObject(total);
			griddata.append(json);
			return griddata.toString();
		} else {
			return "";
		}
	}

	/**
	 * 返回最大id
	 * 
	 * @return String SysDemSearch的最大id
	 */
	public String getMaxID() {
		return sysDemSearchDAO.getMaxID();
	}

	/**
	 * 添加条件记录
	 * 
	 * @param sysDemSearch 添加查询条件的model
	 * @param formId 表单id
	 */
	public void addItem(SysDemSearch sysDemSearch, Long formId) {
		// Nothing is saved when formId is null. The form field map entry is found by form id plus
		// the condition's field name, and its attributes are copied onto the new condition.
		if (formId != null) {
			SysEngineIformMap mapModel = sysEngineIFormMapDAO.getModel(formId, sysDemSearch.getFieldName());
			SysEngineIform sysEngineIform = sysEngineIFormDAO.getSysEngineIformModel(formId);
			SysEngineMetadata metadata = sysEngineMetadataDAO.getModel(sysEngineIform.getMetadataid());
			sysDemSearch.setEntityName(metadata.getEntityname()); // 表名称
			sysDemSearch.setInputHeight(mapModel.getInputHeight()); // 如果是文本域，则有高度
			sysDemSearch.setInputWidth(mapModel.getInputWidth()); // 如果是文本域，则有宽度
			sysDemSearch.setFieldTitle(mapModel.getFieldTitle()); // 字段标题
			sysDemSearch.setFieldId(mapModel.getId()); // 字段主键
			// The initial order index is the form field map id, and the compare type always starts
			// as "=" until update changes it.
			sysDemSearch.setOrderindex(mapModel.getId()); // 字段排序
			// 比较符号
			sysDemSearch.setCompareType("=");
			sysDemSearch.setFieldDefault(mapModel.getFieldDefault());
			sysDemSearchDAO.add(sysDemSearch);
		}

	}

	/**
	 * 更新搜索条件
	 * 
	 * @param temp 窗口弹出时的搜索条件model
	 */
	public void update(SysDemSearch temp) {
		Long id = temp.getId();
		// Only the editable attributes below are copied from temp onto the stored record. The
		// entity name, field name and field id keep their stored values.
		SysDemSearch model = sysDemSearchDAO.getModel(id);
		model.setCompareType(temp.getCompareType());
		// A record with no order index is given its own id, so it has a position before the update
		// is saved.
		if (model.getOrderindex() == null) {
			model.setOrderindex(id);
		}
		model.setDisplayEnum(temp.getDisplayEnum());
		model.setDisplayType(temp.getDisplayType());
		model.setInputHeight(temp.getInputHeight());
		model.setInputWidth(temp.getInputWidth());
		model.setFieldTitle(temp.getFieldTitle());
		model.setJoinType(temp.getJoinType());
		model.setIsnull(temp.getIsnull());
		model.setSrcType(temp.getSrcType());
		model.setFieldDefault(temp.getFieldDefault());
		sysDemSearchDAO.update(model);
	}

	public void delete(String ids) {
		// Empty pieces, including the one produced by an empty ids string, are skipped. A
		// non-numeric piece throws NumberFormatException after earlier deletes have run, and ids
		// with no stored record are passed over.
		String[] id = ids.split(",");
		for (String idText : id) {
			if (!idText.equals("")) {
				SysDemSearch model = sysDemSearchDAO.getModel(new Long(idText));
				if (model != null) {
					sysDemSearchDAO.delete(model);
				}
			}
		}
	}

	/**
	 * 获取条件标识的描述
	 * 
	 * @param sign 条件标识
	 * @return String 条件描述
	 */
	private String getSignFunction(String sign) {
		// Maps a compare sign to its descriptive name by exact, case-sensitive match, so "LIKE" is
		// not matched. Any sign not listed gives "".
		String name = "";
		if (sign.equals("=")) {
			name = "等于";
		} else if (sign.equals(">")) {
			name = "大于";
		} else if (sign.equals("<")) {
			name = "小于";
		} else if (sign.equals(">=")) {
			name = "大于等于";
		} else if (sign.equals("<=")) {
			name = "小于等于";
		} else if (sign.equals("like")) {
			name = "包含于";
		}
		return name;
	}

	/**
	 * 校验重复的查询条件
	 * 
	 * @param demId 查询引擎id
	 * @param map 表单map属性
	 * @param metadataModel 元数据model
	 * @return boolean 重复字段是否存在
	 */
	private boolean checkInField(Long demId, SysEngineIformMap map, SysEngineMetadata metadataModel) {
		// Returns true only when a saved condition of this engine has both the same entity name
		// and the same field name. A field of the same name under a different entity is therefore
		// not treated as a duplicate. A null map or form id gives false.
		boolean flag = false;
		if (map != null && map.getIformId() != null) {
			List<SysDemSearch> selectlist = sysDemSearchDAO.getSearchConditionList(demId);
			for (SysDemSearch searchModel : selectlist) {
				if (searchModel.getEntityName().equals(metadataModel.getEntityname())) {
					if (searchModel.getFieldName().equals(map.getFieldName())) {
						flag = true;
						break;
					}
				}
			}
			return flag;
		}
		return false;
	}

	/**
	 * 向上移动一条记录
	 * 
	 * @param demId 查询引擎id
	 * @param formid 表单id
	 * @param id 搜索条件主键id
	 */
	public void moveUp(Long demId, Long formid, Long id) {
		// Each move method passes a fixed direction keyword (up, down, bottom or top) to the DAO,
		// and the DAO does the reordering.
		sysDemSearchDAO.updateOrderIndex("up", demId, id);
	}

	/**
	 * 向下移动一条记录
	 * 
	 * @param demId 查询引擎id
	 * @param formid 表单id
	 * @param id 搜索条件主键id
	 */
	public void moveDown(Long demId, Long formid, Long id) {
		sysDemSearchDAO.updateOrderIndex("down", demId, id);

	}

	/**
	 * 移动到底部
	 * 
	 * @param demId 查询引擎id
	 * @param formid 表单id
	 * @param id 搜索条件主键id
	 */
	public void moveLast(Long demId, Long formid, Long id) {
		sysDemSearchDAO.updateOrderIndex("bottom", demId, id);

	}

	/**
	 * 移动到顶部
	 * 
	 * @param demId 查询引擎id
	 * @param formid 表单id
	 * @param id 搜索条件主键id
	 */
	public void moveFirst(Long demId, Long formid, Long id) {
		sysDemSearchDAO.updateOrderIndex("top", demId, id);
	}

	public void setSysEngineMetadataDAO(SysEngineMetadataDAO sysEngineMetadataDAO) {
		this.sysEngineMetadataDAO = sysEngineMetadataDAO;
	}

	public void setSysEngineIFormMapDAO(SysEngineIFormMapDAO sysEngineIFormMapDAO) {
		this.sysEngineIFormMapDAO = sysEngineIFormMapDAO;
	}

	public void setSysEngineMetadataMapDAO(SysEngineMetadataMapDAO sysEngineMetadataMapDAO) {
		this.sysEngineMetadataMapDAO = sysEngineMetadataMapDAO;
	}

	/**
	 * 注入表单的dao.
	 * 
	 * @param sysEngineIFormDAO
	 */
	public void setSysEngineIFormDAO(SysEngineIFormDAO sysEngineIFormDAO) {
		this.sysEngineIFormDAO = sysEngineIFormDAO;
	}

	/**
	 * 注入子表单的dao.
	 * 
	 * @param sysEngineSubformDAO
	 */
	public void setSysEngineSubformDAO(SysEngineSubformDAO sysEngineSubformDAO) {
		this.sysEngineSubformDAO = sysEngineSubformDAO;
	}

	/**
	 * 注入查询条件的dao.
	 * 
	 * @param sysDemSearchDAO
	 */
	public void setSysDemSearchDAO(SysDemSearchDAO sysDemSearchDAO) {
		this.sysDemSearchDAO = sysDemSearchDAO;
	}

	public void setSysDemEngineDAO(SysDemEngineDAO sysDemEngineDAO) {
		this.sysDemEngineDAO = sysDemEngineDAO;
	}

	public SysDemEngineDAO getSysDemEngineDAO() {
		return sysDemEngineDAO;
	}
}
