package com.galnovan.core.engine.metadata.dao;

/**
 * 自动生成建立主键与外键，setnotnull，等的类，接口
 * 根据数据库类型，获取不同的sql语句
 *
 */
public abstract class MetaDataKey extends BaseAdapter {


	/**
	 * Returns the statement that marks a column as not null, written for the database whose
	 * adapter MetaDataDaoFactory loaded. The column type is passed with the column name so that an
	 * adapter whose syntax restates the type can build the statement. Unlike the remove methods,
	 * which return a boolean, this returns SQL text.
	 */
	public abstract String setFieldNotNull(String tableName,String fieldName,String fieldType);


	/**
	 * 设置表column的主键
	 * @param tableName
	 * @param keyName
	 * @param fields
	 * @return
	 */
	public abstract String createPrimaryKeySql(String tableName,String keyName,String fields);

	/**
	 * 设置表column的外键
	 * @param tableName
	 * @param keyName
	 * @param foreignKey
	 * @param pkTableName
	 * @param pkFields
	 * @return
	 */
	public abstract String createForeignKeySql(String tableName,String keyName,String foreignKey,String pkTableName,String pkFields);
	/**
	 * 设置表column的唯一键
	 * @param tableName
	 * @param keyName
	 * @param fields
	 * @return
	 */
	public abstract String createUniqueSql(String tableName,String keyName,String fields);
	/**
	 * 设置表column的索引
	 * @param tableName
	 * @param indexName
	 * @param fields
	 * @return
	 */
	public abstract String createIndexSql(String tableName,String indexName,String fields);
	/**
	 * 去除表column的索引或者是唯一键
	 * @param tableName
	 * @param indexName
	 * @return
	 */
	public abstract boolean removeKey(String tableName,String indexName);
	
	/**
	 * 去除主键
	 * @param tableName
	 * @param keyName
	 * @return
	 */
	public abstract boolean removePrimaryKey(String tableName,String keyName);
	
	/**
	 * 去除外键
	 * @param tableName
	 * @param constraintname
	 * @return
	 */
	public abstract boolean removeForeignKey(String tableName,String constraintname);
	
}
