/*
 * Turns one field-mapping record into Oracle ALTER TABLE text that adds, modifies or drops the
 * matching column; nothing is executed here. Each method first looks up the owning entity through
 * MetaDataUtil by the record's metadata id to get the table name. The add and modify methods then
 * map the record's type label and length string onto an Oracle column type. Both use the same
 * mapping and differ only in the ADD or MODIFY keyword.
 */
package com.galnovan.core.engine.metadata.dao.oracle;

import com.galnovan.core.engine.metadata.dao.MetaDataMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.metadata.util.MetaDataUtil;

public class MetaDataMapAdapter extends MetaDataMap{
	
	public String alterTableOfAddField(SysEngineMetadataMap model){
		SysEngineMetadata sysEngineMetadata = MetaDataUtil.getInstance().getMetaDataModel(model.getMetadataid());
		String tableName = sysEngineMetadata.getEntityname();
		StringBuffer sql = new StringBuffer();
		sql.append("ALTER TABLE ").append(tableName).append(" ADD (")
				.append(model.getFieldname());
		// Type labels are compared exactly; a label not listed here adds no type, leaving just the
		// column name inside the parentheses.
		if (model.getFieldtype().equals("字符")) {
			// 字符类型 VARCHAR2
			sql.append(" VARCHAR2(").append(model.getFieldLength()).append(") ");
		} else if (model.getFieldtype().equals("数值")) {
			// 数值类型 NUMBER，长度为0时取NUMBER(17)
			if (model.getFieldLength().equals("0")) {
				sql.append(" NUMBER(17) ");
			} else if (model.getFieldLength().indexOf(",") != -1) {
				// A length containing a comma is read as precision,scale: "10,2" splits into
				// fLenth "10" and bLenth "2" and gives NUMBER(10,2). The parts are rejoined
				// unchanged, so any spaces around the comma are kept.
				String fLenth = model.getFieldLength().substring(0,
						model.getFieldLength().indexOf(","));
				String bLenth = model.getFieldLength().substring(model.getFieldLength().indexOf(",") + 1,
						model.getFieldLength().length());
				sql.append(" NUMBER(").append((fLenth + "," + bLenth))
						.append(") ");
			} else {
				// A plain length such as "8" gives NUMBER(8).
				sql.append(" NUMBER(").append(model.getFieldLength()).append(
						") ");
			}
		} else if (model.getFieldtype().equals("日期")) {
			// 日期类型 DATE
			sql.append(" DATE ");

		} else if (model.getFieldtype().equals("日期时间")) { // 日期时间 DATE
			sql.append(" DATE ");
		} else if (model.getFieldtype().equals("文本")) { // 文本类型VARCHAR2(2000)
			sql.append(" VARCHAR2(2000) ");
			
		}else if (model.getFieldtype().equals("LONG")) {
			sql.append(" LONG ");
		}
		// Closes the parenthesis opened after ADD; field NAME of type 字符 and length 50 on table T
		// gives ALTER TABLE T ADD (NAME VARCHAR2(50) ).
		sql.append(")");
		return sql.toString();
	}
	
	public String alterTableOfModifyField(SysEngineMetadataMap model){
		
		SysEngineMetadata sysEngineMetadata = MetaDataUtil.getInstance().getMetaDataModel(model.getMetadataid());
		String tableName = sysEngineMetadata.getEntityname();
		
		StringBuffer sql = new StringBuffer();
		// MODIFY takes the same parenthesised column clause as ADD, so any change to the type
		// mapping must be made in both methods to keep them consistent.
		sql.append("ALTER TABLE ").append(tableName).append(" MODIFY (")
				.append(model.getFieldname());
		if (model.getFieldtype().equals("字符")) {
			// 字符类型 VARCHAR2
			sql.append(" VARCHAR2(").append(model.getFieldLength()).append(") ");
		} else if (model.getFieldtype().equals("数值")) {
			// 数值类型 NUMBER，长度为0时取NUMBER(17)
			if (model.getFieldLength().equals("0")) {
				sql.append(" NUMBER(17) ");
			} else if (model.getFieldLength().indexOf(",") != -1) {
				String fLenth = model.getFieldLength().substring(0,
						model.getFieldLength().indexOf(","));
				String bLenth = model.getFieldLength().substring(model.getFieldLength().indexOf(",") + 1,
						model.getFieldLength().length());
				// Same split as in alterTableOfAddField: "12,4" gives NUMBER(12,4).
				sql.append(" NUMBER(").append((fLenth + "," + bLenth))
						.append(") ");
			} else {
				sql.append(" NUMBER(").append(model.getFieldLength()).append(
						") ");
			}
		} else if (model.getFieldtype().equals("日期")) {
			// 日期类型 DATE
			sql.append(" DATE ");

		} else if (model.getFieldtype().equals("日期时间")) { // 日期时间 DATE
			sql.append(" DATE ");
		} else if (model.getFieldtype().equals("文本")) { // 文本类型VARCHAR2(2000)
			sql.append(" VARCHAR2(2000) ");
			
		}else if (model.getFieldtype().equals("LONG")) {
			sql.append(" LONG ");
		}
		sql.append(")");
		return sql.toString();
	}
	
	
	public String alterTableOfRemoveField(SysEngineMetadataMap model){
		SysEngineMetadata sysEngineMetadata = MetaDataUtil.getInstance().getMetaDataModel(model.getMetadataid());
		String tableName = sysEngineMetadata.getEntityname();
		StringBuffer sql = new StringBuffer();
		// Only the table and field names are needed, and type and length are ignored; example:
		// ALTER TABLE T drop column NAME.
		sql.append("ALTER TABLE ").append(tableName).append(" drop column ")
			.append(model.getFieldname());
		return sql.toString();
	}
}
