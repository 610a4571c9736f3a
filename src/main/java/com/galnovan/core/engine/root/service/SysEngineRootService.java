/*
 * Service behind the engine administration action: it writes a skin setting into each listed
 * user's configuration, deletes stored form data for one data model, resets the process system,
 * and builds per-model summary rows. Each method works only through the injected DAO and services,
 * so the ones it uses must be set first. Both clearing methods recheck the super-manager flag
 * themselves rather than relying on the caller.
 */
package com.galnovan.core.engine.root.service;

import com.galnovan.app.persion.service.SysPersionService;
import com.galnovan.core.engine.constant.EngineConstants;
import com.galnovan.core.engine.dem.dao.SysDemEngineDAO;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.dem.service.SysDemWorkBoxService;
import com.galnovan.core.engine.iform.model.SysEngineFormBind;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.trigger.model.BaseTriggerModel;
import com.galnovan.core.security.SecurityUtil;
import com.galnovan.process.desk.handle.service.ProcessDeskService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysEngineRootService {
	private static final Log log = LogFactory.getLog(SysEngineRootService.class);
	
	private ProcessDeskService processDeskService;
	
	private SysDemWorkBoxService sysDemWorkBoxService;
	
	private SysDemEngineDAO sysDemEngineDAO;
	
	private SysPersionService sysPersionService;
	
	public void setLookAndFeel(String userids,String key){
		// 保存至用户配置文件.
		String[] useridlist = userids.split(",");
		// userids is split on commas without trimming, so "u1, u2" saves for "u1" and " u2"; key
		// is passed both as the first argument and as the value stored under skinLayoutSet.
		for(String userid:useridlist){
			sysPersionService.saveConfig(key, userid, "skinLayoutSet", key);
		}
	}
	
	
	
	/**
	 * 清除指定数据
	 * @return
	 */
	public boolean doClearDemData(Long demId){
		// Rechecked here so a call that does not come through the action still needs super-manager
		// rights.
		if(!SecurityUtil.isSuperManager()){
			return false;
		}
		boolean flag = true;
		int filtercount = 0;
		SysDemEngine model = sysDemEngineDAO.getModel(demId);
		if(model==null){return false;}
		// Bindings are found by the model's form id and the data-model instance type; null
		// bindings and bindings whose metadata no longer exists are skipped.
		List<SysEngineFormBind> list = sysDemWorkBoxService.getIformBindDAO().getListOfFromId(model.getFormid(), EngineConstants.SYS_INSTANCE_TYPE_DEM);
		boolean isDel = true;
		for(int j=0;j<list.size();j++){
			SysEngineFormBind formBindModel = list.get(j);
			if(formBindModel!=null){
				SysEngineMetadata metadataModel = sysDemWorkBoxService.getSysEngineMetadataDAO().getModel(formBindModel.getMetadataid());
				if(metadataModel!=null){
					BaseTriggerModel triggerModel = null;
					boolean isrun = true;
					if(isrun){
						// The form record is removed by entity name and data id before the binding
						// that points to it is deleted, then the instance record for the binding's
						// instance id goes too.
						sysDemWorkBoxService.getIformDataDAO().remove(metadataModel.getEntityname(), formBindModel.getDataid());
						sysDemWorkBoxService.getIformBindDAO().delete(formBindModel);
					}else if(isDel){
						isDel = false;
						filtercount++;
					}
					if(isDel){
						sysDemWorkBoxService.getInstanceDataDAO().delete(formBindModel.getInstanceid(), EngineConstants.SYS_INSTANCE_TYPE_DEM);
					}
					
				}
			}
		}
		if(filtercount>0){
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 清除流程数据
	 * @return
	 */
	public boolean doClearProcessData(){
		boolean flag = false;
		if(SecurityUtil.isSuperManager()){
			// The result turns true once initProcessSystem returns, so it reports only that a
			// super manager ran the reset.
			processDeskService.initProcessSystem();
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 获取数据的列表
	 * @return
	 */
	public List getDemDataList(){
		// A model whose data-box list comes back null is left out of the result entirely, while an
		// empty list still gives a row with SIZE 0; each row costs one full data-box query.
		List<SysDemEngine> list = sysDemEngineDAO.getAllDataList();
		List arrayList = new ArrayList<>();
		for(SysDemEngine model :list){
			HashMap hash = new HashMap<>();
			hash.put("TITLE", model.getTitle());
			hash.put("UUID", model.getUuid());
			hash.put("DEMID", model.getId());
			List datalist = sysDemWorkBoxService.getDataBoxAllList(model.getId(), model.getFormid(), null, null);
			int size = 0;
			if(datalist!=null){
				size = datalist.size();
				hash.put("SIZE", size);
				arrayList.add(hash);
			}
		}
		return arrayList;
	}
	
	public ProcessDeskService getProcessDeskService() {
		return processDeskService;
	}

	public void setProcessDeskService(ProcessDeskService processDeskService) {
		this.processDeskService = processDeskService;
	}

	public SysDemWorkBoxService getSysDemWorkBoxService() {
		return sysDemWorkBoxService;
	}

	public void setSysDemWorkBoxService(SysDemWorkBoxService sysDemWorkBoxService) {
		this.sysDemWorkBoxService = sysDemWorkBoxService;
	}

	public SysDemEngineDAO getSysDemEngineDAO() {
		return sysDemEngineDAO;
	}

	public void setSysDemEngineDAO(SysDemEngineDAO sysDemEngineDAO) {
		this.sysDemEngineDAO = sysDemEngineDAO;
	}
	
	public void setSysPersionService(SysPersionService sysPersionService) {
		this.sysPersionService = sysPersionService;
	}
}
