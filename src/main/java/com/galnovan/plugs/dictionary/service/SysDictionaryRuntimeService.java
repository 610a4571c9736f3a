/*
 * Holds the three dictionary DAOs (base info, conditions, display fields) for runtime use. They
 * are supplied from outside through the setters and handed back by the getters, and this class
 * runs no queries of its own.
 */
package com.galnovan.plugs.dictionary.service;

import com.galnovan.plugs.dictionary.dao.SysDictionaryBaseInfoDAO;
import com.galnovan.plugs.dictionary.dao.SysDictionaryConditionDAO;
import com.galnovan.plugs.dictionary.dao.SysDictionaryShowfieldDAO;

/**
 * 数据字典运行服务
 */
public class SysDictionaryRuntimeService {
	/**
	 * Each of the three DAO fields stays null until its setter is called. The getters return
	 * whatever was set, with no check.
	 */
	private SysDictionaryBaseInfoDAO sysDictionaryBaseInfoDAO;
	private SysDictionaryConditionDAO sysDictionaryConditionDAO;
	private SysDictionaryShowfieldDAO sysDictionaryShowfieldDAO;

	public SysDictionaryBaseInfoDAO getSysDictionaryBaseInfoDAO() {
		return sysDictionaryBaseInfoDAO;
	}

	public void setSysDictionaryBaseInfoDAO(SysDictionaryBaseInfoDAO sysDictionaryBaseInfoDAO) {
		this.sysDictionaryBaseInfoDAO = sysDictionaryBaseInfoDAO;
	}

	public SysDictionaryConditionDAO getSysDictionaryConditionDAO() {
		return sysDictionaryConditionDAO;
	}

	public void setSysDictionaryConditionDAO(SysDictionaryConditionDAO sysDictionaryConditionDAO) {
		this.sysDictionaryConditionDAO = sysDictionaryConditionDAO;
	}

	public SysDictionaryShowfieldDAO getSysDictionaryShowfieldDAO() {
		return sysDictionaryShowfieldDAO;
	}

	public void setSysDictionaryShowfieldDAO(SysDictionaryShowfieldDAO sysDictionaryShowfieldDAO) {
		this.sysDictionaryShowfieldDAO = sysDictionaryShowfieldDAO;
	}
}
