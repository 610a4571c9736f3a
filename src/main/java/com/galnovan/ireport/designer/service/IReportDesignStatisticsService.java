/*
 * Holds the injected statistic-field DAO and exposes it through a getter. With no logic of its
 * own, it leaves callers to use the DAO's list and save methods directly.
 */
package com.galnovan.ireport.designer.service;

import com.galnovan.ireport.designer.dao.IReportDesignStatisticsDAO;

/**
 * 报表设计：统计字段服务
 */
public class IReportDesignStatisticsService {
	private IReportDesignStatisticsDAO iReportDesignStatisticsDAO;

	public IReportDesignStatisticsDAO getIReportDesignStatisticsDAO() {
		return iReportDesignStatisticsDAO;
	}

	public void setiReportDesignStatisticsDAO(IReportDesignStatisticsDAO iReportDesignStatisticsDAO) {
		this.iReportDesignStatisticsDAO = iReportDesignStatisticsDAO;
	}
}
