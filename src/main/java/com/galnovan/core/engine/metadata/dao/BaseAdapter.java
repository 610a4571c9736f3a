package com.galnovan.core.engine.metadata.dao;

/**
 * 基础适配器，不同数据库的元数据Adapter类的基类
 *
 */
public class BaseAdapter {
	
}
