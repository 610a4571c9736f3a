/*
 * Entity models expose their record identifier as a string.
 */
package com.galnovan.core.db;

/**
 *
 * 数据实体抽象接口类
 *
 */
public interface ObjectModel {
	public String getId();
}
