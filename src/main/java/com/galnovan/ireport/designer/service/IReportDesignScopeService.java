/*
 * Holds the injected data-scope DAO and returns it from a getter; callers reach the DAO's list and
 * save directly, since nothing is added here.
 */
package com.galnovan.ireport.designer.service;

import com.galnovan.ireport.designer.dao.IReportDesignScopeDAO;

/**
 * 报表设计：数据范围服务
 */
public class IReportDesignScopeService {
	private IReportDesignScopeDAO iReportDesignScopeDAO;

	public IReportDesignScopeDAO getIReportDesignScopeDAO() {
		return iReportDesignScopeDAO;
	}

	public void setiReportDesignScopeDAO(IReportDesignScopeDAO iReportDesignScopeDAO) {
		this.iReportDesignScopeDAO = iReportDesignScopeDAO;
	}
}
