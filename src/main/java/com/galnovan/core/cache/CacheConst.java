/*
 * Shared field name for cached object lists.
 */
package com.galnovan.core.cache;

/**
 * 缓存字段定义常量类
 */
public class CacheConst {
	public static final String OBJ_LIST = "OBJLIST";
}
