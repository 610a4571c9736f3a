/*
 * Backs the design screens for a custom form's field mappings as a Struts2 action. Request
 * parameters reach fields such as formid, id, ids, mapid and model through the public setters.
 * Each action method then calls the two injected services and either leaves results in fields for
 * the view named by the returned string, or writes text straight to the response and returns null
 * or void. A mapping is edited by loading it with loadMapObject, stepping with backMap and
 * nextMap, and persisting with addMapInfo or updateMapInfo, while the move methods reorder
 * mappings within one form.
 */
package com.galnovan.core.engine.iform.action;

import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.service.SysEngineIFormMapService;
import com.galnovan.core.engine.iform.service.SysEngineIFormService;
import com.galnovan.core.engine.plugs.component.ConfigComponentModel;
import com.galnovan.core.engine.plugs.component.IFormUIFactory;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述：自定表单数据字段处理Action
 * 
 * 应用范围：工作流表单引擎设计功能
 * 
 */
@SuppressWarnings("serial")
public class SysEngineIFormMapAction extends ActionSupport {

	private static final Logger logger = LoggerFactory
			.getLogger(SysEngineIFormMapAction.class);

	/**
	 * Both services arrive through their setters, so the container must inject them before any
	 * method that calls them runs.
	 */
	private SysEngineIFormMapService sysEngineIFormMapService; // 注入service
	private SysEngineIFormService sysEngineIFormService; // 自定义表单service
	// 界面迭代核心对象
	protected Collection availableItems;
	// 表单ID
	protected Long formid;
	// 字段名称
	private String fieldName;
	// 标题
	protected String formTitle;
	// 显示名称
	protected String displayTypeName;
	// 表单列表Map对象
	protected String maplist;
	// Struts2 自动填充模型类,来处理请求
	protected SysEngineIformMap model;
	// 表单对象
	protected SysEngineIform sysEngineIform;
	// 界面风格stylemap对象
	protected SysEngineIformMap iformStyleMap;
	// 对象ID
	protected Long id;
	// IDS逗号隔开
	protected String ids;
	// 表单映射ID
	protected Long mapid;
	// 提示信息
	protected String tipInfo;
	// 每列的值， 包含去左边数据和右边
	protected String fromdata;
	// 下拉类表
	protected String selected;
	//元数据类型（区分标准字段、附加字段、机构设置字段）
	protected String metadataType;

	/**
	 * 功能描述：添加map
	 * 
	 * @return "success"
	 */
	public String addMap() {
		// The new mapping has no id, so when this model comes back to addMapInfo it takes the save
		// branch rather than update.
		model = new SysEngineIformMap();
		model.setIformId(formid);
		return "success";
	}

	/**
	 * 功能描述：显示框架
	 * 
	 * @return "success"
	 */
	public String showframe() {
		return "success";
	}

	/**
	 * 功能描述：输出字段树JSON
	 */
	public void treeJson() {
		// Writes the service's JSON directly and returns void, so no result view is rendered.
		String json = sysEngineIFormMapService.getTreeJson(formid);
		ResponseUtil.write(json);
	}

	/**
	 * 功能描述：
	 * 
	 * @return "tablist"
	 */
	public String tablist() {
		return "tablist";
	}

	/**
	 * 功能描述：
	 * 
	 * @return "baseinfo"
	 */
	public String baseinfo() {
		if (formid != null && !"".equals(formid)) {
			// Fills sysEngineIform for the baseinfo view; when formid is null the field keeps
			// whatever the request populated.
			sysEngineIform = sysEngineIFormService.getModel(new Long(formid));
		}
		return "baseinfo";
	}

	/**
	 * 功能描述：显示详细描述
	 * 
	 * @return "success"
	 */
	public String showDisplayMemo() {
		return "success";
	}

	/**
	 * 功能描述：
	 * 
	 * @return "index"
	 */
	public String index() throws Exception {

		if (formid != null) {
			// index and subgrid do identical work and both return "index"; getModel must return a
			// form here because its title is read at once.
			sysEngineIform = sysEngineIFormService.getModel(new Long(formid));
			setFormTitle(sysEngineIform.getIformTitle());// 设置标题
			availableItems = sysEngineIFormMapService.getMapList(new Long(formid));
		}
		return "index";
	}

	/**
	 * 功能描述：
	 * 
	 * @return "index"
	 */
	public String subgrid() throws Exception {

		if (formid != null) {
			sysEngineIform = sysEngineIFormService.getModel(new Long(formid));
			setFormTitle(sysEngineIform.getIformTitle());// 设置标题
			availableItems = sysEngineIFormMapService.getMapList(new Long(formid));
		}
		return "index";
	}

	/**
	 * 功能描述：加载字段数据，去掉外层方括号
	 * 
	 * @return "formgrid"
	 */
	@SuppressWarnings("all")
	public String load() {
		if (formid != null) {
			String fromdata = sysEngineIFormMapService
					.getDataList(new Long(formid));
			// Keeps the text between the first character and the last ']', so "[{a},{b}]" becomes
			// "{a},{b}"; the service result must contain a ']' after its first character.
			fromdata = fromdata.substring(1, fromdata.lastIndexOf("]"));
			setFromdata(fromdata);
		}
		return "formgrid";
	}

