/*
 * Creates statements for callers and records each one in a static Hashtable keyed by thread name
 * plus statement hash code. The stored value is the thread's stack traces when jdbc.debug resolves
 * to "on", or otherwise a notice asking for the switch to be enabled. closeStatement closes the
 * statement and drops its entry, so the table lists statements still open and the code paths that
 * opened them.
 */
package com.galnovan.core.db;

import com.galnovan.commons.ClassInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

/**
 * 
 * 此类是Statement类的代理类，用途是记录当执行Statement类的代码进入数据库后
 * 该代码所在的线程以及相关的线程堆栈信息，目的是记录哪个线程因为什么事件，
 * 所执行的哪条sql语句，进入数据库后出现问题，便于快速查找和定位问题。
 * 该参数的开关需要在server.xml文件中进行配置
 */
public class StatementPoolsManager {

	private static Hashtable list = new Hashtable();
	private static StatementPoolsManager instance;
	
	public static StatementPoolsManager getInstance() {
		if (instance == null) {
			instance = new StatementPoolsManager();
		}
		return instance;
	}
	
	public Statement createStatement(Connection conn) throws SQLException{
		Statement stat = conn.createStatement();
		if(stat != null){
			String value ="";
			if("on".equals(JDBCDriver.getInstance().getDebugStatus())){
				value = ClassInfo.getThreadStackTraces();
			}else{
				value ="\n对不起，需要在bin/server.xml中将数据库debug的开关项设置为on，才能提供诊断信息!";
			}
			// A key looks like "main,hashcode=12345"; a statement from the same thread with an
			// equal hash code replaces the earlier entry.
			list.put(Thread.currentThread().getName()+",hashcode="+stat.hashCode(), value);
		}
		return stat;
		
	}
	
	public void closeStatement(Statement stmt) throws SQLException{
		if(stmt != null){
			stmt.close();
			// The key uses the closing thread's name, so an entry is removed only when the
			// statement is closed on the thread that created it.
			list.remove(Thread.currentThread().getName()+",hashcode="+stmt.hashCode());
			stmt = null;
		}
	}
	
	/**
	 * Records the statement under the same key format as createStatement, so closeStatement also
	 * removes entries for prepared statements.
	 */
	public PreparedStatement prepareStatement(Connection conn, String sql) throws SQLException{
		PreparedStatement ps = conn.prepareStatement(sql);
		if(ps != null){
			String value ="";
			if("on".equals(JDBCDriver.getInstance().getDebugStatus())){
				value = ClassInfo.getThreadStackTraces();
			}else{
				value ="\n对不起，需要在bin/server.xml中将数据库debug的开关项设置为on，才能提供诊断信息!";
			}
			list.put(Thread.currentThread().getName()+",hashcode="+ps.hashCode(), value);
		}
		return ps;
	}
	
	/**
	 * Returns the shared static table itself, so callers see live entries and any change they make
	 * affects the registry.
	 */
	public Hashtable getStatementList(){
		return this.list;
	}

}
