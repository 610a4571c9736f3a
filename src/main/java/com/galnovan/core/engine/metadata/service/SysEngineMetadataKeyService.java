/*
 * Creates and drops keys on a data set's table and keeps the stored key records in step with the
 * database. The table name comes from the data set's entityname, the SQL comes from a
 * database-specific adapter built by MetaDataDaoFactory, and a key record is saved or removed only
 * after the database change succeeds.
 */
package com.galnovan.core.engine.metadata.service;

import com.galnovan.core.engine.metadata.constant.SysEngineMetadataConstant;
import com.galnovan.core.engine.metadata.dao.MetaDataDaoFactory;
import com.galnovan.core.engine.metadata.dao.MetaDataKey;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataKeyDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataKey;

/**
 * 数据集表的主键、唯一键、索引管理
 *
 */
public class SysEngineMetadataKeyService {
	private SysEngineMetadataKeyDAO sysEngineMetadataKeyDAO;
	private SysEngineMetadataDAO sysEngineMetadataDAO;

	/**
	 * 在数据集表上建立键，成功后保存键；主键取代表现有的主键
	 * @param model
	 * @return 成功时为"success"
	 */
	public String addKey(SysEngineMetadataKey model) {
		SysEngineMetadata metadata = sysEngineMetadataDAO.getModel(model.getMetadataid());
		if (metadata == null) {
			return "数据集不存在";
		}
		String table = metadata.getEntityname();
		MetaDataKey adapter = MetaDataDaoFactory.createMetaDataKey();
		String sql = null;
		// A table has one primary key: a stored one is dropped in the database and its record
		// removed before the new one is built, and a failed drop returns error with both left in
		// place.
		if (SysEngineMetadataConstant.METADATA_KEY_TYPE_PRIMARYKEY.equals(model.getKeyType())) {
			SysEngineMetadataKey primaryKey = sysEngineMetadataKeyDAO.getPrimaryKeyModel(model.getMetadataid());
			if (primaryKey != null) {
				if (!adapter.removePrimaryKey(table, primaryKey.getKeyName())) {
					return "error";
				}
				sysEngineMetadataKeyDAO.remove(primaryKey);
			} else {
				// With no stored primary key, a drop under the new key's name is still attempted
				// and its result ignored, so an existing key of that name does not block the
				// create.
				adapter.removePrimaryKey(table, model.getKeyName());
			}
			sql = adapter.createPrimaryKeySql(table, model.getKeyField(), model.getKeyName());
		} else if (SysEngineMetadataConstant.METADATA_KEY_TYPE_UNIQUEKEY.equals(model.getKeyType())) {
			sql = adapter.createUniqueSql(table, model.getKeyField(), model.getKeyName());
		} else if (SysEngineMetadataConstant.METADATA_KEY_TYPE_INDEXKEY.equals(model.getKeyType())) {
			sql = adapter.createIndexSql(table, model.getKeyField(), model.getKeyName());
		} else {
			// Foreign keys are not created here, though remove can drop them.
			return "不支持的键类型：" + model.getKeyType();
		}
		// The record is saved only when the SQL runs successfully; otherwise error is returned and
		// nothing is stored.
		if (!sysEngineMetadataKeyDAO.executeSQL(sql)) {
			return "error";
		}
		sysEngineMetadataKeyDAO.save(model);
		return "success";
	}

	/**
	 * 从数据集表上去除键，成功后删除键
	 * @param id
	 * @return
	 */
	public boolean remove(Long id) {
		SysEngineMetadataKey model = sysEngineMetadataKeyDAO.getModel(id);
		if (model == null) {
			return false;
		}
		String table = sysEngineMetadataDAO.getModel(model.getMetadataid()).getEntityname();
		MetaDataKey adapter = MetaDataDaoFactory.createMetaDataKey();
		boolean flag;
		// Primary and foreign keys use their own drop calls; unique keys, indexes and any other
		// type go through removeKey.
		if (SysEngineMetadataConstant.METADATA_KEY_TYPE_PRIMARYKEY.equals(model.getKeyType())) {
			flag = adapter.removePrimaryKey(table, model.getKeyName());
		} else if (SysEngineMetadataConstant.METADATA_KEY_TYPE_FOREIGNKEY.equals(model.getKeyType())) {
			flag = adapter.removeForeignKey(table, model.getKeyName());
		} else {
			flag = adapter.removeKey(table, model.getKeyName());
		}
		// On a failed drop the record stays, so the stored keys still match the table, and false
		// is returned.
		if (flag) {
			sysEngineMetadataKeyDAO.remove(model);
		}
		return flag;
	}

	public SysEngineMetadataKeyDAO getSysEngineMetadataKeyDAO() {
		return sysEngineMetadataKeyDAO;
	}

	public void setSysEngineMetadataKeyDAO(SysEngineMetadataKeyDAO sysEngineMetadataKeyDAO) {
		this.sysEngineMetadataKeyDAO = sysEngineMetadataKeyDAO;
	}

	public void setSysEngineMetadataDAO(SysEngineMetadataDAO sysEngineMetadataDAO) {
		this.sysEngineMetadataDAO = sysEngineMetadataDAO;
	}
}