	/**
	 * 功能描述：删除ids中的字段
	 */
	public void removeItem() {
		String msg = "";
		if (ids != null) {
			// The whole comma-separated ids string goes to the service; the response body is
			// "success" when ids was given and empty otherwise.
			sysEngineIFormMapService.delete(ids);
			msg = "success";
		}
		ResponseUtil.write(msg);
	}

	/**
	 * 功能描述：行迭代保存
	 * 
	 * @return "success"
	 */
	public String saveBaseInfo() {
		// Relies on Struts having filled sysEngineIform from the request; copying its id into
		// formid lets the returned view reopen the same form.
		SysEngineIform model = getSysEngineIform();
		setFormid(model.getId());
		sysEngineIFormService.update(model);

		return "success";
	}

	@SuppressWarnings({ "static-access", "rawtypes" })
	public String loadMapObject() {
		// Lookup prefers form id plus field name, then the mapping id alone; with neither, model
		// keeps whatever Struts populated, and a null model yields "error".
		if ((formid != null & fieldName != null)) {
			model = sysEngineIFormMapService.getSysEngineIformMap(formid,
					fieldName);
		} else if (id != null && !"".equals(id)) {
			model = sysEngineIFormMapService.getSysEngineIformMap(id);
		}
		if (model != null) {
			//获得元数据类别
			setMetadataType(metadataType);
			String compKey = model.getDisplayType();
			//获取界面设置类型
			ConfigComponentModel ccm = IFormUIFactory.getUIComponentModel(compKey);
			if(ccm != null){
				displayTypeName = ccm.getTitle();
			}
			
			return "success";
		}
		return "error";
	}

	/**
	 * 功能描述：上一个
	 * 
	 * @return "success"
	 */
	public String backMap() {
		
		if (model != null && model.getIformId() != null && model.getId() != null) {
			// Fetches the mapping before the current one within the same form; when none exists,
			// model stays put and tipInfo carries the boundary message instead.
			SysEngineIformMap tmp = sysEngineIFormMapService.getSysEngineIFormMapDAO().getBackMapModel(model.getIformId(), model.getId());
			if (tmp != null) {
				this.tipInfo = "";
				this.model = tmp;
			} else {
				this.tipInfo = "已经到第一个了";
			}
			// Read after the possible swap, so the display name always describes the mapping now
			// shown, whether it moved or not.
			String compKey = model.getDisplayType();
			if (compKey != null) {			
				ConfigComponentModel ccm = IFormUIFactory.getUIComponentModel(compKey);
				if(ccm != null){
					displayTypeName = ccm.getTitle();
				}
			}else{
				// A mapping with no display type clears the name, so a previous mapping's title is
				// not carried over.
				displayTypeName = "";
			}
		}
			return "success";
	}
	
	/**
	 * 功能描述：下一个
	 * 
	 * @return "success"
	 */
	public String nextMap() {
		
		if (model != null && model.getIformId() != null && model.getId() != null) {
			// Mirror of backMap, asking for the following mapping in the same form and using the
			// end-of-list message when none exists.
			SysEngineIformMap tmp = sysEngineIFormMapService.getSysEngineIFormMapDAO().getNextMapModel(model.getIformId(), model.getId());
			if (tmp != null) {
				this.tipInfo = "";
				this.model = tmp;
			} else {
				this.tipInfo = "已经到末尾了";
			}
			String compKey = model.getDisplayType();
			if (compKey != null) {			
				ConfigComponentModel ccm = IFormUIFactory.getUIComponentModel(compKey);
				if(ccm != null){
					displayTypeName = ccm.getTitle();
				}
			}else{
				displayTypeName = "";
			}
		}
		return "success";
	}

	/**
	 * 功能描述：加载mapInfo
	 */
	@SuppressWarnings("all")
	public String loadMapInfo() {
		if (this.id != null) {
			// Same bracket stripping as load, e.g. "[{x}]" gives "{x}", but the text goes straight
			// to the response and null tells Struts to render nothing.
			String fromdata = sysEngineIFormMapService.loadMapInfo(this.id);
			fromdata = fromdata.substring(1, fromdata.lastIndexOf("]"));
			ResponseUtil.write(fromdata);
		}
		return null;
	}

	/**
	 * 功能描述：加载DisplayType内容
	 */
	@SuppressWarnings("all")
	public String loadDisplayTypeTree() {
		String json = sysEngineIFormMapService.loadFormMapDisplayTypeJSON();
		ResponseUtil.write(json);
		return null;
	}

	/**
	 * 功能描述：添加MapInfo信息
	 * 
	 * @return "success"
	 */
	public String addMapInfo() {
		if (model != null) {
			// The presence of an id chooses update over save, so models created by addMap are
			// inserted and reloaded ones are overwritten.
			if (model.getId() != null) {
				sysEngineIFormMapService.update(model);
			} else {
				sysEngineIFormMapService.save(model);
			}
		}
		// formid is taken from the mapping so the success view returns to its parent form.
		formid = model.getIformId();
		return "success";
	}

