package com.galnovan.core.engine.iform.action;

import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.model.SysEngineSubform;
import com.galnovan.core.engine.iform.service.SysEngineIFormService;
import com.galnovan.core.engine.iform.service.SysEngineSubformService;
import com.galnovan.core.engine.iform.util.Page;
import com.galnovan.core.util.ResponseUtil;
import com.galnovan.core.util.SequenceUtil;
import com.galnovan.plugs.dictionary.model.SysDictionaryBaseinfo;
import com.opensymphony.xwork2.ActionSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述：自定义表单明细子表设计功能
 * 
 */
@SuppressWarnings("serial")
public class SysEngineSubformAction extends ActionSupport {

	private static final Logger logger = LoggerFactory.getLogger(SysEngineSubformAction.class);
	// 注入service
	private SysEngineSubformService sysEngineSubformService;
	// 自定义表单service
	private SysEngineIFormService sysEngineIFormService;

	// Struts2 自动填充模型类,来处理请求
	protected SysEngineSubform sysEngineSubform;
	/**
	 * subForm is the model that the add, edit and save actions read and fill. sysEngineSubform is
	 * only exposed through its getter and setter.
	 */
	protected SysEngineSubform subForm;
	// 子表单列表
	protected List<SysEngineSubform> sublist;
	// 对象ID
	protected Long id;
	protected String title;
	// 表单ID
	protected Long formid;
	// 子表单ID
	protected Long subformid;
	// 实例ID
	protected Long instanceId;

	// grid参数
	protected String nd;
	protected String _search;
	// 子表单字段列表
	protected String subform_list;
	// 左侧点击后 字段名
	protected String n_left;
	// 操作类型 包含编辑、增加
	protected String oper;
	// 子表单明细ID
	protected String subItemid;
	// 字段key
	protected String subformkey;
	// 字典集合
	protected List<SysDictionaryBaseinfo> dictionaryList;
	// 表单字段
	protected List<SysEngineIformMap> fieldList;

	/** 翻页 */
	protected Page page = new Page();
	// 总页数
	protected int totalPages;
	// 当前页数
	protected int curPage;
	// 返回总记录数
	protected int totalRecords;
	// 返回数据
	protected List<Map<String, Object>> dataRows = new ArrayList<Map<String, Object>>();

	/**
	 * 
	 * 功能描述：显示子表列表
	 * 
	 * @return "success"
	 */
	public String showListPage() {
		// Without formid, sublist stays null and the page gets no list.
		if (formid != null && !"".equals(formid)) {
			sublist = sysEngineSubformService.getSysEngineSubformDAO().getDataList(formid);
		}
		return "success";
	}

	/**
	 * 功能描述：添加子表单
	 * 
	 * @return "success"
	 */
	public String addsubform() {
		if (formid != null) {
			dictionaryList = sysEngineSubformService.getDictionaryList(formid);
			// The dictionary list and a prepared sub form model are loaded only when formid is
			// given.
			subForm = sysEngineSubformService.initSubModel(formid);
		}
		return "success";
	}

	/**
	 * 功能描述：编辑子表单
	 * 
	 * @return "success"
	 */
	public String editSubForm() {

		// Both formid and id are required; without them nothing is loaded and the page opens
		// empty.
		if (formid != null && id != null) {
			subForm = sysEngineSubformService.getSysEngineSubform(id);
			dictionaryList = sysEngineSubformService.getDictionaryList(formid);
			if (subForm != null) {
				// title keeps the value bound from the request unless the form referenced by the
				// sub form's subformid is found.
				SysEngineIform formmodel = sysEngineIFormService
						.getSysEngineIFormDAO().getSysEngineIformModel(
								subForm.getSubformid());
				if (formmodel != null) {
					title = formmodel.getIformTitle();
				}
			}

		}
		return "success";
	}

	/**
	 * 
	 * 功能描述：显示子表单列表页面
	 * 
	 * @return "success"
	 * 
	 */
	public String showlist() {
		return "success";
	}

	/**
	 * 功能描述：加载要编辑的子表单
	 * 
	 * @return "loadform"
	 * 
	 */
	public String subformedit() throws Exception {
		if (subformid != null) {
			// subForm is left null when no subformid is given, and "loadform" is returned either
			// way.
			setSubForm(sysEngineSubformService.getSysEngineSubform(subformid));
		}
		return "loadform";
	}

