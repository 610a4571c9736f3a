/*
 * Struts2 action for managing forms. Request parameters are bound into its fields through the
 * setters, and each action method reads those fields. It then calls SysEngineIFormService, the
 * DAOs that service exposes, or SysEngineMetadataService. Some methods fill fields such as list,
 * model, groupname, formCss or formjs and return a result name for a view to read through the
 * getters. Others write a plain text or JSON body through ResponseUtil and return null or void, so
 * Struts renders no result page.
 */
package com.galnovan.core.engine.iform.action;

import com.galnovan.commons.util.ObjectUtil;
import com.galnovan.core.engine.constant.IFormSecurityConstants;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.service.SysEngineIFormService;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.service.SysEngineMetadataService;
import com.galnovan.core.util.ResponseUtil;
import com.galnovan.core.util.SequenceUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysEngineIFormAction extends ActionSupport {

	// ~ Static fields/initializers
	// =============================================
	private static final Logger logger = LoggerFactory.getLogger(SysEngineIFormAction.class);

	// ~ Instance fields
	// ========================================================
	private SysEngineIFormService sysEngineIFormService;
	private SysEngineMetadataService sysEngineMetadataService;
	private Long parentid;
	private Long groupid;
	private Long id;
	/**
	 * Picks the result name, but dosearch and showList map it in opposite directions: for 0,
	 * dosearch gives "showGridList" while showList gives SUCCESS.
	 */
	private Long showtype;
	private String formjs;
	private String searchkey;
	private String formCss;
	private String groupname;  //分组名称
	private String metadataName; //数据表名称
	private String tableName; // 数据表实际数据库名称
	private SysEngineIform model;
	private List<SysEngineIform> list;

	public String index() {
		// groupid is kept as bound from the request so the view can read it back through
		// getGroupid.
		groupid=this.getGroupid();
		return SUCCESS;
	}
	public String openjson() throws Exception {
		String json="";
		// A missing parentid is treated as 0, so the tree is built from that id.
		if(parentid==null){
			parentid=new Long(0);
		}
		if (parentid == null) {
			parentid = new Long(0);
		}
		HttpServletRequest request=ServletActionContext.getRequest();
		// A non-empty searchkey selects the filtering overload of getTreeJson; null or "" uses the
		// unfiltered one.
		if(searchkey!=null&&!"".equals(searchkey)){
			json=this.sysEngineIFormService.getTreeJson(parentid, showtype,searchkey);
		}else{
			json=this.sysEngineIFormService.getTreeJson(parentid, showtype);
		}
		ResponseUtil.write(json);
		return null;
	}
	public String dosearch(){
		// Only a null searchkey skips the search; an empty string is still passed to
		// searchIformList.
		if(searchkey!=null){
			list=sysEngineIFormService.getSysEngineIFormDAO().searchIformList(searchkey);
		}
		if(showtype.equals(new Long(0))){
			return "showGridList";
		}else{
			return SUCCESS;
		}
	}
	public String showList() {
		// Without a groupid, list stays as it was, and the view shows whatever it held.
		if(groupid!=null){
			list = sysEngineIFormService.getSysEngineIFormDAO().getSysEngineIformList(groupid);
		}
		if(showtype.equals(new Long(0))){
			return SUCCESS;
		}else{
			return "showGridList";
		}

	}
	public String add(){
		// The new model starts with metadata type "0" and visit type 0, and the group's name is
		// looked up only for display; without a groupid, model stays null.
		if(groupid!=null&&!groupid.equals("")){
			model=new SysEngineIform();
			model.setMetadataType("0");
			model.setVisitType(new Long(0));
			SysEngineGroup groupmodel=sysEngineIFormService.getSysEngineGroupDAO().getSysEngineGroupModel(groupid);
			if(groupmodel!=null){
				this.groupname=groupmodel.getGroupname();
			}
		}
		return SUCCESS;
	}
	public String loadFormBaseInfo(){
		// Three chained lookups (form, its group, its metadata) each run only when the key before
		// them is non-null and the earlier lookup found a row. For example, a form with no
		// metadataid still gets groupname but leaves metadataName and tableName unset.
		if(id!=null){
			model=sysEngineIFormService.getSysEngineIFormDAO().getSysEngineIformModel(id);
			if(model!=null){
				SysEngineGroup groupmodel=sysEngineIFormService.getSysEngineGroupDAO().getSysEngineGroupModel(model.getGroupid());
				if(groupmodel!=null){
					this.groupname=groupmodel.getGroupname();
				}
				//get MetadataName
				if(model.getMetadataid()!=null){
					SysEngineMetadata sem=sysEngineMetadataService.getSysEngineMetadataDAO().getModel(model.getMetadataid());
					if(sem!=null){
						this.metadataName=sem.getEntitytitle();
						this.tableName=sem.getEntityname();
					}
				}
			}

		}
		return SUCCESS;
	}
	public String loadFormStyle(){
		Long id=getId();
		String formcss="";
		// When id is missing, formCss is not touched, so any value bound from the request is what
		// the view sees; loadFormScript below works the same way for formjs.
		if(id!=null){
			formcss=sysEngineIFormService.getFormStyle(id);
			this.setFormCss(formcss);
		}
		return SUCCESS;
	}
	public String loadFormScript(){
		Long id=getId();
		String formjs="";
		if(id!=null){
			formjs=sysEngineIFormService.getFormScript(id);
			this.setFormjs(formjs);
		}
		return SUCCESS;
	}
	public String saveFormScript(){
		String msg="";
		// Both id and the script must be present; an empty script string still counts and is
		// saved, while a missing one makes the response "error".
		if(id!=null&&formjs!=null){
			sysEngineIFormService.saveFormScript(id, formjs);
			msg="success";
		}else{
			msg="error";
		}
		ResponseUtil.write(msg);
		return null;
	}
	public String saveFormCss(){
		String msg="";
		if(id!=null&&formCss!=null){
			sysEngineIFormService.saveFormStyle(id, formCss);
			msg="success";
		}else{
			msg="error";
		}
		ResponseUtil.write(msg);
		return null;
	}
	public String save() throws Exception {
		Long id=new Long(0);
		SysEngineIform sysEngineIform = getModel();
		// A groupid from the request overrides the one inside the bound model; otherwise the
		// model's groupid is copied into the action field.
		if(groupid!=null){
			sysEngineIform.setGroupid(groupid);
		}else{
			groupid=sysEngineIform.getGroupid();
			this.setGroupid(groupid);
		}
		if (sysEngineIform != null) {
			// The title is trimmed before storing, so "  Leave  " is saved as "Leave".
			sysEngineIform.setIformTitle(sysEngineIform.getIformTitle().trim());
			// A null or 0 id marks a new form: its id comes from the "ENGINE_IFORM" sequence (an
			// int widened to Long), createdate is set only if the request did not supply one, and
			// updatedate is always refreshed.
			if (sysEngineIform.getId() == null || sysEngineIform.getId()==0) {
				int no = SequenceUtil.getInstance().getSequenceIndex("ENGINE_IFORM");
				sysEngineIform.setId(new Long(no));
				if (sysEngineIform.getCreatedate() == null) {
					sysEngineIform.setCreatedate(new Date());
				}
				sysEngineIform.setUpdatedate(new Date());
				id = sysEngineIFormService.save(sysEngineIform);
			} else {
				sysEngineIform.setUpdatedate(new Date());
				id = sysEngineIFormService.update(sysEngineIform);
			}
		}
		// The body is the id returned by the service's save or update call.
		ResponseUtil.write(id.toString());
		return null;
	}

	/**  
	 * 校验单据数据安全性
	 */
	public void formCheck() {
		// Every parameter value is joined into one newline-separated string. Each key in
		// SQL_FILLTER_KEY is then checked in order with a case-sensitive indexOf, and the first
		// key found is named in the warning. For example, if the second key appears but the first
		// does not, the second is reported, and the scan stops there.
		HttpServletRequest request = ServletActionContext.getRequest();
		Map params = request.getParameterMap();
		Collection c = params.values();
		Iterator iterator = c.iterator();
		String value = "";
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj != null) {
				value += ObjectUtil.getString(obj) + "\n";
			}
		}
		String keyword = "";
		for (String key : IFormSecurityConstants.SQL_FILLTER_KEY) {
			int i = value.indexOf(key);
			if (i > -1) {
				keyword = key;
				break;
			}
		}
		if (!keyword.equals("")) {
			ResponseUtil.write("[" + keyword + "]可能存在安全风险");
		} else {
			ResponseUtil.write("success");
		}
	}
	/**
	 * 根据单据节点ID,删除单据节点
	 */
	public void remove() {
		// The response is "success" even when id is missing and nothing is deleted.
		if(id!=null){
			this.sysEngineIFormService.delete(id);
		}
		ResponseUtil.write("success");
	}

	public SysEngineIFormService getSysEngineIFormService() {
		return sysEngineIFormService;
	}

	public void setSysEngineIFormService(SysEngineIFormService sysEngineIFormService) {
		this.sysEngineIFormService = sysEngineIFormService;
	}

	public Long getParentid() {
		return parentid;
	}
	public String getFormjs() {
		return formjs;
	}

	public void setFormjs(String formjs) {
		this.formjs = formjs;
	}
	public String getFormCss() {
		return formCss;
	}

	public void setFormCss(String formCss) {
		this.formCss = formCss;
	}

	public void setParentid(Long parentid) {
		this.parentid = parentid;
	}
	public Long getGroupid() {
		return groupid;
	}

	public void setGroupid(Long groupid) {
		this.groupid = groupid;
	}

	public SysEngineIform getModel() {
		return model;
	}

	public void setModel(SysEngineIform model) {
		this.model = model;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<SysEngineIform> getList() {
		return list;
	}

	public void setList(List<SysEngineIform> list) {
		this.list = list;
	}

	public Long getShowtype() {
		return showtype;
	}

	public void setShowtype(Long showtype) {
		this.showtype = showtype;
	}

	public String getSearchkey() {
		return searchkey;
	}

	public void setSearchkey(String searchkey) {
		this.searchkey = searchkey;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}
	public String getMetadataName() {
		return metadataName;
	}

	public void setMetadataName(String metadataName) {
		this.metadataName = metadataName;
	}
	public SysEngineMetadataService getSysEngineMetadataService() {
		return sysEngineMetadataService;
	}

	public void setSysEngineMetadataService(
			SysEngineMetadataService sysEngineMetadataService) {
		this.sysEngineMetadataService = sysEngineMetadataService;
	}
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

}
