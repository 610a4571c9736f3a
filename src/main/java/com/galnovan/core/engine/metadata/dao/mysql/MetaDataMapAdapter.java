/*
 * Turns one field-mapping record into MySQL ALTER TABLE text that adds, redefines or drops a
 * column. Each method looks up the table name through MetaDataUtil by the record's metadata id.
 * The add and modify methods map the type label and length string to a column type, and character
 * lengths above 220 become text. The add method writes NUMERIC and the modify method writes
 * DECIMAL. The modify method also accepts "备注". Statements are returned, not executed.
 */
package com.galnovan.core.engine.metadata.dao.mysql;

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
		// MySQL accepts ADD without the COLUMN keyword.
		sql.append("ALTER TABLE ").append(tableName).append(
				" ADD ").append(model.getFieldname());
		if (model.getFieldtype().equals("字符")) {
			// long character fields are stored as text
			if(Integer.parseInt(model.getFieldLength())>220){
				// Example: length "300" gives text and "220" gives VARCHAR(220); a non-integer
				// length such as "10,2" makes parseInt throw NumberFormatException.
				sql.append("  text  ");
			}else{
			sql.append(" VARCHAR(").append(model.getFieldLength()).append(") ");
			}
		}else if (model.getFieldtype().equals("数值")) {
			if (model.getFieldLength().equals("0")) {
				// A bare NUMERIC takes MySQL's default precision of DECIMAL(10,0).
				sql.append(" NUMERIC  ");
			} else {
				if (model.getFieldLength().indexOf(",") != -1) {
					// "12,2" splits into fLenth "12" and bLenth "2", giving NUMERIC(12,2).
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
			// Both date labels map to DATETIME, so plain dates also store a time part.
			sql.append(" DATETIME ");
		} else if (model.getFieldtype().equals("日期时间")) {
			sql.append(" DATETIME ");
		} else if (model.getFieldtype().equals("文本")) {
			// "文本" and upper-case "TEXT" both produce a text column, whatever the length.
			sql.append("  text  ");
		} else if (model.getFieldtype().equals("TEXT")) {
			sql.append("  text  ");
		}
		return sql.toString();
	}

	@Override
	public String alterTableOfModifyField(SysEngineMetadataMap model) {
		SysEngineMetadata sysEngineMetadata = MetaDataUtil
				.getInstance().getMetaDataModel(model.getMetadataid());
		String tableName=sysEngineMetadata.getEntityname();
		StringBuffer sql = new StringBuffer();
		// CHANGE takes old and new names; repeating fieldname keeps the name and only redefines
		// the type, e.g. "ALTER TABLE T CHANGE F  F VARCHAR(50) ".
		sql.append("ALTER TABLE ").append(tableName).append(
				" CHANGE ").append(model.getFieldname()).append("  ").append(model.getFieldname());
		if (model.getFieldtype().equals("字符")) {
			// Same 220 cut-off as alterTableOfAddField.
			if(Integer.parseInt(model.getFieldLength())>220){
				sql.append("  text  ");
			}else{
				sql.append(" VARCHAR(").append(model.getFieldLength()).append(") ");
			}
			
		} else if (model.getFieldtype().equals("数值")) {
			if (model.getFieldLength().equals("0")) {
				// DECIMAL here and NUMERIC in the add path are the same type in MySQL, so both
				// produce matching columns.
				sql.append(" DECIMAL  ");
			} else {
				if (model.getFieldLength().indexOf(",") != -1) {
					String fLenth = model.getFieldLength().substring(0,
							model.getFieldLength().indexOf(","));
					String bLenth = model.getFieldLength().substring(model
							.getFieldLength().indexOf(",") + 1, model
							.getFieldLength().length());
					sql.append(" DECIMAL(").append(fLenth + "," + bLenth)
							.append(") ");
				} else {
					sql.append(" DECIMAL(").append(model.getFieldLength())
							.append(") ");
				}
			}
		} else if (model.getFieldtype().equals("日期") || model.getFieldtype().equals("日期时间")) {
			sql.append(" DATETIME ");
		}else if (model.getFieldtype().equals("备注") || model.getFieldtype().equals("文本")) {
			sql.append(" text  ");
		} else if (model.getFieldtype().equals("TEXT")) {
			sql.append(" text  ");
		}
		return sql.toString();
	}

	@Override
	public String alterTableOfRemoveField(SysEngineMetadataMap model) {
		SysEngineMetadata sysEngineMetadata = MetaDataUtil
				.getInstance().getMetaDataModel(model.getMetadataid());
		String tableName=sysEngineMetadata.getEntityname();
		StringBuffer sql = new StringBuffer();
		sql.append("ALTER TABLE ").append(tableName).append(
				" DROP ").append(model.getFieldname());
		return sql.toString();
	}
	

}