	/**
	 * 功能描述：加载子表单数据
	 * 
	 * @return null
	 * 
	 */
	public String loadSubFormData() throws Exception {
		Page page = this.getPage();
		Long subformid = this.getSubformid();
		Long instanceid = this.getInstanceId();
		String subformkey = this.getSubformkey();
		String subform_json = "";
		// Data is fetched only for a real instance: instanceId must be set and not zero, and
		// subformkey must be set. Otherwise an empty body is written.
		if (instanceid != null && subformkey != null
				&& !instanceid.equals(new Long(0))) {
			// 加载表单数据

			subform_json = sysEngineSubformService.getSubFormDataJson(
					subformid, subformkey, instanceid, page);
		}

		ServletActionContext.getRequest();
		String msg = "";
		// The service result loses its first and last character before it is written, so a
		// 12-character result is sent as its 10 inner characters. It must be empty or at least two
		// characters long, because a one-character result makes substring throw.
		if (subform_json.length() > 0) {
			msg = subform_json.substring(1, subform_json.length() - 1);
		}
		// This writes straight to the response. Returning null tells Struts to render no result
		// page.
		ResponseUtil.write(msg);
		return null;

	}

	/**
	 * 功能描述：扩展子表单数据加载
	 * 
	 * @return "success"
	 */
	public String loadExtSubFormData() {
		String xml = "";

		// Picks one of three fixed XML row sets: n_left "1", n_left "2", or the default set for an
		// absent or empty n_left. Any other value leaves xml empty. The result is always
		// "success".
		if (n_left != null && !"".equals(n_left)) {
			if ("1".equals(n_left)) {
				xml = "<?xml version='1.0' encoding='utf-8'?>  <rows>    <page>1</page>    <total>1</total>    <records>1</records>    <row>      <cell>2</cell>      <cell>Cash 1</cell>      <cell>1</cell>      <cell>300.00</cell>      <cell>200.00</cell>      <cell>100.00</cell>      <cell>1</cell>      <cell>2</cell>      <cell>5</cell>      <cell>false</cell>      <cell>false</cell>    </row>    <row>      <cell>4</cell>      <cell>Cash 2</cell>      <cell>2</cell>      <cell>100.00</cell>      <cell>50.00</cell>      <cell>50.00</cell>      <cell>1</cell>      <cell>6</cell>      <cell>7</cell>      <cell>true</cell>      <cell>false</cell>    </row>  </rows>";
			} else if ("2".equals(n_left)) {
				xml = "<?xml version='1.0' encoding='utf-8'?>  <rows>    <page>1</page>    <total>1</total>    <records>1</records>    <row>      <cell>3</cell>      <cell>Sub Cash 1</cell>      <cell>1</cell>      <cell>300.00</cell>      <cell>200.00</cell>      <cell>100.00</cell>      <cell>2</cell>      <cell>3</cell>      <cell>4</cell>      <cell>true</cell>      <cell>false</cell>    </row>  </rows>";
			}
		} else {
			xml = "<?xml version='1.0' encoding='utf-8'?>  <rows>    <page>1</page>    <total>1</total>    <records>1</records>    <row>      <cell>1</cell>      <cell>Cash</cell>      <cell>100</cell>      <cell>400.00</cell>      <cell>250.00</cell>      <cell>150.00</cell>      <cell>0</cell>      <cell>1</cell>      <cell>8</cell>      <cell>false</cell>      <cell>false</cell>    </row>    <row>      <cell>5</cell>      <cell>Bank's</cell>      <cell>200</cell>      <cell>1500.00</cell>      <cell>1000.00</cell>      <cell>500.00</cell>      <cell>0</cell>      <cell>9</cell>      <cell>14</cell>      <cell>false</cell>      <cell>false</cell>    </row>    <row>      <cell>8</cell>      <cell>Fixed asset</cell>      <cell>300</cell>      <cell>0.00</cell>      <cell>1000.00</cell>      <cell>-1000.00</cell>      <cell>0</cell>      <cell>15</cell>      <cell>16</cell>      <cell>true</cell>      <cell>false</cell>    </row>  </rows>";
		}

		return "success";
	}

	/**
	 * 功能描述：加载子表单字段列表
	 * 
	 * @return "formlist"
	 */
	@SuppressWarnings("all")
	public String load() throws Exception {
		Long formid = this.getFormid();
		String fromdata = "";
		if (formid != null && !"".equals(formid)) {
			fromdata = sysEngineSubformService.getSubTableList(formid);
			// Keeps the text between the first character and the last "]", so "[x,y]" becomes
			// "x,y". The service result must contain "]"; without one, lastIndexOf gives -1 and
			// substring throws.
			fromdata = fromdata.substring(1, fromdata.lastIndexOf("]"));
		}
		this.setSubform_list(fromdata);
		return "formlist";
	}

