/*
 * Holds the injected query-condition DAO and exposes it through a getter; it adds no logic of its
 * own, so callers use the DAO's list, save and delete directly.
 */
package com.galnovan.ireport.designer.service;

import com.galnovan.ireport.designer.dao.IReportDesignConditionDAO;

/**
 * 报表设计：查询条件服务
 */
public class IReportDesignConditionService {
	private IReportDesignConditionDAO iReportDesignConditionDAO;

	public IReportDesignConditionDAO getIReportDesignConditionDAO() {
		return iReportDesignConditionDAO;
	}

	public void setiReportDesignConditionDAO(IReportDesignConditionDAO iReportDesignConditionDAO) {
		this.iReportDesignConditionDAO = iReportDesignConditionDAO;
	}
}
