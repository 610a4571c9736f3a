/*
 * Keeps the trigger records that belong to one demId, and reads and writes them only through the
 * injected SysDemTriggerDAO, which must be set before any other call. Saving picks insert or
 * update by whether the model already has an id, and stamps a status first. Listing fills a shared
 * event-type label map on first use and copies the matching label onto each returned trigger.
 * Deleting works on one trigger by id or on every trigger of a demId, and the bulk path reuses the
 * listing method.
 */
package com.galnovan.core.engine.dem.service;

import com.galnovan.core.engine.dem.dao.SysDemTriggerDAO;
import com.galnovan.core.engine.dem.model.SysDemTrigger;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysDemTriggerService {
	private static final Log log = LogFactory.getLog(SysDemTriggerService.class);
	private SysDemTriggerDAO sysDemTriggerDAO;
	
	/**
	 * Maps an event-type code to its display label. It is empty until initTriggerTypeList fills
	 * it, and it then stays filled for the life of this service instance.
	 */
	private HashMap trigerTypeMap = new HashMap(); 
	/**
	 * Returns false for a null model without touching the DAO. Otherwise it stamps status 1 or 0
	 * from checkTriggerStatus and returns whatever the DAO's save or update reports.
	 */
	public boolean saveTriggerItem(SysDemTrigger model){
		boolean flag = false;
		boolean  isRun = false;
		if(model != null){
			// A non-null id means the row already exists, so it is updated rather than inserted.
			if(model != null && model.getId() != null){
				isRun = this.checkTriggerStatus(model);
				if(isRun){
					model.setStatus(new Long(1));
				}else{
					model.setStatus(new Long(0));
				}
				flag = this.sysDemTriggerDAO.update(model);
			}else{
				isRun = this.checkTriggerStatus(model);
				if(isRun){
					model.setStatus(new Long(1));
				}else{
					model.setStatus(new Long(0));
				}
				flag = this.sysDemTriggerDAO.save(model);
			}
		}
		return flag;
	}
	/**
	 * Makes sure the label map is filled before the lookup. A trigger whose eventType is
	 * "DEM_FORM_SAVE_AFTER" gets the "(D-04)" label as its eventTypeName, while triggers whose
	 * type is null or has no label are left as loaded.
	 */
	public List<SysDemTrigger> getSysDemTriggerList(Long demId){
		this.initTriggerTypeList();
		List<SysDemTrigger> list = this.sysDemTriggerDAO.getSysDemTriggerList(demId);
		for (SysDemTrigger model : list) {
			if(model != null && model.getEventType()!=null && this.trigerTypeMap.get(model.getEventType())!= null){
				model.setEventTypeName(this.trigerTypeMap.get(model.getEventType()).toString());
			}
		}
		return list;
	}
	/**
	 * Returns null when the DAO finds no match. A found trigger has its eventParam copied into
	 * className and its tigger type set to "demEvent" before it is returned.
	 */
	public SysDemTrigger getSysDemTriggerModel(Long demId,String eventType){
		SysDemTrigger model = this.sysDemTriggerDAO.getSysDemTriggerModel(demId,eventType);
		if(model != null){
			model.setClassName(model.getEventParam());
			model.setTiggerType("demEvent");
		}
		return model;
	}
	public SysDemTrigger getSysDemTriggerModel(Long id){
		SysDemTrigger model = this.sysDemTriggerDAO.getSysDemTriggerModel(id);
		return model;
	}
	/**
	 * Builds an unsaved trigger that carries only demId, so with no id a later saveTriggerItem
	 * inserts it.
	 */
	public SysDemTrigger initStepTriggerModel(Long demId){
		SysDemTrigger model=new SysDemTrigger();
		model.setDemId(demId);
		return model;
	}
	/**
	 * 删除触发器
	 * @param id
	 * @return
	 */
	public boolean deleteItem(Long id){
		// The trigger is loaded first because the DAO deletes by entity, not by id.
		SysDemTrigger model = this.sysDemTriggerDAO.getSysDemTriggerModel(id);
		boolean flag = this.sysDemTriggerDAO.delete(model);
		return flag;
	}
	public HashMap initTriggerTypeList(){
		// Only an empty map is filled, so repeated calls do not re-add entries. The same map
		// instance is returned each time, so a caller that changes it changes the labels this
		// service uses.
		if(this.trigerTypeMap.size()<1){
			this.trigerTypeMap.put("DEM_FORM_LOAD", "(D-01) 表单数据加载前");
			this.trigerTypeMap.put("DEM_FORM_LOAD_AFTER", "(D-02) 表单数据加载后");
			this.trigerTypeMap.put("DEM_FORM_SAVE_BEFOR", "(D-03) 表单数据保存前");
			this.trigerTypeMap.put("DEM_FORM_SAVE_AFTER", "(D-04) 表单数据保存后");
			this.trigerTypeMap.put("DEM_REMOVE_BEFOR", "(D-05) 表单数据删除前");
		}
		return this.trigerTypeMap;
	}
	/**
	 * 删除模型的全部触发器
	 * @param demId
	 */
	public void removeList(Long demId){
		// Going through getSysDemTriggerList also fills the label map. Each trigger is deleted in
		// turn, and the DAO result for each one is ignored.
		List<SysDemTrigger> list = this.getSysDemTriggerList(demId);
		for (SysDemTrigger model : list) {
			this.sysDemTriggerDAO.delete(model);
		}
	}
	/**
	 * Returns true for every model, so saveTriggerItem currently gives every saved trigger status
	 * 1.
	 */
	private boolean checkTriggerStatus(SysDemTrigger model){
		boolean flag = true;
		return flag;
	}
	public SysDemTriggerDAO getSysDemTriggerDAO() {
		return sysDemTriggerDAO;
	}
	/**
	 * Injection point for the DAO that every other method depends on.
	 */
	public void setSysDemTriggerDAO(SysDemTriggerDAO sysDemTriggerDAO) {
		this.sysDemTriggerDAO = sysDemTriggerDAO;
	}
	
	
}
