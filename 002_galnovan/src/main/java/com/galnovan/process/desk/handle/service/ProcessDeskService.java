package com.galnovan.process.desk.handle.service;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.constant.EngineConstants;

/**
 * 流程桌面服务
 *
 */
public class ProcessDeskService {

	/**
	 * 初始化流程系统：清除全部流程实例的表单绑定与实例数据
	 */
	public void initProcessSystem() {
		DBUtil.executeUpdate("DELETE FROM SYS_ENGINE_FORM_BIND WHERE ENGINETYPE=" + EngineConstants.SYS_INSTANCE_TYPE_PROCESS);
		DBUtil.executeUpdate("DELETE FROM SYS_INSTANCE_DATA WHERE TYPE=" + EngineConstants.SYS_INSTANCE_TYPE_PROCESS);
	}
}
