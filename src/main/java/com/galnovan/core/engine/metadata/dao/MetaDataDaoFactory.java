/*
 * Picks the SQL-generating adapter for the database in use: each method reads the database type
 * from the JDBC driver singleton, lower-cases it into a package name under DAO_CLASSPATH,
 * instantiates the named adapter class through the inherited create method and casts it to the
 * abstract type.
 */
package com.galnovan.core.engine.metadata.dao;

import com.galnovan.core.db.DaoFactory;
import com.galnovan.core.db.JDBCDriver;

/**
 * 以各个不同的数据库类型生成不同的Adapter
 *
 */
public class MetaDataDaoFactory extends DaoFactory {
	/**
	 * 生成自动建立表的sql语句的类
	 */
	public static MetaData createMetaData(){

		String dbType = JDBCDriver.getInstance().getDBType();
		// A database type of "Xdb" resolves to
		// com.galnovan.core.engine.metadata.dao.xdb.MetaDataAdapter.
		String className = DAO_CLASSPATH + "." + dbType.toLowerCase() + ".MetaDataAdapter";
		return (MetaData) create(className);
	}
	/**
	 * 生成添加、修改、删除列的sql语句的类
	 */
	public static MetaDataMap createMetaDataMap(){

		String dbType = JDBCDriver.getInstance().getDBType();
		String className = DAO_CLASSPATH + "." + dbType.toLowerCase() + ".MetaDataMapAdapter";
		return (MetaDataMap) create(className);
	}
	/**
	 * 生成建立主键、外键、唯一键、索引的sql语句的类
	 */
	public static MetaDataKey createMetaDataKey(){

		String dbType = JDBCDriver.getInstance().getDBType();
		String className = DAO_CLASSPATH + "." + dbType.toLowerCase() + ".MetaDataKeyAdapter";
		return (MetaDataKey) create(className);
	}
	public final static String DAO_CLASSPATH = "com.galnovan.core.engine.metadata.dao";
}
