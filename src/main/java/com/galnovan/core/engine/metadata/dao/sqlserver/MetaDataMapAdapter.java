/*
 * Turns one field-mapping record into SQL Server ALTER TABLE text that adds, alters or drops the
 * matching column, without executing it. Each method resolves the table name from the owning
 * entity through MetaDataUtil, using the record's metadata id. Add and alter then map the field
 * type label and length string to a SQL Server type, but with different rules. Add switches long
 * character fields to text and leaves a numeric with length "0" unsized. Alter keeps VARCHAR and
 * uses NUMERIC(17).
 */
package com.galnovan.core.engine.metadata.dao.sqlserver;

import com.galnovan.core.engine.metadata.dao.MetaDataMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.metadata.util.MetaDataUtil;

public class MetaDataMapAdapter extends MetaDataMap{
	
	public String alterTableOfAddField(SysEngineMetadataMap model){
		SysEngineMetadata sysEngineMetadata = MetaDataUtil.getInstance().getMetaDataModel(model.getMetadataid());
		String tableName = sysEngineMetadata.getEntityname();
		StringBuffer sql = new StringBuffer();
		// SQL Server's ADD takes the column definition without parentheses, so none is closed at
		// the end; example: table T, field NAME, type 字符, length 50 gives ALTER TABLE T ADD NAME
		// VARCHAR(50) .
		sql.append("ALTER TABLE ").append(tableName).append(" ADD ")
				.append(model.getFieldname());
		// Labels are compared exactly; an unlisted label leaves only the column name after ADD.
		if (model.getFieldtype().equals("字符")) {
			// 字符类型 VARCHAR，长度超过220时用text
			if(Integer.parseInt(model.getFieldLength())>220){
				sql.append("  text  ");
			}else{

				sql.append(" VARCHAR(").append(model.getFieldLength())
						.append(") ");
				
			}
		} else if (model.getFieldtype().equals("数值")) {
			// 数值类型 NUMERIC
			
			
			if (model.getFieldLength().equals("0")) {
				// A length of "0" gives NUMERIC with no precision or scale written.
				sql.append(" NUMERIC  ");
			} else if (model.getFieldLength().indexOf(",") != -1) {
				// A comma marks precision,scale: "12,4" is split and rejoined into NUMERIC(12,4).
				String fLenth = model.getFieldLength().substring(0,
						model.getFieldLength().indexOf(","));
				String bLenth = model.getFieldLength().substring(model.getFieldLength().indexOf(",") + 1,
						model.getFieldLength().length());
				sql.append(" NUMERIC(").append((fLenth + "," + bLenth))
						.append(") ");
			} else {
				sql.append(" NUMERIC(").append(model.getFieldLength()).append(
						") ");
			}
		} else if (model.getFieldtype().equals("日期")) {
			// 日期类型 DATETIME
			sql.append(" DATETIME ");

		} else if (model.getFieldtype().equals("日期时间")) { // 日期时间 DATETIME
			sql.append(" DATETIME ");
		} else if (model.getFieldtype().equals("文本")) { // 文本类型text
			sql.append("  text  ");
			
		}else if (model.getFieldtype().equals("TEXT")) { 
			sql.append("  text  ");
		} 
		 
		return sql.toString();
	}
	
	public String alterTableOfModifyField(SysEngineMetadataMap model){
		
		SysEngineMetadata sysEngineMetadata = MetaDataUtil.getInstance().getMetaDataModel(model.getMetadataid());
		String tableName = sysEngineMetadata.getEntityname();
		
		
		StringBuffer sql = new StringBuffer();
		// ALTER COLUMN also takes no parentheses and restates the full type; NAME, 字符, 50 gives
		// ALTER TABLE T ALTER COLUMN NAME  VARCHAR(50) .
		sql.append("ALTER TABLE ").append(tableName).append(" ALTER COLUMN ").append(model.getFieldname()).append(" ");
		if (model.getFieldtype().equals("字符")) {
			// 字符类型 VARCHAR
			sql.append(" VARCHAR(").append(model.getFieldLength()).append(") ");
		} else if (model.getFieldtype().equals("数值")) {
			// 数值类型 NUMERIC，长度为0时取NUMERIC(17)
			if (model.getFieldLength().equals("0")) {
				sql.append(" NUMERIC(17) ");
			} else if (model.getFieldLength().indexOf(",") != -1) {
				String fLenth = model.getFieldLength().substring(0,
						model.getFieldLength().indexOf(","));
				String bLenth = model.getFieldLength().substring(model.getFieldLength().indexOf(",") + 1,
						model.getFieldLength().length());
				// Same split as in alterTableOfAddField: "10,2" gives NUMERIC(10,2).
				sql.append(" NUMERIC(").append((fLenth + "," + bLenth))
						.append(") ");
			} else {
				sql.append(" NUMERIC(").append(model.getFieldLength()).append(
						") ");
			}
		} else if (model.getFieldtype().equals("日期")) {
			// 日期类型 DATE
			sql.append(" DATE ");

		} else if (model.getFieldtype().equals("日期时间")) { // 日期时间 DATETIME
			sql.append(" DATETIME ");
		} else if (model.getFieldtype().equals("文本")) { // 文本类型VARCHAR(2000)
			sql.append(" VARCHAR(2000) ");
			
		}else if (model.getFieldtype().equals("LONG")) {
			sql.append(" LONG ");
		}
		sql.append("");
		return sql.toString();
	}
	
	
	public String alterTableOfRemoveField(SysEngineMetadataMap model){
		SysEngineMetadata sysEngineMetadata = MetaDataUtil.getInstance().getMetaDataModel(model.getMetadataid());
		String tableName = sysEngineMetadata.getEntityname();
		StringBuffer sql = new StringBuffer();
		// Type and length are ignored; table T and field NAME give ALTER TABLE T drop column NAME.
		sql.append("ALTER TABLE ").append(tableName).append(" drop column ")
			.append(model.getFieldname());
		return sql.toString();
	}
}