	/**
	 * 功能描述：保存子表单
	 * 
	 * @return "success"
	 */
	public String save() {
		SysEngineSubform model = this.getSubForm();
		// save needs subForm bound from the request. formid is overwritten from the model, so
		// dictionaryList matches the form this sub form belongs to.
		this.setFormid(model.getIformId());
		dictionaryList = sysEngineSubformService.getDictionaryList(formid);
		// A null or zero id means a new record. Only new records draw an order index from the
		// "ENGINE_IFORM_SUBFORM" sequence, so updates keep their existing position.
		if (model.getId() != null && model.getId() != 0)
			sysEngineSubformService.update(model);
		else {
			int no = SequenceUtil.getInstance().getSequenceIndex(
					"ENGINE_IFORM_SUBFORM");
			model.setOrderindex(new Long(no));
			sysEngineSubformService.save(model);
		}

		return "success";
	}

	/**
	 * 功能描述：删除子表单
	 * 
	 * @return "success"
	 */
	public String remove() {
		// formid must be present even though only id decides what is deleted.
		if (formid != null && id != null) {
			sysEngineSubformService.delete(id);
		}
		return "success";
	}

	/**
	 * 功能描述：生成字段标签key
	 * 
	 */
	public String showSubFormKey() {
		// On success the generated key is written to the response. On failure the stack trace goes
		// to standard error and nothing is written. Returning null skips any result page.
		if (formid != null && title != null) {
			try {
				String subformkey = sysEngineSubformService.createSubFormKey(
						formid, title);
				ResponseUtil.write(subformkey);
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}

		}
		return null;
	}

	public SysEngineSubformService getSysEngineSubformService() {
		return sysEngineSubformService;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFormid() {
		return formid;
	}

	public void setFormid(Long formid) {
		this.formid = formid;
	}

	public void setSysEngineSubformService(
			SysEngineSubformService sysEngineSubformService) {
		this.sysEngineSubformService = sysEngineSubformService;
	}

	public void setSysEngineSubform(SysEngineSubform sysEngineSubform) {
		this.sysEngineSubform = sysEngineSubform;
	}

	public String getSubform_list() {
		return subform_list;
	}

	public void setSubform_list(String subformList) {
		subform_list = subformList;
	}

	public SysEngineSubform getSubForm() {
		return subForm;
	}

	public void setSubForm(SysEngineSubform subForm) {
		this.subForm = subForm;
	}

	public Long getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(Long instanceId) {
		this.instanceId = instanceId;
	}

	public Long getSubformid() {
		return subformid;
	}

	public void setSubformid(Long subformid) {
		this.subformid = subformid;
	}

	public String getOper() {
		return oper;
	}

	public void setOper(String oper) {
		this.oper = oper;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public int getCurPage() {
		return curPage;
	}

	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}

	public List<Map<String, Object>> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<Map<String, Object>> dataRows) {
		this.dataRows = dataRows;
	}

	public SysEngineSubform getSysEngineSubform() {
		return sysEngineSubform;
	}

	public String getSubItemid() {
		return subItemid;
	}

	public void setSubItemid(String subItemid) {
		this.subItemid = subItemid;
	}

	public List<SysEngineSubform> getSublist() {
		return sublist;
	}

	public void setSublist(List<SysEngineSubform> sublist) {
		this.sublist = sublist;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSysEngineIFormService(
			SysEngineIFormService sysEngineIFormService) {
		this.sysEngineIFormService = sysEngineIFormService;
	}

	public List<SysDictionaryBaseinfo> getDictionaryList() {
		return dictionaryList;
	}

	public void setDictionaryList(List<SysDictionaryBaseinfo> dictionaryList) {
		this.dictionaryList = dictionaryList;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}

	/**
	 * This setter name binds the "_search" request parameter. With no getter, the value is only
	 * received, like nd.
	 */
	public void set_search(String search) {
		this._search = search;
	}

	public String getSubformkey() {
		return subformkey;
	}

	public void setSubformkey(String subformkey) {
		this.subformkey = subformkey;
	}

	public List<SysEngineIformMap> getFieldList() {
		return fieldList;
	}

	public String getN_left() {
		return n_left;
	}

	public void setN_left(String nLeft) {
		n_left = nLeft;
	}

}
