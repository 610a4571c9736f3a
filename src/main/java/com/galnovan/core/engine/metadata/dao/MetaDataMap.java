package com.galnovan.core.engine.metadata.dao;

import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

/**
 * 自动生成添加 修改 删除列的类，接口
 * 根据数据库类型，获取不同的sql语句
 *
 */
public abstract class MetaDataMap extends BaseAdapter {

	/**
	 * 添加列
	 * @param sysEngineMetadataMap
	 * @return
	 */
	public abstract String alterTableOfAddField(SysEngineMetadataMap sysEngineMetadataMap);

	/**
	 * 修改列，长度不同，类型不同
	 * @param sysEngineMetadataMap
	 * @return
	 */
	public abstract String alterTableOfModifyField(SysEngineMetadataMap sysEngineMetadataMap);

	/**
	 * 删除列
	 * @param sysEngineMetadataMap
	 * @return
	 */
	public abstract String alterTableOfRemoveField(SysEngineMetadataMap sysEngineMetadataMap);
}
