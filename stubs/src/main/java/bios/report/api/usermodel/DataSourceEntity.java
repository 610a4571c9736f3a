/*
 * Stand-in for bios.report.api.usermodel.DataSourceEntity of the external report engine (bios.report.api),
 * which no package registry serves. It holds only what galnovan's plug-in
 * com.galnovan.core.db.ext.report.ExtReportDataSourceFactory uses (createDbDataSource), and keeps
 * what it is given so it can be read back.
 */
package bios.report.api.usermodel;

import java.sql.Connection;

/**
 * 报表引擎的数据源：一个数据库连接及其字符集、数据库类型
 */
public class DataSourceEntity {
	private Connection connection;
	private String charset;
	private String dbType;

	private DataSourceEntity(Connection connection, String charset, String dbType) {
		this.connection = connection;
		this.charset = charset;
		this.dbType = dbType;
	}

	/**
	 * 由数据库连接创建数据源
	 * @param conn 数据库连接
	 * @param charset 字符集
	 * @param dbType 数据库类型（oracle、sqlserver、mysql……）
	 * @return 数据源
	 */
	public static DataSourceEntity createDbDataSource(Connection conn, String charset, String dbType) {
		return new DataSourceEntity(conn, charset, dbType);
	}

	public Connection getConnection() {
		return connection;
	}
	public String getCharset() {
		return charset;
	}
	public String getDbType() {
		return dbType;
	}
}
