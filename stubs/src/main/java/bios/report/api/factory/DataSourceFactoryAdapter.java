/*
 * Stand-in for bios.report.api.factory.DataSourceFactoryAdapter of the external report engine (bios.report.api),
 * which no package registry serves. It holds only what galnovan's plug-in
 * com.galnovan.core.db.ext.report.ExtReportDataSourceFactory uses: the engine loads a subclass
 * and asks it for the data source of a name through getDbDataSource.
 */
package bios.report.api.factory;

import bios.report.api.usermodel.DataSourceEntity;

/**
 * 报表引擎的数据源工厂：引擎按数据源名称取得数据库数据源
 */
public abstract class DataSourceFactoryAdapter {

	/**
	 * 取得指定名称的数据库数据源
	 * @param dsName 数据源名称
	 * @return 数据源
	 */
	public abstract DataSourceEntity getDbDataSource(String dsName);
}
