/*
 * Composite key value: two keys are equal exactly when both the instance ID and the engine type
 * match.
 */
package com.galnovan.core.engine.iform.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * 实例数据联合主键：实例ID+引擎类型
 */
public class SysInstanceDataId implements Serializable {
	private Long id;//实例ID
	private Long type;//引擎类型，见EngineConstants.SYS_INSTANCE_TYPE_*

	/**
	 * Both parts compare null-safely, so (5,1) equals (5,1) but not (5,2); null and other types
	 * are unequal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof SysInstanceDataId)) {
			return false;
		}
		SysInstanceDataId other = (SysInstanceDataId) obj;
		return Objects.equals(id, other.id) && Objects.equals(type, other.type);
	}

	/**
	 * Hashes the same two fields, so equal keys share a hash code.
	 */
	public int hashCode() {
		return Objects.hash(id, type);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}
}