	/**
	 * 功能描述：更新mapinfo
	 * 
	 * @return "success"
	 */
	public String updateMapInfo() {
		// Unlike addMapInfo, a model without an id is neither saved nor updated here.
		if (model != null && model.getId() != null) {
			sysEngineIFormMapService.update(model);
		}
		formid = model.getIformId();
		return "success";
	}

	public String remove() {
		if (this.ids != null) {
			// Same service delete as removeItem, but it hands control to a view instead of writing
			// a status string.
			sysEngineIFormMapService.delete(ids);
		}
		return "success";
	}
	
	/**
	 * 功能描述：上移一条记录，排在它前面的记录下移一条
	 */
	public String moveUp() {
		// mapid names the record to move and formid limits the reordering to its form; "ok" is
		// written even when formid is missing and nothing moves.
		Long id = getMapid();
		if ((getFormid()) != null) {
			this.sysEngineIFormMapService.moveUp(formid, id);
		}
		ResponseUtil.write("ok");
		return null;
	}

	/**
	 * 功能描述：下移一条记录，排在它后面的记录上移一条
	 */
	public String moveDown() {
		// Moves the record one place later, and the record that followed it takes its old place.
		Long id = getMapid();
		if (formid != null) {
			this.sysEngineIFormMapService.moveDown(formid, id);
		}
		ResponseUtil.write("ok");
		return null;
	}

	/**
	 * 功能描述：移到最后一条
	 */
	public String moveLast() {
		// Sends the record to the last position within its form, with the same "ok" reply
		// regardless of whether anything moved.
		Long id = getMapid();
		if (formid != null) {
			this.sysEngineIFormMapService.moveLast(formid, id);
		}
		ResponseUtil.write("ok");
		return null;
	}

	/**
	 * 功能描述：移到第一条
	 */
	public String moveFirst() {
		// Sends the record to the first position within its form, with the same "ok" reply
		// regardless of whether anything moved.
		Long id = getMapid();
		if (formid != null) {
			this.sysEngineIFormMapService.moveFirst(formid, id);
		}
		ResponseUtil.write("ok");
		return null;
	}

	/**
	 * These accessors are the binding points Struts uses to fill request parameters and to expose
	 * results to views, so renaming one changes the parameter or expression name pages must use.
	 */
	public Long getMapid() {
		return mapid;
	}

	public void setMapid(Long mapid) {
		this.mapid = mapid;
	}

	public SysEngineIFormService getSysEngineIFormService() {
		return sysEngineIFormService;
	}

	public void setSysEngineIFormService(
			SysEngineIFormService sysEngineIFormService) {
		this.sysEngineIFormService = sysEngineIFormService;
	}

	public SysEngineIFormMapService getSysEngineIFormMapService() {
		return sysEngineIFormMapService;
	}

	public void setSysEngineIFormMapService(
			SysEngineIFormMapService sysEngineIFormMapService) {
		this.sysEngineIFormMapService = sysEngineIFormMapService;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMaplist() {
		return maplist;
	}

	public void setMaplist(String maplist) {
		this.maplist = maplist;
	}

	public SysEngineIformMap getModel() {
		return model;
	}

	public void setModel(SysEngineIformMap model) {
		this.model = model;
	}

	public SysEngineIform getSysEngineIform() {
		return sysEngineIform;
	}

	public void setSysEngineIform(SysEngineIform sysEngineIform) {
		this.sysEngineIform = sysEngineIform;
	}

	public Collection getAvailableItems() {
		return availableItems;
	}

	public void setAvailableItems(Collection availableItems) {
		this.availableItems = availableItems;
	}

	public Long getFormid() {
		return formid;
	}

	public void setFormid(Long formid) {
		this.formid = formid;
	}

	public String getFormTitle() {
		return formTitle;
	}

	public void setFormTitle(String formTitle) {
		this.formTitle = formTitle;
	}

	public SysEngineIformMap getIformStyleMap() {
		return iformStyleMap;
	}

	public void setIformStyleMap(SysEngineIformMap iformStyleMap) {
		this.iformStyleMap = iformStyleMap;
	}

	public String getFromdata() {
		return fromdata;
	}

	public void setFromdata(String fromdata) {
		this.fromdata = fromdata;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getDisplayTypeName() {
		return displayTypeName;
	}

	public void setDisplayTypeName(String displayTypeName) {
		this.displayTypeName = displayTypeName;
	}

	public String getTipInfo() {
		return tipInfo;
	}

	public void setTipInfo(String tipInfo) {
		this.tipInfo = tipInfo;
	}

	public String getMetadataType() {
		return metadataType;
	}

	/**
	 * Invoked by loadMapObject with the field's own value, so metadataType ends up holding
	 * whatever the request supplied.
	 */
	public void setMetadataType(String metadataType) {
		this.metadataType = metadataType;
	}


	
}
