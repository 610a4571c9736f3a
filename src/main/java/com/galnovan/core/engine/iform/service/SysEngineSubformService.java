/*
 * Manages detail sub-tables, which attach one form to another as a grid, and serves their row
 * data. Each SysEngineSubform links a parent form (iformId) to a child form (subformid) under a
 * key made unique within the parent by createSubFormKey, and initSubModel supplies defaults before
 * save. getSubFormDataJson follows subform to child form to its metadata to find the table name,
 * then counts and pages the rows through the subform DAO. The five collaborators are injected
 * through setters, and each method uses the ones it needs without a null check.
 */
package com.galnovan.core.engine.iform.service;

import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormMapDAO;
import com.galnovan.core.engine.iform.dao.SysEngineSubformDAO;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.model.SysEngineSubform;
import com.galnovan.core.engine.iform.util.Page;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.service.SysEngineMetadataService;
import com.galnovan.plugs.dictionary.model.SysDictionaryBaseinfo;
import com.galnovan.plugs.dictionary.service.SysDictionaryDesignService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 表单子表设计：把另一个表单作为明细子表加到表单上，及子表数据的查询
 *
 */
public class SysEngineSubformService {
	private SysEngineSubformDAO sysEngineSubformDAO;
	private SysEngineIFormDAO sysEngineIFormDAO;
	private SysEngineIFormMapDAO sysEngineIFormMapDAO;
	private SysEngineMetadataDAO sysEngineMetadataDAO;
	/**
	 * Only getDictionaryList uses this service.
	 */
	private SysDictionaryDesignService sysDictionaryDesignService;

	/**
	 * 表单的数据字典，供子表选择
	 * @param formid
	 * @return
	 */
	public List<SysDictionaryBaseinfo> getDictionaryList(Long formid) {
		return sysDictionaryDesignService.getDirBaseInfoList(formid);
	}

	/**
	 * 新子表的默认设置
	 * @param formid 主表单ID
	 * @return
	 */
	public SysEngineSubform initSubModel(Long formid) {
		// Fills only the parent form id and the flag defaults, leaving title, subtablekey and
		// subformid for the caller; add, delete and save are set to 1, copy, Excel import and
		// export, resize and fixed rows to 0, and height to 200.
		SysEngineSubform model = new SysEngineSubform();
		model.setIformId(formid);
		model.setType(new Long(0));
		model.setHeight(new Long(200));
		model.setFixedrow(new Long(0));
		model.setAutowidth(new Long(1));
		model.setIsResize(new Long(0));
		model.setExcelImp(new Long(0));
		model.setExcelExp(new Long(0));
		model.setIsCopy(new Long(0));
		model.setIsAdd(new Long(1));
		model.setIsDel(new Long(1));
		model.setIsSave(new Long(1));
		return model;
	}

	public SysEngineSubform getSysEngineSubform(Long id) {
		return sysEngineSubformDAO.getModel(id);
	}

	/**
	 * 一个实例的子表数据，按页取
	 * @param subformid 子表ID(SysEngineSubform)
	 * @param subformkey 子表key
	 * @param instanceid 实例ID
	 * @param page 翻页参数，未指定排序时按子表设置的排序列
	 * @return 含一个对象{page,total,records,rows}的JSON数组
	 * @throws Exception
	 */
	public String getSubFormDataJson(Long subformid, String subformkey, Long instanceid, Page page) throws Exception {
		// These defaults let the JSON still carry all four keys, with empty rows, when the subform
		// is missing, the key does not match or the child form has no metadata.
		Map<String, Object> data = new HashMap<String, Object>();
		List rows = new ArrayList();
		SysEngineSubform subform = sysEngineSubformDAO.getModel(subformid);
		// The key passed in must equal the stored subtablekey; otherwise no query runs and an
		// empty result is returned.
		if (subform != null && subformkey.equals(subform.getSubtablekey())) {
			SysEngineIform subIform = sysEngineIFormDAO.getSysEngineIformModel(subform.getSubformid());
			SysEngineMetadata metadata = subIform == null ? null : sysEngineMetadataDAO.getModel(subIform.getMetadataid());
			if (metadata != null) {
				List<SysEngineIformMap> mapList = sysEngineIFormMapDAO.getDataList(subIform.getId());
				String orderby = page.getOrderBy();
				// An explicit sort from the request wins, and only a null or empty orderBy falls
				// back to the subform setting: column NAME with type desc gives "NAME desc", and a
				// null type gives "NAME " with a trailing space.
				if ((orderby == null || "".equals(orderby)) && subform.getOrderColumn() != null) {
					orderby = subform.getOrderColumn() + " " + (subform.getOrderType() == null ? "" : subform.getOrderType());
				}
				// The total is stored on the page before the row query, so getTotalPages below
				// reflects it; rows are fetched with pageSize and getFirst, e.g. page 3 of size 20
				// starts at row 40.
				page.setTotalCount(sysEngineSubformDAO.getSubFormDataSize(subIform, mapList, metadata.getEntityname(), instanceid));
				rows = sysEngineSubformDAO.getSubFormDataList(subIform, mapList, metadata.getEntityname(), instanceid,
						page.getPageSize(), page.getFirst(), orderby);
			}
		}
		// page echoes the requested pageNo as is, while total is derived from totalCount, e.g. 45
		// records at 20 per page gives 3.
		data.put("page", page.getPageNo());
		data.put("total", page.getTotalPages());
		data.put("records", page.getTotalCount());
		data.put("rows", rows);
		// JSONArray wraps the single map, so the client receives a one-element array rather than a
		// bare object.
		return JSONArray.fromObject(data).toString();
	}

