/*
 * Picks the database-specific RuntimeForm by building a class name from this package, the
 * lowercased database type and "RuntimeFormAdapter", then instantiating it through the inherited
 * createObject.
 */
package com.galnovan.core.engine.iform.dao;

import com.galnovan.core.db.DaoFactory;
import com.galnovan.core.db.JDBCDriver;

/**
 * <p>Title: 表单业务处理工厂</p>
 * <p>Description: 根据数据库类型来返回创建对应类型的sql语句</p>
 *
 */
public class FormDaoFactory extends DaoFactory{
	public final static String DAO_CLASSPATH = "com.galnovan.core.engine.iform.dao";
	
	/**
	 * 根据数据库类型创建对应的RuntimeFormAdapter实例
	 * @return
	 */
	public static RuntimeForm createRuntimeForm(){
		// Example: a database type of "MySQL" yields
		// "com.galnovan.core.engine.iform.dao.mysql.RuntimeFormAdapter".
		return (RuntimeForm)createObject(DAO_CLASSPATH+"."+JDBCDriver.getInstance().getDBType().toLowerCase()+".RuntimeFormAdapter");
	}
}
