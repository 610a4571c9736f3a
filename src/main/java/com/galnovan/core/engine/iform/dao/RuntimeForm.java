package com.galnovan.core.engine.iform.dao;

import com.galnovan.core.engine.iform.model.SysEngineIform;

import java.util.HashMap;

/**
 * <p>Title: 表单运行时，数据库操作对象</p>
 * <p>Description: 根据条件，创建SQL语句，操作数据库</p>
 *
 */
public abstract class RuntimeForm {

	/**
	 * 创建SQL语句
	 * @param iform 表单模型对象
	 * @param map 表单域集合
	 * @return
	 */
	public abstract int createSQL(SysEngineIform iform , HashMap map);
	/**
	 * 更新SQL语句
	 * @param iform 表单模型对象
	 * @param map 表单域集合
	 * @return
	 */
	public abstract int updateSQL(SysEngineIform iform , HashMap map);
}
