/*
 * Holds the injected sort-field DAO behind a getter and adds no logic, so callers use the DAO's
 * list and save methods directly.
 */
package com.galnovan.ireport.designer.service;

import com.galnovan.ireport.designer.dao.IReportDesignOrderDAO;

/**
 * 报表设计：排序字段服务
 */
public class IReportDesignOrderService {
	private IReportDesignOrderDAO iReportDesignOrderDAO;

	public IReportDesignOrderDAO getIReportDesignOrderDAO() {
		return iReportDesignOrderDAO;
	}

	public void setiReportDesignOrderDAO(IReportDesignOrderDAO iReportDesignOrderDAO) {
		this.iReportDesignOrderDAO = iReportDesignOrderDAO;
	}
}
