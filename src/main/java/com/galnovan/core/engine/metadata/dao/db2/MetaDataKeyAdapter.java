/*
 * Produces and runs DB2 DDL for keys and indexes on metadata tables. The create methods only
 * return SQL strings assembled from the given table, column and constraint names, which are
 * inserted as given. The remove methods each open their own connection through DBUtil and execute
 * one drop statement. They release the connection and statement in a finally block and return a
 * boolean. When the database throws SQLException they log the statement and return false.
 */
package com.galnovan.core.engine.metadata.dao.db2;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.metadata.dao.MetaDataKey;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MetaDataKeyAdapter extends MetaDataKey {
	/**
	 * Used by the remove methods to record the statement text when execution fails.
	 */
	private static final Log log = LogFactory
	.getLog(MetaDataKeyAdapter.class);
	
	@Override
	public String setFieldNotNull(String entityname, String fieldname,String fieldType)
	{
		// Whatever the arguments, callers receive an empty string from this method.
		StringBuffer sql = new StringBuffer();
		sql.append("ALTER TABLE ").append(entityname)
				.append("ALTER COLUMN ").append(fieldname).append(" ").append(fieldType).append(" NOT NULL");

		return "";
	}
	
	@Override
	public String createPrimaryKeySql(String entityname, String fieldname,
			String keyName) {
		// Example: ("T","ID","PK_T") yields " ALTER TABLE T  ADD CONSTRAINT PK_T PRIMARY KEY(ID)";
		// the extra spaces do not affect parsing.
		StringBuffer sql = new StringBuffer();
		sql.append(" ALTER TABLE ").append(entityname)
				.append("  ADD CONSTRAINT ").append(keyName).append(
						" PRIMARY KEY(").append(fieldname).append(")");

		return sql.toString();
	}

	@Override
	public String createForeignKeySql(String entityname, String fieldname,
			String keyName, String referTable, String referField) {
		// Example: ("O","C_ID","FK_O","C","ID") yields " alter table O add constraint FK_O foreign
		// key (C_ID)  references C(ID)".
		StringBuffer sql = new StringBuffer();
		sql.append(" alter table ").append(entityname).append(" add constraint ").append(
				keyName).append(" foreign key (").append(fieldname).append(")  references ").append(referTable).append(
				"(").append(referField).append(")");
		return sql.toString();
	}
	
	@Override
	public String createUniqueSql(String entityname, String fieldname,
			String keyName) {
		StringBuffer sql = new StringBuffer();
		// Same shape as createIndexSql plus UNIQUE, so existing duplicate values in the column
		// make the index creation fail.
		sql.append("CREATE UNIQUE INDEX ").append(keyName).append(" ON ")
				.append(entityname).append("(").append(fieldname).append(")");
		return sql.toString();
	}

	@Override
	public String createIndexSql(String entityname, String fieldname,
			String keyName) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE INDEX ").append(keyName).append(" ON ").append(
				entityname).append("(").append(fieldname).append(")");
		return sql.toString();
	}

	@Override
	public boolean removeKey(String tableName, String keyName) {
		// flag stays false unless executeUpdate returns; DDL normally reports 0 rows, which the >=
		// 0 test counts as success.
		boolean flag = false;
		StringBuffer sql= new StringBuffer();	
		sql.append("alter table ").append(tableName).append(" drop constraint ").append(keyName);	
		// A fresh connection per call; the finally block closes it on both paths, including after
		// the early return in the catch.
		Connection conn = DBUtil.open();
		java.sql.Statement stmt = null;
		try {
			stmt = conn.createStatement();
			flag = stmt.executeUpdate( sql.toString() ) >= 0;
		} catch (SQLException e) {
			// Only the statement text is logged, not the exception, and false is returned instead
			// of rethrowing.
			log.error("[SQL执行异常]" + sql.toString());
			return flag;
		} finally {
			DBUtil.close(conn, stmt, null);
		}
		return flag;
	}
	
	@Override
	public boolean removeForeignKey(String tableName, String keyName) {
		boolean flag=false;
		StringBuffer sql = new StringBuffer();
		// DB2 drops a foreign key by its constraint name, so this builds the same kind of
		// statement as removeKey.
		sql.append("ALTER TABLE ").append(tableName).append("  DROP CONSTRAINT ")
				.append(keyName);
		Connection conn = DBUtil.open();
		java.sql.Statement stmt = null;
		try {
			stmt = conn.createStatement();
			int i = stmt.executeUpdate( sql.toString() );
			if(i>=0){
				flag=true;
			}
		} catch (SQLException e) {
			log.error("[SQL执行异常]" + sql.toString());
			return flag;
		} finally {
			DBUtil.close(conn, stmt, null);
		}
		return flag;
	}

	@Override
	public boolean removePrimaryKey(String tableName, String indexName) {
		boolean flag= false;
		StringBuffer sql = new StringBuffer();
		// indexName is not used; the statement drops the table's primary key without naming it.
		sql.append("ALTER TABLE ").append(tableName).append("  DROP PRIMARY KEY");
		Connection conn = DBUtil.open();
		java.sql.Statement stmt = null;
		try {
			stmt = conn.createStatement();
			int i = stmt.executeUpdate( sql.toString() );
			if(i>=0){
				flag=true;
			}
		} catch (SQLException e) {
			log.error("[SQL执行异常]" + sql.toString());
			return flag;
		} finally {
			DBUtil.close(conn, stmt, null);
		}
		return flag;
	}

}
