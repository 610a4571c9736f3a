/*
 * RuntimeForm subclass in the oracle package; createSQL and updateSQL both return 0 without
 * reading the form model or the data map.
 */
package com.galnovan.core.engine.iform.dao.oracle;

import com.galnovan.core.engine.iform.dao.RuntimeForm;
import com.galnovan.core.engine.iform.model.SysEngineIform;

import java.util.HashMap;

/**
 * 运行时数据库脚本编写
 */
public class RuntimeFormAdapter extends RuntimeForm {

	@Override
	public int createSQL(SysEngineIform formModel, HashMap data) {
		return 0;
	}

	@Override
	public int updateSQL(SysEngineIform formModel, HashMap data) {
		return 0;
	}
}
