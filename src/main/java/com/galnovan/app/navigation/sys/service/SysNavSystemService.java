/*
 * Returns every navigation system through the injected SysNavSystemDAO with no filtering, so the
 * result is the whole table ordered by orderIndex, then id.
 */
package com.galnovan.app.navigation.sys.service;

import com.galnovan.app.navigation.sys.dao.SysNavSystemDAO;
import com.galnovan.app.navigation.sys.model.SysNavSystem;

import java.util.List;

/**
 * 导航系统服务
 */
public class SysNavSystemService {
	private SysNavSystemDAO sysNavSystemDAO;

	/**
	 * 获取全部导航系统，按排序号
	 */
	public List<SysNavSystem> getAll() {
		return sysNavSystemDAO.getAll();
	}

	public SysNavSystemDAO getSysNavSystemDAO() {
		return sysNavSystemDAO;
	}

	public void setSysNavSystemDAO(SysNavSystemDAO sysNavSystemDAO) {
		this.sysNavSystemDAO = sysNavSystemDAO;
	}
}
