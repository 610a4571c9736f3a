/*
 * Manages the columns a query engine (identified by demId) shows. It builds grid JSON of the saved
 * display records and tree-node JSON of the fields that can be chosen. It also saves, deletes and
 * reorders display records. Field lookups follow one chain: the engine record gives a form id, the
 * form gives a metadata id, and the metadata map DAO lists that metadata's fields. Each DAO is
 * injected through its setter and must be set before any method that uses it runs.
 */
package com.galnovan.core.engine.dem.service;

import com.galnovan.core.engine.dem.dao.SysDemDisplayDAO;
import com.galnovan.core.engine.dem.dao.SysDemEngineDAO;
import com.galnovan.core.engine.dem.model.SysDemDisplay;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormMapDAO;
import com.galnovan.core.engine.iform.dao.SysEngineSubformDAO;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataMapDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysDemDisplayService {

	private static final Log log = LogFactory.getLog(SysDemDisplayService.class);

	private SysDemDisplayDAO sysDemDisplayDAO;

	private SysDemEngineDAO sysDemEngineDAO;

	private SysEngineMetadataDAO sysEngineMetadataDAO;

	private SysEngineMetadataMapDAO sysEngineMetadataMapDAO;

	/** 表单字段映射dao.*/
	private SysEngineIFormMapDAO sysEngineIFormMapDAO;

	/** 表单dao.*/
	private SysEngineIFormDAO sysEngineIFormDAO;

	/**
	 * 子表单dao.
	 */
	private SysEngineSubformDAO sysEngineSubformDAO;

	/**
	 * 获取首页的json数据
	 * 
	 * @param demId 查询引擎id
	 * @return String json
	 */
	public String getIndexJson(Long demId) {
		// The single map holding "total" and "rows" is wrapped in a JSONArray, so the result is a
		// one-element array such as [{"total":2,"rows":[...]}] rather than a bare object.
		StringBuffer griddata = new StringBuffer();

		List<SysDemDisplay> list = sysDemDisplayDAO.getDataList(demId);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		Map<String, Object> total = new HashMap<String, Object>();
		// The total is the size of the list the DAO returned, so it always equals the number of
		// rows built below.
		total.put("total", list.size());
		for (SysDemDisplay model : list) {
			Map<String, Object> item = new HashMap<String, Object>();

			item.put("ID", model.getId());
			item.put("TITLE", model.getTitle());
			item.put("FIELD_NAME", model.getFieldName());
			item.put("WIDTH", model.getWidth());
			item.put("IS_DISPLAY", model.getIsDisplay());

			// The DO column carries ready-made HTML. For a record with id 7 the link calls the
			// page script as javascript:openMapModify(7).
			item.put("DO", new StringBuilder("<a href='javascript:openMapModify(").append(model.getId())
					.append(")'><img src='iwork_img/icon/confg_16.gif' border='0'>设置</a>").toString());
			rows.add(item);
		}
		total.put("rows", rows);
		JSONArray json = JSONArray.fromObject(total);
		griddata.append(json);
		return griddata.toString();
	}

	/**
	 * 加载表单字段
	 * 
	 * @param demId 查询引擎id
	 * @return String 表单字段json
	 */
	public String getFieldJson(Long demId) {

		StringBuffer jsonHtml = new StringBuffer();

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

		// When no engine matches demId, items stays empty and the method returns the JSON text
		// "[]".
		SysDemEngine model = sysDemEngineDAO.getModel(demId);

		if (model != null) {
			// 当前表单的form_id
			Long formid = model.getFormid();

			// 表单
			SysEngineIform formModel = sysEngineIFormDAO.getSysEngineIformModel(formid);
			Long metadataId = formModel.getMetadataid();
			SysEngineMetadata metadataModel = sysEngineMetadataDAO.getModel(metadataId);
			// Fields are listed only when the form has a metadata id; otherwise the result is also
			// "[]".
			if (metadataId != null) {
				List<SysEngineMetadataMap> list = sysEngineMetadataMapDAO.getDataList(metadataId);
				for (SysEngineMetadataMap semm : list) {
					Map<String, Object> item = new HashMap<String, Object>();
					// Each metadata field becomes a tree node of type "field" with fixed icon
					// paths, and each node repeats the metadata's entity name.
					item.put("id", semm.getId());
					item.put("name", semm.getFieldtitle());
					item.put("fieldname", semm.getFieldname());
					item.put("metadataid", semm.getMetadataid());
					item.put("entityname", metadataModel.getEntityname());
					item.put("iconOpen", "iwork_img/package_add.png");
					item.put("iconClose", "iwork_img/package_delete.png");
					item.put("icon", "iwork_img/page_white_wrench.png");
					item.put("type", "field");
					items.add(item);
				}
			}
		}

		JSONArray json = JSONArray.fromObject(items);
		jsonHtml.append(json);
		return jsonHtml.toString();
	}

	/**
	 * Wraps each saved display field name in single quotes, so NAME becomes 'NAME'; with no
	 * display records the list is empty.
	 */
	public List<String> getfieldsChoosenList(Long demId) {
		List<String> fieldlist = new ArrayList<String>();
		List<SysDemDisplay> list = sysDemDisplayDAO.getDataList(demId);
		for (SysDemDisplay model : list) {
			fieldlist.add(new StringBuilder("'").append(model.getFieldName()).append("'").toString()); // 字段
		}
		return fieldlist;
	}

	/**
	 * 添加显示字段信息
	 * 
	 * @param demId 查询引擎id
	 * @param fieldNames 字段信息
	 */
	public void addDisplayItem(Long demId, String fieldNames) {
		// 引擎关联表单主键
		SysDemEngine model = sysDemEngineDAO.getModel(demId);
		if (model != null) {
			// 当前表单的form_id
			Long formid = model.getFormid();

			// 表单
			SysEngineIform formModel = sysEngineIFormDAO.getSysEngineIformModel(formid);
			Long metadataId = formModel.getMetadataid();
			sysEngineMetadataDAO.getModel(metadataId);
			// The names are split on commas, so "A,,B" gives A, an empty entry and B. Blank
			// entries are skipped below, and a match is exact and untrimmed, so " B" does not
			// match B.
			String[] fieldName = fieldNames.split(",");
			if (metadataId != null) {
				List<SysEngineMetadataMap> list = sysEngineMetadataMapDAO.getDataList(metadataId);
				// Records are saved in metadata field order, not in the order the names were
				// given. A name repeated in fieldNames saves one record per repetition, and
				// existing display records are not consulted here.
				for (SysEngineMetadataMap semm : list) {
					if (fieldName.length > 0) {
						for (String str : fieldName) {
							if (!str.trim().equals("") && str.equals(semm.getFieldname())) {

								SysDemDisplay sdd = new SysDemDisplay();
								sdd.setFieldName(semm.getFieldname());
								// Every added field starts visible (IsDisplay 1).
								sdd.setIsDisplay(new Long(1));
								sdd.setTitle(semm.getFieldtitle());
								// A metadata width of null or 0 becomes 100, so displaywidth 0
								// gives width 100, while 80 stays 80.
								if (semm.getDisplaywidth() == null || semm.getDisplaywidth().equals(new Long(0))) {
									sdd.setWidth(new Long(100));
								} else {
									sdd.setWidth(semm.getDisplaywidth());
								}
								sdd.setDemId(demId);
								sysDemDisplayDAO.save(sdd);

							}
						}
					}
				}
			}
		}
	}

	/**
	 * 删除显示字段信息
	 * 
	 * @param ids 显示字段主键id
	 * @return String 提示信息
	 */
	public String del(String ids) {
		String msg = "";
		// An empty ids string deletes nothing. Otherwise each non-empty piece is parsed with new
		// Long, so a non-numeric piece throws NumberFormatException after earlier pieces were
		// already deleted.
		if (!"".equals(ids)) {
			String[] id = ids.split(",");
			for (String str : id) {
				if (!str.equals("")) {
					SysDemDisplay sdd = sysDemDisplayDAO.getModel(new Long(str));
					// An id with no stored record is passed over without error.
					if (sdd != null) {
						sysDemDisplayDAO.delete(sdd);
					}

				}
			}
			return msg;

		}

		return msg;
	}

	/**
	 * 移动显示字段
	 * 
	 * @param type 移动类型 top:到first,up:向上移动一项,down:向下移动一项,bottom:到last
	 * @param demId 查询引擎id
	 * @param id 显示字段主键id
	 */
	public void move(String type, Long demId, Long id) {
		// Ordering is done entirely by the DAO. The type must be one of the keywords top, up, down
		// or bottom.
		sysDemDisplayDAO.updateOrderIndex(type, demId, id);
	}

	/**
	 * 显示字段dao
	 * 
	 * @return SysDemDisplayDAO
	 */
	public SysDemDisplayDAO getSysDemDisplayDAO() {
		return sysDemDisplayDAO;
	}

	public void setSysDemDisplayDAO(SysDemDisplayDAO sysDemDisplayDAO) {
		this.sysDemDisplayDAO = sysDemDisplayDAO;
	}

	public SysDemEngineDAO getSysDemEngineDAO() {
		return sysDemEngineDAO;
	}

	public void setSysDemEngineDAO(SysDemEngineDAO sysDemEngineDAO) {
		this.sysDemEngineDAO = sysDemEngineDAO;
	}

	public SysEngineMetadataDAO getSysEngineMetadataDAO() {
		return sysEngineMetadataDAO;
	}

	public void setSysEngineMetadataDAO(SysEngineMetadataDAO sysEngineMetadataDAO) {
		this.sysEngineMetadataDAO = sysEngineMetadataDAO;
	}

	public SysEngineMetadataMapDAO getSysEngineMetadataMapDAO() {
		return sysEngineMetadataMapDAO;
	}

	public void setSysEngineMetadataMapDAO(SysEngineMetadataMapDAO sysEngineMetadataMapDAO) {
		this.sysEngineMetadataMapDAO = sysEngineMetadataMapDAO;
	}

	public SysEngineIFormMapDAO getSysEngineIFormMapDAO() {
		return sysEngineIFormMapDAO;
	}

	public void setSysEngineIFormMapDAO(SysEngineIFormMapDAO sysEngineIFormMapDAO) {
		this.sysEngineIFormMapDAO = sysEngineIFormMapDAO;
	}

	public SysEngineIFormDAO getSysEngineIFormDAO() {
		return sysEngineIFormDAO;
	}

	public void setSysEngineIFormDAO(SysEngineIFormDAO sysEngineIFormDAO) {
		this.sysEngineIFormDAO = sysEngineIFormDAO;
	}

	/**
	 * 获取子表单dao.
	 * 
	 * @return the sysEngineSubformDAO
	 */
	public SysEngineSubformDAO getSysEngineSubformDAO() {
		return sysEngineSubformDAO;
	}

	/**
	 * 注入子表单dao.
	 * 
	 * @param sysEngineSubformDAO
	 */
	public void setSysEngineSubformDAO(SysEngineSubformDAO sysEngineSubformDAO) {
		this.sysEngineSubformDAO = sysEngineSubformDAO;
	}

}
