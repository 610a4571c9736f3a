/*
 * Passes every sequence-record operation straight to the injected DAO. Only deletion adds logic:
 * it loads the record by ID first, then deletes that loaded object. The DAO must be set through
 * its setter before any call.
 */
package com.galnovan.core.server.sequence.service;

import com.galnovan.core.server.sequence.dao.ISysSequenceDAO;
import com.galnovan.core.server.sequence.model.SysSequence;

import java.util.List;

/**
 * 系统序列号管理服务：序列号记录的分页查询、加载、新增、修改及删除
 *
 */
public class SysSequenceService {
	private ISysSequenceDAO sysSequenceDAO;

	/**
	 * 序列号记录总数
	 * 
	 * @return
	 */
	public int getRows() {
		return sysSequenceDAO.getRows();
	}

	/**
	 * 分页获取序列号记录
	 * 
	 * @param pageSize 每页记录数
	 * @param startRow 起始行
	 * @return
	 */
	public List getBoDatas(int pageSize, int startRow) {
		// Both arguments pass through unchanged; the DAO decides how startRow is counted.
		return sysSequenceDAO.getBoDatas(pageSize, startRow);
	}

	/**
	 * 根据ID加载序列号记录
	 * 
	 * @param id
	 * @return
	 */
	public SysSequence getBoData(String id) {
		return sysSequenceDAO.getBoData(id);
	}

	/**
	 * 获取下一个可用的序列号记录ID
	 * 
	 * @return
	 */
	public String getMaxID() {
		return sysSequenceDAO.getMaxID();
	}

	public void addBoData(SysSequence model) {
		sysSequenceDAO.addBoData(model);
	}

	public void updateBoData(SysSequence model) {
		sysSequenceDAO.updateBoData(model);
	}

	/**
	 * 根据ID删除序列号记录
	 * 
	 * @param id
	 */
	public void deleteBoData(String id) {
		// The DAO's delete takes an object, so the record is loaded first. An unknown ID gives
		// null, and the call then does nothing.
		SysSequence model = sysSequenceDAO.getBoData(id);
		if (model != null) {
			sysSequenceDAO.deleteBoData(model);
		}
	}

	public void setSysSequenceDAO(ISysSequenceDAO sysSequenceDAO) {
		this.sysSequenceDAO = sysSequenceDAO;
	}
}