	/**
	 * 表单的子表列表
	 * @param formid
	 * @return JSON数组
	 */
	public String getSubTableList(Long formid) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (SysEngineSubform subform : sysEngineSubformDAO.getDataList(formid)) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("id", subform.getId());
			row.put("title", subform.getTitle());
			row.put("subtablekey", subform.getSubtablekey());
			row.put("subformid", subform.getSubformid());
			// The child form is looked up once per subform row; a missing child form gives an
			// empty subformTitle instead of dropping the row.
			SysEngineIform subIform = sysEngineIFormDAO.getSysEngineIformModel(subform.getSubformid());
			row.put("subformTitle", subIform == null ? "" : subIform.getIformTitle());
			row.put("type", subform.getType());
			row.put("orderindex", subform.getOrderindex());
			rows.add(row);
		}
		return JSONArray.fromObject(rows).toString();
	}

	public void save(SysEngineSubform model) {
		sysEngineSubformDAO.save(model);
	}

	public void update(SysEngineSubform model) {
		sysEngineSubformDAO.update(model);
	}

	public void delete(Long id) {
		// Loading first means an unknown id is ignored rather than handed to the DAO.
		SysEngineSubform model = sysEngineSubformDAO.getModel(id);
		if (model != null) {
			sysEngineSubformDAO.delete(model);
		}
	}

	/**
	 * 按子表标题生成子表key：SUB_加标题的拼音首字母，与表单上已有的子表重名时后缀序号
	 * @param formid
	 * @param title
	 * @return
	 */
	public String createSubFormKey(Long formid, String title) {
		String name = "SUB_" + SysEngineMetadataService.getInitials(title);
		String key = name;
		// Appends 1, 2 and so on until no subform of this form uses the key: if SUB_X and SUB_X1
		// are taken, the result is SUB_X2. The check is scoped by formid only.
		for (int i = 1; sysEngineSubformDAO.getModel(formid, key) != null; i++) {
			key = name + i;
		}
		return key;
	}

	public SysEngineSubformDAO getSysEngineSubformDAO() {
		return sysEngineSubformDAO;
	}

	public void setSysEngineSubformDAO(SysEngineSubformDAO sysEngineSubformDAO) {
		this.sysEngineSubformDAO = sysEngineSubformDAO;
	}

	public void setSysEngineIFormDAO(SysEngineIFormDAO sysEngineIFormDAO) {
		this.sysEngineIFormDAO = sysEngineIFormDAO;
	}

	public void setSysEngineIFormMapDAO(SysEngineIFormMapDAO sysEngineIFormMapDAO) {
		this.sysEngineIFormMapDAO = sysEngineIFormMapDAO;
	}

	public void setSysEngineMetadataDAO(SysEngineMetadataDAO sysEngineMetadataDAO) {
		this.sysEngineMetadataDAO = sysEngineMetadataDAO;
	}

	public void setSysDictionaryDesignService(SysDictionaryDesignService sysDictionaryDesignService) {
		this.sysDictionaryDesignService = sysDictionaryDesignService;
	}
}
