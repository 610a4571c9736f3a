/*
 * Handles the field-mapping screens of a metadata record as a Struts action. Request parameters
 * fill metadataid, id, fieldName, metaMapTitle, model and upFile through setters. index loads the
 * record's heading and its mapped fields for display, editMetaDataMap loads one mapping, and save
 * or update persist model. Some methods return SUCCESS for a view, while createFieldName, update,
 * showMapTreeJson and doImpExcel write a string reply through ResponseUtil. New mappings get
 * upper-cased field names and a mapIndex taken from the service's getMaxID.
 */
package com.galnovan.core.engine.metadata.action;

import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.metadata.service.SysEngineMetadataMapService;
import com.galnovan.core.engine.metadata.service.SysEngineMetadataService;
import com.galnovan.core.util.ResponseUtil;
import com.galnovan.core.util.SequenceUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 配置元数据字段映射Action
 *
 */
public class SysEngineMetadataMapAction extends ActionSupport{
	
	private static final Logger logger = LoggerFactory
	.getLogger(SysEngineMetadataMapAction.class);
	private SysEngineMetadataService sysEngineMetadataService;
	private SysEngineMetadataMapService sysEngineMetadataMapService;
	protected Collection availableItems;
	protected Long metadataid;
	protected String metaTitle;
	protected String fieldName;
	protected String metaMapTitle;
	protected String maplist;
	
	protected SysEngineMetadataMap model;
	protected SysEngineMetadata sysEngineMetadata;
	protected SysEngineMetadataMap sysMetadataMap;
	/**
	 * Kept as a String: editMetaDataMap parses it to a Long, while remove passes it to the service
	 * unchanged.
	 */
	protected String id;
	private File upFile;//上传文件
	
	public String showframe(){
		
		return SUCCESS;
	}
	
