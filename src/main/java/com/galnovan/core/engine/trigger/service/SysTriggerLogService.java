/*
 * Turns one trigger outcome into a SysTriggerLog record and saves it through the DAO. The record
 * is stamped with the current user's id, the current time and a status of 1 for success or -1 for
 * failure. The DAO must be injected through its setter before saveTriggerLog is called.
 */
package com.galnovan.core.engine.trigger.service;

import com.galnovan.core.engine.trigger.dao.SysTriggerLogDAO;
import com.galnovan.core.engine.trigger.model.SysTriggerLog;
import com.galnovan.core.organization.tools.UserContextUtil;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysTriggerLogService {
	private static final Log log = LogFactory
			.getLog(SysTriggerLogService.class);
	private SysTriggerLogDAO sysTriggerLogDAO;

	public void saveTriggerLog(String triggerType, String eventType,String className,boolean executeFlag,Long longtime ,Long keyId) {
		// The owner comes from the current user context, not from the model that fired.
		String userid = UserContextUtil.getInstance().getCurrentUserId();
		SysTriggerLog model = new SysTriggerLog();
		model.setOwner(userid);//拥有者
		model.setLongtime(longtime);
		model.setEventType(eventType);
		model.setType(triggerType);
		model.setName(className);//名称
		model.setCreateDate(new Date());//创建时间
		// Success maps to status 1 and failure to -1.
		if(executeFlag){
			model.setStatus(new Long(1));//执行成功
		}
		else{
			model.setStatus(new Long(-1));//执行失败
		}
		model.setKeyid(keyId);
		// The DAO assigns an id, because the new record carries none.
		sysTriggerLogDAO.save(model);	
	}

	// -------------------------------setting---------------------------------------

	public SysTriggerLogDAO getSysTriggerLogDAO() {
		return sysTriggerLogDAO;
	}

	public void setSysTriggerLogDAO(SysTriggerLogDAO sysTriggerLogDAO) {
		this.sysTriggerLogDAO = sysTriggerLogDAO;
	}

}
