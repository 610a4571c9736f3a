/*
 * Struts2 action behind the form page designer. index sends a form to the designer when it already
 * has a template and to template selection when it does not. selectFromTemplate lists the
 * available templates, and createFromTemplate asks the designer service to build the page from the
 * chosen templateId. loadIndex builds the designer page HTML into iformPage, and save stores the
 * edited htmlEditor content. The form, template and metadata ids travel between these requests as
 * bound fields rather than shared server state, and createFromTemplate, loadIndex and save default
 * formType to 1 when it is not supplied.
 */
package com.galnovan.core.engine.iform.action;

import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.service.SysEngineIFormDesginerService;
import com.galnovan.core.engine.iform.service.SysEngineIFormService;
import com.galnovan.core.engine.iform.template.IFormTemplateFactory;
import com.galnovan.core.engine.iform.template.model.IFromTemplateModel;
import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysEngineIFormDesginerAction extends ActionSupport{

	// ~ Static fields/initializers =============================================
	private static final Logger logger = LoggerFactory.getLogger(SysEngineIFormDesginerAction.class);
	
	// ~ Instance fields ========================================================  
	private SysEngineIFormService sysEngineIFormService;
	private SysEngineIFormDesginerService sysEngineIFormDesginerService;
	private Long parentid;
	private Long id;
	private Long formid;
	private Long formType;
	private Long metadataid;
	private String templateId;
	private String iformPage;
	private String htmlEditor;
	private SysEngineIform model;	
	private List<IFromTemplateModel>  templateList;

	/**
	 * With no formid, this goes straight to the designer; otherwise isHavingTemplate decides
	 * between "designer" and "select".
	 */
	public String index() {
		if(formid!=null){
			// This local model shadows the field, so the action's model property stays unset; only
			// metadataid is copied out for the view.
			SysEngineIform model=this.sysEngineIFormService.getModel(formid);
			boolean flag=this.sysEngineIFormDesginerService.isHavingTemplate(formid);
			if(model!=null){
				this.metadataid=model.getMetadataid();
			}
			if(flag){
				return "designer";
			}else{
				return "select";
			}
		}
		return "designer";
	}
	public String selectFromTemplate(){
		this.templateList=IFormTemplateFactory.get_templateList();
		return SUCCESS;
	}
	/**  
	 * 选择模板，生成表单页面
	 */
	public String createFromTemplate(){
		// The service's message is held only in a local variable, and the result is SUCCESS
		// whether or not formid and templateId were both given.
		String msg="";
		if(formType==null){
			formType=new Long(1);
		}
		if(formid!=null && templateId!=null){
			msg=sysEngineIFormDesginerService.createFromTemplate(formid, templateId, formType);
		}
		
		return SUCCESS;
	}
	public String loadIndex(){
		if(formType==null){
			formType=new Long(1);
		}
		// The page is built only when both formid and the form's metadataid arrive with the
		// request; otherwise iformPage stays as bound or null.
		if(formid!=null && metadataid!=null){
			String page=sysEngineIFormDesginerService.initIFormDesignerPage(formid, formType);
			this.setIformPage(page);
		}
		return SUCCESS;
	}
	
	public String save() throws Exception {
		Long formid=this.getFormid();
		if(formType==null){
			formType=new Long(1);
		}
		// The HTML is passed to the service as bound; a request without htmlEditor sends null.
		if(formid!=null){
			String html=this.getHtmlEditor();
			//保存表单
			this.sysEngineIFormDesginerService.saveFormTemplate(formid, html, formType);
		}
		return SUCCESS;
	}

	public String remove() {
		// The id is only reassigned to itself; no removal happens in this method.
		id = getId();
		return SUCCESS;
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

	public void setParentid(Long parentid) {
		this.parentid = parentid;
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
	public SysEngineIFormDesginerService getSysEngineIFormDesginerService() {
		return sysEngineIFormDesginerService;
	}

	public void setSysEngineIFormDesginerService(
			SysEngineIFormDesginerService sysEngineIFormDesginerService) {
		this.sysEngineIFormDesginerService = sysEngineIFormDesginerService;
	}

	public Long getFormid() {
		return formid;
	}

	public void setFormid(Long formid) {
		this.formid = formid;
	}

	public String getIformPage() {
		return iformPage;
	}

	public void setIformPage(String iformPage) {
		this.iformPage = iformPage;
	}

	public String getHtmlEditor() {
		return htmlEditor;
	}

	public void setHtmlEditor(String htmlEditor) {
		this.htmlEditor = htmlEditor;
	}
	public List<IFromTemplateModel> getTemplateList() {
		return templateList;
	}
	public void setTemplateList(List<IFromTemplateModel> templateList) {
		this.templateList = templateList;
	}
	public String getTemplateId() {
		return templateId;
	}
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
	public Long getMetadataid() {
		return metadataid;
	}
	public void setMetadataid(Long metadataid) {
		this.metadataid = metadataid;
	}
	public Long getFormType() {
		return formType;
	}
	public void setFormType(Long formType) {
		this.formType = formType;
	}
}
