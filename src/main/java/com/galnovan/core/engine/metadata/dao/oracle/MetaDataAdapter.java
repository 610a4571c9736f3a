/*
 * Builds Oracle SQL text for a table defined by metadata. It produces a CREATE TABLE statement
 * that starts the table with only a numeric ID primary key. It also produces a comma-separated
 * select list of that table's columns. The select list comes from the entity record and its
 * field-mapping records, both fetched through the singleton metadata utilities with the same
 * numeric id. Each column is aliased as entity name, underscore, field name, so columns stay
 * distinct when several entities appear in one query.
 */
package com.galnovan.core.engine.metadata.dao.oracle;

import com.galnovan.core.engine.metadata.dao.MetaData;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.metadata.util.MetaDataMapUtil;
import com.galnovan.core.engine.metadata.util.MetaDataUtil;

import java.util.List;

public class MetaDataAdapter extends MetaData{
	
	/**
	 * 创建表的语句
	 */
	public String createTableSql(String entityname){
		StringBuffer sql = new StringBuffer();
		// For entity name T the result is create table T(ID number,PRIMARY KEY(ID)), a table whose
		// only column is the ID key.
		sql.append("create table ").append(entityname).append("(ID number,")
		.append("PRIMARY KEY(ID))");
		return sql.toString();
	}
	
	
	
	public String  getMetaDataMapSQL(String metaDataId){
    	// metaDataId must parse as a long, or new Long throws NumberFormatException before any
    	// lookup runs; the entity and its field list are both read with this same id.
    	SysEngineMetadata metaDataModel = MetaDataUtil.getInstance().getMetaDataModel(new Long(metaDataId));
		List<SysEngineMetadataMap> list = MetaDataMapUtil.getInstance().getMapListOfMetaData(new Long(metaDataId));
		StringBuffer sb = new StringBuffer();
		// The ID column is always written first, so the list is never empty even when the entity
		// has no mapped fields.
		sb.append(metaDataModel.getEntityname()).append(".ID AS ")
		.append(metaDataModel.getEntityname()).append("_ID");
		// The separator after ID is added only when at least one field follows, so an entity with
		// no fields gives just T.ID AS T_ID.
		if (!list.isEmpty()) {
			sb.append(",");
		}
		for(int i=0;i<list.size();i++){
			SysEngineMetadataMap metaDataMapModel=list.get(i);
		
			// Every field but the last gets a trailing comma; for entity T with fields A and B the
			// result is T.ID AS T_ID,T.A AS T_A,T.B AS T_B.
			if(i==list.size()-1){
				sb.append(metaDataModel.getEntityname()).append(".")
				.append(metaDataMapModel.getFieldname())
				.append(" AS ")
				.append(metaDataModel.getEntityname()).append("_")
				.append(metaDataMapModel.getFieldname());
			}else{
				sb.append(metaDataModel.getEntityname()).append(".")
				.append(metaDataMapModel.getFieldname())
				.append(" AS ")
				.append(metaDataModel.getEntityname()).append("_")
				.append(metaDataMapModel.getFieldname())
				.append(",");
			}
		}
		
		return sb.toString();
    }
	
	
	

}
