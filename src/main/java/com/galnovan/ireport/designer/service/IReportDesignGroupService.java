/*
 * Holds the injected grouping-field DAO and exposes it through a getter, adding no logic; callers
 * use the DAO's list, save and delete.
 */
package com.galnovan.ireport.designer.service;

import com.galnovan.ireport.designer.dao.IReportDesignGroupDAO;

/**
 * 报表设计：分组字段服务
 */
public class IReportDesignGroupService {
	private IReportDesignGroupDAO iReportDesignGroupDAO;

	public IReportDesignGroupDAO getIReportDesignGroupDAO() {
		return iReportDesignGroupDAO;
	}

	public void setiReportDesignGroupDAO(IReportDesignGroupDAO iReportDesignGroupDAO) {
		this.iReportDesignGroupDAO = iReportDesignGroupDAO;
	}
}
