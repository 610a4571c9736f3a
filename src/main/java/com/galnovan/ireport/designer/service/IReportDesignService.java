/*
 * Holds the injected report base DAO behind a getter; callers use its list, count, load, save and
 * update directly.
 */
package com.galnovan.ireport.designer.service;

import com.galnovan.ireport.designer.dao.IReportDesignDAO;

/**
 * 报表设计服务
 */
public class IReportDesignService {
	private IReportDesignDAO iReportDesignDAO;

	public IReportDesignDAO getIReportDesignDAO() {
		return iReportDesignDAO;
	}

	public void setiReportDesignDAO(IReportDesignDAO iReportDesignDAO) {
		this.iReportDesignDAO = iReportDesignDAO;
	}
}
