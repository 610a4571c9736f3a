/*
 * Holds one form component definition read from configuration: its key, labels, interface and
 * implementation class names, group, settings flag and implementation constructor. It is a plain
 * holder with getters and setters and does no loading or validation itself.
 */
package com.galnovan.core.engine.plugs.component;

import java.lang.reflect.Constructor;

/**
 * 表单组件配置：iform-component.xml中的一个component
 */
public class ConfigComponentModel {
	private String key;//组件key，即字段映射的显示类型
	private String title;//组件名称
	private String icon;//图标
	private String interfaceClass;//接口类
	private String implementsClass;//实现类
	private String desc;//说明
	private String groupName;//分组
	private boolean setting;//是否有设置项
	private Constructor cons;//实现类的构造方法(SysEngineMetadataMap, SysEngineIformMap, String)

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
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

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public boolean isSetting() {
		return setting;
	}

	public void setSetting(boolean setting) {
		this.setting = setting;
	}

	public Constructor getCons() {
		return cons;
	}

	/**
	 * The constructor is stored as given. Nothing here checks its parameters, so whoever invokes
	 * it must pass arguments that match the stored constructor.
	 */
	public void setCons(Constructor cons) {
		this.cons = cons;
	}
}