	public String index() throws Exception{
		if(metadataid != null){
			SysEngineMetadata sysEngineMetadata =sysEngineMetadataService.getsysEngineMetadataModel(metadataid);
			// The heading is the entity title followed by the entity name in brackets, e.g.
			// "Orders(ORDERS)"; a null metadataid leaves metaTitle and availableItems unset.
			setMetaTitle(sysEngineMetadata.getEntitytitle()
					+ "(" + sysEngineMetadata.getEntityname() + ")");
			this.availableItems = sysEngineMetadataMapService.getMapList(metadataid);
		}
		return SUCCESS;
	}
	/**
	 * Writes the field name the service derives from metaMapTitle; if either input is null, or the
	 * service throws, nothing is written and the exception only goes to standard error.
	 */
	public void createFieldName(){
		if(metaMapTitle != null && metadataid != null){
			try {
				String tablename = sysEngineMetadataMapService.createFieldName(metadataid, metaMapTitle);
				ResponseUtil.write(tablename);
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
		}
	}
	public String saveBaseInfo(){
		
		return SUCCESS;
	}
	
	public String editMetaDataMap(){
		// A non-empty id takes precedence over the metadataid and fieldName pair; with neither,
		// model keeps whatever the request bound.
		if (id != null && !"".equals(id)) {
			model = sysEngineMetadataMapService.loadMapItem(Long.valueOf(Long.parseLong(id)));
		}else if(metadataid != null && fieldName != null){
			model = sysEngineMetadataMapService.loadMapItem(metadataid,fieldName);
		}
		return SUCCESS;
	}
	public String save(){
		if(model != null){
			// A posted mapping without its own metadata id inherits the request's metadataid,
			// which must then be present.
			if (model.getMetadataid() == null) {
				model.setMetadataid(metadataid.longValue());
			}
			// A null or zero id marks a new mapping; any other id is an update.
			if(model.getId() != null && model.getId() != 0){
				sysEngineMetadataMapService.update(model);
			}else{
				if(model.getFieldname() != null){//都转化为大写  
					// New field names are trimmed and upper-cased, so " order_no " is stored as
					// "ORDER_NO".
					model.setFieldname(model.getFieldname().trim().toUpperCase());
				}
				model.setMapIndex(Long.valueOf(sysEngineMetadataMapService.getMaxID()));
				sysEngineMetadataMapService.save(model);
			}
		}
		return SUCCESS;
	}
	/**
	 * Same decision as save, but replies with the service's message instead of rendering a view,
	 * and writes "error" when no model was bound.
	 */
	public void update(){
		String msg="";
		if(model != null){
			if (model.getMetadataid() == null) {
				model.setMetadataid(metadataid.longValue());
			}
			if(model.getId() != null && model.getId() != 0){
				msg=sysEngineMetadataMapService.update(model);
			}else{
				// New records here take their id from the "ENGINE_GROUP" sequence before saving,
				// and the field name is upper-cased but not trimmed.
				int no = SequenceUtil.getInstance().getSequenceIndex("ENGINE_GROUP");
				model.setFieldname(model.getFieldname().toUpperCase());
				model.setId(new Long(no));
				model.setMapIndex(Long.valueOf(sysEngineMetadataMapService.getMaxID()));
				msg=sysEngineMetadataMapService.save(model);
			}
			// Either branch writes the service's message unchanged.
			if(msg.equals("success")){
				ResponseUtil.write("success");
			}else {
				ResponseUtil.write(msg);
			}
		}else{
			ResponseUtil.write("error");
		}
	}
	
	public String remove(){
		id = this.getId();
		sysEngineMetadataMapService.delete(id);
		return SUCCESS;
	}
	/**
	 * Writes the mapping tree as JSON starting from root id 0; returning null tells Struts to
	 * render no result view.
	 */
	public String showMapTreeJson(){
		String msg = "";
		msg=sysEngineMetadataMapService.getTreeJson(new Long(0));
		ResponseUtil.write(msg);
		return null;
	}
	/**
	 * Excel文件导入页面
	 */
	public String excelImpPage(){
		
		return SUCCESS;
	}
	/**
	 * 导入Excel文件
	 */
	public void doImpExcel(){
		
		// Replies with the service's import message, or "error" when no file was uploaded or
		// metadataid is missing.
		if (this.upFile != null && metadataid != null) {
			String msg = sysEngineMetadataMapService.doExcelImp(upFile, metadataid);
			ResponseUtil.write(msg);
		}else{
			ResponseUtil.write("error");
		}
	}
	public void excelTemplate(){
		
	}
	public SysEngineMetadataService getSysEngineMetadataService() {
		return sysEngineMetadataService;
	}
	public void setSysEngineMetadataService(
			SysEngineMetadataService sysEngineMetadataService) {
		this.sysEngineMetadataService = sysEngineMetadataService;
	}
	public SysEngineMetadataMapService getSysEngineMetadataMapService() {
		return sysEngineMetadataMapService;
	}
	public void setSysEngineMetadataMapService(
			SysEngineMetadataMapService sysEngineMetadataMapService) {
		this.sysEngineMetadataMapService = sysEngineMetadataMapService;
	}
	public Long getMetadataid() {
		return metadataid;
	}
	public void setMetadataid(Long metadataid) {
		this.metadataid = metadataid;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMetaTitle() {
		return metaTitle;
	}
	public void setMetaTitle(String metaTitle) {
		this.metaTitle = metaTitle;
	}
	public String getMaplist() {
		return maplist;
	}
	public void setMaplist(String maplist) {
		this.maplist = maplist;
	}
	public SysEngineMetadataMap getModel() {
		return model;
	}
	public void setModel(SysEngineMetadataMap model) {
		this.model = model;
	}
	public SysEngineMetadata getSysEngineMetadata() {
		return sysEngineMetadata;
	}
	public void setSysEngineMetadata(SysEngineMetadata sysEngineMetadata) {
		this.sysEngineMetadata = sysEngineMetadata;
	}
	public Collection getAvailableItems() {
		return availableItems;
	}
	public void setAvailableItems(Collection availableItems) {
		this.availableItems = availableItems;
	}
	public SysEngineMetadataMap getSysMetadataMap() {
		return sysMetadataMap;
	}
	public void setSysMetadataMap(SysEngineMetadataMap sysMetadataMap) {
		this.sysMetadataMap = sysMetadataMap;
	}
	public String getMetaMapTitle() {
		return metaMapTitle;
	}
	public void setMetaMapTitle(String metaMapTitle) {
		this.metaMapTitle = metaMapTitle;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public void setUpFile(File upFile) {
		this.upFile = upFile;
	}
	
}
