/*
 * Passes directory queries straight to the injected SysNavDirectoryDAO and adds no filtering or
 * caching of its own.
 */
package com.galnovan.app.navigation.directory.service;

import com.galnovan.app.navigation.directory.dao.SysNavDirectoryDAO;
import com.galnovan.app.navigation.directory.model.SysNavDirectory;

import java.util.List;

/**
 * 导航目录服务
 */
public class SysNavDirectoryService {
	private SysNavDirectoryDAO sysNavDirectoryDAO;

	/**
	 * 获取导航系统下的目录，按排序号
	 * 
	 * @param systemId 导航系统ID
	 */
	public List<SysNavDirectory> getDirectoryList(String systemId) {
		// The DAO must be injected first; the list comes back ordered by orderIndex, then id.
		return sysNavDirectoryDAO.getDirectoryList(systemId);
	}

	public SysNavDirectoryDAO getSysNavDirectoryDAO() {
		return sysNavDirectoryDAO;
	}

	public void setSysNavDirectoryDAO(SysNavDirectoryDAO sysNavDirectoryDAO) {
		this.sysNavDirectoryDAO = sysNavDirectoryDAO;
	}
}
