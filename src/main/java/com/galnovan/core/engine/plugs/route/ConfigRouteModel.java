/*
 * Holds one route scheme definition read from configuration: numeric key, title, interface and
 * implementation class names, description and the implementation constructor. It only stores
 * values; reading the entries and invoking the constructor happen in callers.
 */
package com.galnovan.core.engine.plugs.route;

import java.lang.reflect.Constructor;

/**
 * 路由方案配置模型，对应kbpm-route-config.xml中的一个route-schema
 */
public class ConfigRouteModel {
	// 路由方案关键字（route-key）
	private Long key;
	// 路由方案名称（route-title）
	private String title;
	// 接口类名（interface-class）
	private String interfaceClass;
	// 实现类名（implements-class）
	private String implementsClass;
	// 说明（desc）
	private String desc;
	// 实现类的构造方法，参数为UserContext和ProcessStepRoute
	private Constructor cons;

	public Long getKey() {
		return key;
	}

	public void setKey(Long key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInterfaceClass() {
		return interfaceClass;
	}

	public void setInterfaceClass(String interfaceClass) {
		this.interfaceClass = interfaceClass;
	}

	public String getImplementsClass() {
		return implementsClass;
	}

	public void setImplementsClass(String implementsClass) {
		this.implementsClass = implementsClass;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Constructor getCons() {
		return cons;
	}

	/**
	 * The constructor is stored as given, so callers must pass arguments that match its parameters
	 * when they invoke it.
	 */
	public void setCons(Constructor cons) {
		this.cons = cons;
	}
}
