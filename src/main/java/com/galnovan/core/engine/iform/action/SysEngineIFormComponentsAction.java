/*
 * Struts2 action for form component dialogs. txtfield fills displayTypeList from IFormUIFactory's
 * component sort list for the "txtfield" view, and remove returns SUCCESS with the bound id
 * unchanged. The three services are injected through setters but are not called by the methods
 * here. fieldNameList is exposed only through its getter and setter, so it holds whatever the
 * request or a subclass puts there.
 */
package com.galnovan.core.engine.iform.action;

import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.service.SysEngineIFormComponentsService;
import com.galnovan.core.engine.iform.service.SysEngineIFormDesginerService;
import com.galnovan.core.engine.iform.service.SysEngineIFormService;
import com.galnovan.core.engine.plugs.component.IFormUIFactory;
import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysEngineIFormComponentsAction extends ActionSupport{

	// ~ Static fields/initializers =============================================
	private static final Logger logger = LoggerFactory.getLogger(SysEngineIFormComponentsAction.class);
	
	// ~ Instance fields ========================================================  
	private SysEngineIFormService sysEngineIFormService;
	private SysEngineIFormDesginerService sysEngineIFormDesginerService;
	private SysEngineIFormComponentsService sysEngineIFormComponentsService;
	private Long id;
	private SysEngineIform model;
	/**
	 * Raw, protected lists, so subclasses can fill them directly; the view reads them through the
	 * getters.
	 */
	protected List displayTypeList;
	protected List fieldNameList;
	
	public String txtfield(){
		// The list is rebuilt on each call from the factory's static accessor rather than taken
		// from the request.
		displayTypeList=IFormUIFactory.getComponentSortList();
		return "txtfield";
	}
	public String remove() {
		// The id is only reassigned to itself; nothing is deleted here, and the view receives the
		// bound id.
		id = getId();
		return SUCCESS;
	}
	public SysEngineIFormService getSysEngineIFormService() {
		return sysEngineIFormService;
	}

	public void setSysEngineIFormService(SysEngineIFormService sysEngineIFormService) {
		this.sysEngineIFormService = sysEngineIFormService;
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
	public SysEngineIFormComponentsService getSysEngineIFormComponentsService() {
		return sysEngineIFormComponentsService;
	}
	public void setSysEngineIFormComponentsService(
			SysEngineIFormComponentsService sysEngineIFormComponentsService) {
		this.sysEngineIFormComponentsService = sysEngineIFormComponentsService;
	}
	public List getDisplayTypeList() {
		return displayTypeList;
	}
	public void setDisplayTypeList(List displayTypeList) {
		this.displayTypeList = displayTypeList;
	}
	public List getFieldNameList() {
		return fieldNameList;
	}

	public void setFieldNameList(List fieldNameList) {
		this.fieldNameList = fieldNameList;
	}
}
