/*
 * Handles the display items of one DEM module as a Struts2 action. demId picks the module, and
 * each handler passes the request fields to SysDemDisplayService or straight to its DAO. Page
 * handlers return SUCCESS with model or fieldslist set. The other handlers write a short text or
 * JSON reply through ResponseUtil.
 */
package com.galnovan.core.engine.dem.action;

import com.galnovan.core.engine.dem.model.SysDemDisplay;
import com.galnovan.core.engine.dem.service.SysDemDisplayService;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysDemDisplayAction extends ActionSupport {
	private static final Logger logger = LoggerFactory.getLogger(SysDemDisplayAction.class);
	private SysDemDisplayService sysDemDisplayService;
	private Long demId;
	private Long id;
	private String fieldNames;
	private String ids;
	private String fieldTitle;
	private SysDemDisplay model;
	private List<String> fieldslist;
	public String index(){
		return this.SUCCESS;
	}
	public void showJson(){
		if(demId!=null){
			String json = sysDemDisplayService.getIndexJson(demId);
			// The first and last characters of the service's JSON are cut off before writing, so
			// for "[a,b]" the reply is "a,b". The string needs at least two characters, or
			// substring throws.
			ResponseUtil.write(json.substring(1, json.length()-1));
		}
	}
	public String add(){
		if(demId!=null){
			// Loads the field list offered on the add page; without demId it is left unset.
			fieldslist = sysDemDisplayService.getfieldsChoosenList(demId);
		}
		return this.SUCCESS;
	}
	public String edit(){
		// Both demId and id must be present, although only id is used to load the item.
		if(demId!=null&&id!=null){
			model = sysDemDisplayService.getSysDemDisplayDAO().getModel(id);
		}
		return this.SUCCESS;
	}
	public void save(){
		if(model!=null){
			// An id on the posted model means an existing item to update; otherwise a new one is
			// saved. "error" is written only when no model was posted.
			if(model.getId()!=null){
				sysDemDisplayService.getSysDemDisplayDAO().update(model);
			}else{
				sysDemDisplayService.getSysDemDisplayDAO().save(model);
			}
			ResponseUtil.write("success");
		}else{
			ResponseUtil.write("error");
		}
	}
	public void del(){
		if(ids!=null){
			sysDemDisplayService.del(ids);
		}
		// "success" is written even when ids was missing and nothing was deleted; the ids text
		// goes to the service unparsed.
		ResponseUtil.write("success");
	}
	public void quickAdd(){
		// Nothing at all is written when demId or fieldNames is missing.
		if(demId!=null&&this.fieldNames!=null){
			sysDemDisplayService.addDisplayItem(demId, fieldNames);
			ResponseUtil.write("success");
		}
	}
	public void getFieldTreeJson(){
		if(demId!=null){
			String json = sysDemDisplayService.getFieldJson(demId);
			ResponseUtil.write(json);
		}
	}
	/**
	 * 上移
	 * @return
	 */
	public String moveUp(){
		if(demId!=null&&id!=null){
			// The direction keyword tells the shared move method which way to shift item id within
			// module demId.
			sysDemDisplayService.move("up", demId,id);
			ResponseUtil.writeTextUTF8("ok");
		}else{
			ResponseUtil.writeTextUTF8("error");
		}
		// Returning null tells Struts2 to run no result, since the reply has already been written.
		return null;
	}
	/**
	 * 下移
	 * @return
	 */
	public String moveDown(){
		if(demId!=null&&id!=null){
			sysDemDisplayService.move("down", demId,id);
			ResponseUtil.writeTextUTF8("ok");
		}else{
			ResponseUtil.writeTextUTF8("error");
		}
		return null;
	}
	/**
	 * 置顶
	 * @return
	 */
	public String moveTop(){
		if(demId!=null&&id!=null){
			sysDemDisplayService.move("top", demId,id);
			ResponseUtil.writeTextUTF8("ok");
		}else{
			ResponseUtil.writeTextUTF8("error");
		}
		return null;
	}
	/**
	 * 置底
	 * @return
	 */
	public String moveBottom(){
		if(demId!=null&&id!=null){
			sysDemDisplayService.move("bottom", demId,id);
			ResponseUtil.writeTextUTF8("ok");
		}else{
			ResponseUtil.writeTextUTF8("error");
		}
		return null;
	}
	public SysDemDisplayService getSysDemDisplayService() {
		return sysDemDisplayService;
	}
	public void setSysDemDisplayService(SysDemDisplayService sysDemDisplayService) {
		this.sysDemDisplayService = sysDemDisplayService;
	}
	public Long getDemId() {
		return demId;
	}
	public void setDemId(Long demId) {
		this.demId = demId;
	}
	public String getFieldNames() {
		return fieldNames;
	}
	public void setFieldNames(String fieldNames) {
		this.fieldNames = fieldNames;
	}
	public String getFieldTitle() {
		return fieldTitle;
	}
	public void setFieldTitle(String fieldTitle) {
		this.fieldTitle = fieldTitle;
	}
	public String getIds() {
		return ids;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public SysDemDisplay getModel() {
		return model;
	}
	public void setModel(SysDemDisplay model) {
		this.model = model;
	}
	public List<String> getFieldslist() {
		return fieldslist;
	}
	public void setFieldslist(List<String> fieldslist) {
		this.fieldslist = fieldslist;
	}
}
