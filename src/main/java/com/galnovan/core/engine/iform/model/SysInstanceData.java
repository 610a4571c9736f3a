/*
 * Persistent wrapper holding only its composite key, whose equality is defined in
 * SysInstanceDataId.
 */
package com.galnovan.core.engine.iform.model;

import java.io.Serializable;

/**
 * 工作流/数据维护实例数据，以实例ID和引擎类型为联合主键
 */
public class SysInstanceData implements Serializable {
	private SysInstanceDataId id;

	public SysInstanceDataId getId() {
		return id;
	}

	public void setId(SysInstanceDataId id) {
		this.id = id;
	}
}
