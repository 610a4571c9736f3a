/*
 * Serves the key-definition screens of one metadata record as a Struts action. Request parameters
 * bound through the setters fill metadataid, id and model. Each action method reads them and calls
 * a service, then either returns SUCCESS for a view that reads list, fieldlist or model through
 * the getters, or writes a plain string reply. showlist and add prepare view data, while save and
 * remove reply through ResponseUtil and return nothing.
 */
package com.galnovan.core.engine.metadata.action;

import com.galnovan.core.engine.metadata.model.SysEngineMetadataKey;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.metadata.service.SysEngineMetadataKeyService;
import com.galnovan.core.engine.metadata.service.SysEngineMetadataMapService;
import com.galnovan.core.engine.metadata.service.SysEngineMetadataService;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysEngineMetadataKeyAction extends ActionSupport{

	private static final Logger logger = LoggerFactory
    .getLogger(SysEngineMetadataKeyAction.class);
	
	private SysEngineMetadataMapService sysEngineMetadataMapService;
	private SysEngineMetadataService sysEngineMetadataService;
	
	private SysEngineMetadataKeyService sysEngineMetadataKeyService;
	/**
	 * The owning metadata record, bound from the request and shared by showlist and add.
	 */
	private Long metadataid ;
	/**
	 * Key id posted to remove.
	 */
	private Long id;
	private List<SysEngineMetadataMap> fieldlist;
	private List<SysEngineMetadataKey> list;
	private SysEngineMetadataKey model;
	/**
	 * Lists the keys of metadataid; a null or zero id leaves list unset, so the view sees null
	 * rather than an empty list.
	 */
	public String showlist(){
		if (metadataid!=null && metadataid!=0L) {
			list=this.sysEngineMetadataKeyService.getSysEngineMetadataKeyDAO().getKeyList(metadataid);
		}
		return SUCCESS;
	}
	/**
	 * Prepares a blank key form: the new model is tied to metadataid and preset to the
	 * "primarykey" type, and fieldlist holds that record's field mappings for the form to choose
	 * from.
	 */
	public String add(){
		if (metadataid!=0L) {
			model=new SysEngineMetadataKey();
			model.setMetadataid(metadataid);
			model.setKeyType("primarykey");
			fieldlist=this.sysEngineMetadataMapService.getMapList(new Long(metadataid));
		}
		return SUCCESS;
	}
	/**
	 * Stores the posted key and writes back whatever message addKey returns; with no model bound
	 * the reply is an empty string.
	 */
	public void save(){
		String msg="";
		if (model != null) {
			msg=this.sysEngineMetadataKeyService.addKey(model);
		}
		ResponseUtil.write(msg);
	}
	/**
	 * Deletes the key whose id was posted and replies "success" or "error" from the service's
	 * boolean result.
	 */
	public void remove(){
		String msg="";
		boolean flag=false;
		flag=this.sysEngineMetadataKeyService.remove(this.id);
		if (flag) {
			msg="success";
		}else {
			msg="error";
		}
		ResponseUtil.write(msg);
	}
	
	public SysEngineMetadataMapService getSysEngineMetadataMapService() {
		return sysEngineMetadataMapService;
	}
	public void setSysEngineMetadataMapService(
			SysEngineMetadataMapService sysEngineMetadataMapService) {
		this.sysEngineMetadataMapService = sysEngineMetadataMapService;
	}
	public SysEngineMetadataService getSysEngineMetadataService() {
		return sysEngineMetadataService;
	}
	public void setSysEngineMetadataService(
			SysEngineMetadataService sysEngineMetadataService) {
		this.sysEngineMetadataService = sysEngineMetadataService;
	}
	public SysEngineMetadataKeyService getSysEngineMetadataKeyService() {
		return sysEngineMetadataKeyService;
	}
	public void setSysEngineMetadataKeyService(
			SysEngineMetadataKeyService sysEngineMetadataKeyService) {
		this.sysEngineMetadataKeyService = sysEngineMetadataKeyService;
	}
	public Long getMetadataid() {
		return metadataid;
	}
	public void setMetadataid(Long metadataid) {
		this.metadataid = metadataid;
	}
	public List<SysEngineMetadataMap> getFieldlist() {
		return fieldlist;
	}
	public void setFieldlist(List<SysEngineMetadataMap> fieldlist) {
		this.fieldlist = fieldlist;
	}
	public List<SysEngineMetadataKey> getList() {
		return list;
	}
	public void setList(List<SysEngineMetadataKey> list) {
		this.list = list;
	}
	public SysEngineMetadataKey getModel() {
		return model;
	}
	public void setModel(SysEngineMetadataKey model) {
		this.model = model;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	
	
}
