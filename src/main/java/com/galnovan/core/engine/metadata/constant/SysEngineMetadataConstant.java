package com.galnovan.core.engine.metadata.constant;

/**
 * 元数据常量数据
 * 
 */
public class SysEngineMetadataConstant {
	/**
	 * 元数据key类型  主键表
	 */
	public final static String METADATA_KEY_TYPE_PRIMARYKEY = "primarykey";
	/**
	 * 外键
	 */
	public final static String METADATA_KEY_TYPE_FOREIGNKEY = "foreignkey";
	/**
	 * 唯一键
	 */
	public final static String METADATA_KEY_TYPE_UNIQUEKEY = "unique";
	/**
	 * 索引子句
	 */
	public final static String METADATA_KEY_TYPE_INDEXKEY = "index";
}
