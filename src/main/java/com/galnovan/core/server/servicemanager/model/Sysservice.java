/*
 * Serializable entity for a registered service: a Long id, name, key, description and an Integer
 * status. Its plain getters and setters serve the persistence mapping and callers.
 */
package com.galnovan.core.server.servicemanager.model;

import java.io.Serializable;

/**
 * 系统服务(平台上注册的应用服务)，表SYS_SERVICE
 * <br/>status为1时是启用的服务；权限组的分类从启用的服务中选择
 */
public class Sysservice implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable as long as the field set stays
	 * the same.
	 */
	private static final long serialVersionUID = 1L;
	private Long id;
	private String serviceName;
	private String serviceKey;
	private String serviceDesc;
	/**
	 * Integer rather than int, so an unset status stays null; the active-service query matches
	 * only the value 1.
	 */
	private Integer status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceKey() {
		return serviceKey;
	}

	public void setServiceKey(String serviceKey) {
		this.serviceKey = serviceKey;
	}

	public String getServiceDesc() {
		return serviceDesc;
	}

	public void setServiceDesc(String serviceDesc) {
		this.serviceDesc = serviceDesc;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
