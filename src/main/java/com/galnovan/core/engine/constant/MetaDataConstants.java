/*
 * Holds the BD_ name prefix string for metadata tables.
 */
package com.galnovan.core.engine.constant;

/**
 * 元数据常量
 *
 */
public class MetaDataConstants {

	public static final String METADATA_TABLE_Prefix = "BD_";
}
