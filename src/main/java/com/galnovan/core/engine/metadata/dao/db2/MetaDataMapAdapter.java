/*
 * Turns one field-mapping record into DB2 ALTER TABLE text that adds, retypes or drops a column.
 * Each method finds the owning table name through MetaDataUtil by the record's metadata id, not
 * from the record itself. The add and modify methods then map the record's type label and length
 * string to a column type with the same rules. If no label matches, no type is appended. The
 * statements are returned, not executed.
 */
package com.galnovan.core.engine.metadata.dao.db2;

import com.galnovan.core.engine.metadata.dao.MetaDataMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.metadata.util.MetaDataUtil;

public class MetaDataMapAdapter extends MetaDataMap {

	
	@Override
	public String alterTableOfAddField(SysEngineMetadataMap model) {
		SysEngineMetadata sysEngineMetadata = MetaDataUtil
				.getInstance().getMetaDataModel(model.getMetadataid());
		String tableName=sysEngineMetadata.getEntityname();
		StringBuffer sql = new StringBuffer();
		sql.append("ALTER TABLE ").append(tableName).append(
				" ADD COLUMN ").append(model.getFieldname());
		// Labels are compared case-sensitively with equals, so a null field type throws
		// NullPointerException here.
		if (model.getFieldtype().equals("字符")) {
			// For "字符" the length string goes straight into VARCHAR, e.g. "50" gives VARCHAR(50).
			sql.append(" VARCHAR(").append(model.getFieldLength()).append(") ");
		} else if (model.getFieldtype().equals("数值")) {
			// A length of exactly "0" falls back to NUMERIC(17).
			if (model.getFieldLength().equals("0")) {
				sql.append(" NUMERIC(17) ");
			} else {
				// A comma splits precision from scale: "12,2" gives fLenth "12", bLenth "2" and
				// NUMERIC(12,2).
				if (model.getFieldLength().indexOf(",") != -1) {
					String fLenth = model.getFieldLength().substring(0,
							model.getFieldLength().indexOf(","));
					String bLenth = model.getFieldLength().substring(model
							.getFieldLength().indexOf(",") + 1, model
							.getFieldLength().length());
					sql.append(" NUMERIC(").append(fLenth + "," + bLenth)
							.append(") ");
				} else {
					// With no comma the whole length is the precision, e.g. "10" gives
					// NUMERIC(10).
					sql.append(" NUMERIC(").append(model.getFieldLength())
							.append(") ");
				}
			}
		} else if (model.getFieldtype().equals("日期")) {
			sql.append(" DATE ");
		} else if (model.getFieldtype().equals("日期时间")) {
			sql.append(" TIMESTAMP ");
		} else if (model.getFieldtype().equals("文本")) {
			// "文本" always gets VARCHAR(2000), ignoring the stored length.
			sql.append(" VARCHAR(2000) ");
		} else if (model.getFieldtype().equals("LONG")) {
			sql.append(" LONG ");
		}
		// With an unmatched label the text ends right after the column name.
		return sql.toString();
	}

	@Override
	public String alterTableOfModifyField(SysEngineMetadataMap model) {
		SysEngineMetadata sysEngineMetadata = MetaDataUtil
				.getInstance().getMetaDataModel(model.getMetadataid());
		String tableName=sysEngineMetadata.getEntityname();
		StringBuffer sql = new StringBuffer();
		// DB2 retypes a column with ALTER COLUMN ... SET DATA TYPE; the type below follows the
		// same label rules as alterTableOfAddField.
		sql.append("ALTER TABLE ").append(tableName).append(
				" ALTER COLUMN ").append(model.getFieldname()).append(" SET DATA TYPE ");
		if (model.getFieldtype().equals("字符")) {
			sql.append(" VARCHAR(").append(model.getFieldLength()).append(") ");
		} else if (model.getFieldtype().equals("数值")) {
			if (model.getFieldLength().equals("0")) {
				sql.append(" NUMERIC(17) ");
			} else {
				if (model.getFieldLength().indexOf(",") != -1) {
					String fLenth = model.getFieldLength().substring(0,
							model.getFieldLength().indexOf(","));
					String bLenth = model.getFieldLength().substring(model
							.getFieldLength().indexOf(",") + 1, model
							.getFieldLength().length());
					sql.append(" NUMERIC(").append(fLenth + "," + bLenth)
							.append(") ");
				} else {
					sql.append(" NUMERIC(").append(model.getFieldLength())
							.append(") ");
				}
			}
		} else if (model.getFieldtype().equals("日期")) {
			sql.append(" DATE ");
		} else if (model.getFieldtype().equals("日期时间")) {
			sql.append(" TIMESTAMP ");
		} else if (model.getFieldtype().equals("文本")) {
			sql.append(" VARCHAR(2000) ");
		} else if (model.getFieldtype().equals("LONG")) {
			sql.append(" LONG ");
		}
		sql.append("");
		return sql.toString();
	}

	@Override
	public String alterTableOfRemoveField(SysEngineMetadataMap model) {
		SysEngineMetadata sysEngineMetadata = MetaDataUtil
				.getInstance().getMetaDataModel(model.getMetadataid());
		String tableName=sysEngineMetadata.getEntityname();
		StringBuffer sql = new StringBuffer();
		// Example: field F of table T yields "ALTER TABLE T drop column F".
		sql.append("ALTER TABLE ").append(tableName).append(
				" drop column ").append(model.getFieldname());
		return sql.toString();
	}

}
