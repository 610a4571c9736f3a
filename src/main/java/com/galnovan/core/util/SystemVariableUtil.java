/*
 * Reads and writes named system properties through the SysGePropertyDAO bean. The constructor
 * fetches that bean from Spring once and stores it in a static field that all instances share.
 * Saving works as an upsert: the name is looked up first, an existing row is updated, and
 * otherwise a new one is inserted.
 */
package com.galnovan.core.util;

import com.galnovan.core.server.ge.dao.SysGePropertyDAO;
import com.galnovan.core.server.ge.model.SysGeProperty;

/**
 * 系统参数处理
 * 
 */

public class SystemVariableUtil {
	private static SystemVariableUtil instance = null;
	private static SysGePropertyDAO sysGePropertyDAO;
	private static Object lock = new Object();
	public static SystemVariableUtil getInstance(){
		if(instance==null){
			synchronized (lock) {
				if(instance==null){
					instance=new SystemVariableUtil();
				}
			}
		}
		return instance;
	}
	/**
	 * The constructor is public, so extra instances can be made, and they all use the same static
	 * DAO.
	 */
	public SystemVariableUtil(){
		if(sysGePropertyDAO==null){
			SpringBeanUtil beanUtil = SpringBeanUtil.getInstance();
			sysGePropertyDAO = (SysGePropertyDAO)beanUtil.getBean("sysGePropertyDAO");
		}
	}
	public void saveVaroable(SysGeProperty model){
		// A null model, or one with no name, is ignored without any error.
		if(model!=null&&model.getName()!=null){
			
			SysGeProperty temp = sysGePropertyDAO.getModel(model.getName());
			
			if(sysGePropertyDAO==null){
				SpringBeanUtil beanUtil = SpringBeanUtil.getInstance();
				sysGePropertyDAO = (SysGePropertyDAO)beanUtil.getBean("sysGePropertyDAO");
			}
			if(temp!=null){
				sysGePropertyDAO.update(model);
			}else{
				sysGePropertyDAO.save(model);
			}
		}
		
	}
	
	public SysGeProperty getVaroable(String key){
		SysGeProperty model = null;
		// A null key returns null without calling the DAO.
		if(key!=null){
			if(sysGePropertyDAO==null){
				SpringBeanUtil beanUtil = SpringBeanUtil.getInstance();
				sysGePropertyDAO = (SysGePropertyDAO)beanUtil.getBean("sysGePropertyDAO");
			}
			model = sysGePropertyDAO.getModel(key);
		}
		return model;
		
	}
}
