package com.galnovan.core.engine.metadata.dao;

/**
 * 生成引擎自动建表的sql语句的类接口
 *
 */
public abstract class MetaData extends BaseAdapter {
	/**
	 * 获取自动建表的sql语句
	 * @param tablename 数据集实体名
	 * @return 建表sql语句
	 */
	public abstract String createTableSql(String tablename);
	
	
	/**
	 * 获取sql语句，查询系统表的所有列名，类型，大小
	 * @param entityname 数据集实体名
	 * @return 查询sql语句
	 */
	public abstract String getMetaDataMapSQL(String entityname);
}
