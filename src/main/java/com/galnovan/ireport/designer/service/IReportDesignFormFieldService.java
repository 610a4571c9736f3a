/*
 * Holds the injected display-field DAO and hands it out through a getter; callers reach the DAO's
 * list and save methods directly, since this class adds nothing.
 */
package com.galnovan.ireport.designer.service;

import com.galnovan.ireport.designer.dao.IReportDesignFormFieldDAO;

/**
 * 报表设计：显示字段服务
 */
public class IReportDesignFormFieldService {
	private IReportDesignFormFieldDAO iReportDesignFormFieldDAO;

	public IReportDesignFormFieldDAO getIReportDesignFormFieldDAO() {
		return iReportDesignFormFieldDAO;
	}

	public void setiReportDesignFormFieldDAO(IReportDesignFormFieldDAO iReportDesignFormFieldDAO) {
		this.iReportDesignFormFieldDAO = iReportDesignFormFieldDAO;
	}
}
