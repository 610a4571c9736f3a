/*
 * Produces SQL Server DDL for keys and indexes on tables defined by metadata. The create methods
 * return statement text for the caller to run. removeKey, removeForeignKey and removePrimaryKey
 * run their statement at once on a connection from DBUtil and return whether it ran. All three
 * drop by constraint name with ALTER TABLE ... DROP CONSTRAINT, close their resources in finally,
 * and log instead of throwing on SQLException.
 */
package com.galnovan.core.engine.metadata.dao.sqlserver;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.metadata.dao.MetaDataKey;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MetaDataKeyAdapter extends MetaDataKey{

	private static final Log log = LogFactory.getLog(MetaDataKeyAdapter.class); 
	public String setFieldNotNull(String entityname,String fieldname,String fieldType){
		//添加非空约束
		StringBuffer sql = new StringBuffer();
		sql.append("ALTER TABLE ").append(entityname)
		.append("ALTER COLUMN ").append(fieldname).append(" ")
		.append(fieldType)
		.append(" NOT NULL");
		
		return "";
	}
	/**
	 * 创建主键的语句
	 */
	public String createPrimaryKeySql(String entityname,String fieldname,String keyName){
		
		StringBuffer sql = new StringBuffer();
		
		// Example: entity T, field ID and key PK_T give " ALTER TABLE T  ADD CONSTRAINT PK_T
		// PRIMARY KEY(ID)".
		sql.append(" ALTER TABLE ").append(entityname)
				.append("  ADD CONSTRAINT ").append(keyName).append(" PRIMARY KEY(")
			.append(fieldname).append(")");
		
		return sql.toString();
	}
	public String createForeignKeySql(String entityname,String fieldname,String keyName,String referTable,String referField){
		
		StringBuffer sql = new StringBuffer();
		// Arguments are concatenated unquoted; example: alter table T add constraint FK_T foreign
		// key (P_ID)  references P(ID).
		sql.append(" alter table ").append(entityname)
				.append(" add constraint ").append(keyName)
				.append(" foreign key (").append(fieldname).append(")  references ")
				.append(referTable).append("(").append(referField).append(")");
		return sql.toString();
	}
	public String createUniqueSql(String entityname, String fieldname,String keyName){
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE UNIQUE INDEX ").append(keyName).append(" ON ").append(entityname)
			.append("(").append(fieldname).append(")");
		return sql.toString();
	}
	public String  createIndexSql(String entityname, String fieldname,String keyName){
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE INDEX ").append(keyName).append(" ON ").append(entityname)
			.append("(").append(fieldname).append(")");
		return sql.toString();
	}
	public boolean removeKey(String tableName,String keyName){
		boolean flag = false;
		StringBuffer sql = new StringBuffer();
		// The name is dropped as a constraint of tableName, so both the table and the key name are
		// required.
		sql.append("alter table ").append(tableName).append(" drop constraint ").append(keyName);
		Connection conn = DBUtil.open();
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			// execute is used instead of executeUpdate; reaching the next line without an
			// SQLException is what counts as success.
			stmt.execute(sql.toString());
			flag = true;
			
		} catch (SQLException e) {
			log.error("[SQL执行异常]"+sql.toString());
		}finally{
			// Runs on both the success path and the logged-failure path, with null for the result
			// set that is never opened.
			DBUtil.close(conn, stmt, null);
		}
		return flag;
		
	}
	/**
	 * 移除外键
	 * @param tableName
	 * @param keyName
	 * @return
	 */
	public boolean removeForeignKey(String tableName, String keyName) {
		boolean flag = false;
		StringBuffer sql = new StringBuffer();
		sql.append("ALTER TABLE ").append(tableName).append("  DROP CONSTRAINT ")
				.append(keyName);
		Connection conn = DBUtil.open();
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			// For DDL, executeUpdate returns 0, so i >= 0 holds whenever no exception is thrown.
			int i = stmt.executeUpdate(sql.toString());
			if (i >= 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("[SQL执行异常]" + sql.toString());
		} finally {
			DBUtil.close(conn, stmt, null);
		}
		return flag;
	}
	public boolean removePrimaryKey(String tableName,String indexName){
		boolean flag = false;
		StringBuffer sql = new StringBuffer();
		// SQL Server drops a primary key by its constraint name, so indexName must be the name
		// used when the key was created.
		sql.append("ALTER TABLE ").append(tableName).append("  DROP CONSTRAINT ").append(indexName);
		
		Connection conn = DBUtil.open();
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			int i =stmt.executeUpdate(sql.toString());
			if(i >=0){
				flag = true;
			}
			
		} catch (SQLException e) {
			
			log.error("[SQL执行异常]"+sql.toString());
		}finally{
			DBUtil.close(conn, stmt, null);
		}
		
		return flag;
	}
	
}
