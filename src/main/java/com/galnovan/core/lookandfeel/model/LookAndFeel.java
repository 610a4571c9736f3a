/*
 * Holds one skin definition from configuration: key, title, interface and implementation class
 * names, description, preview image, welcome page address and the implementation's constructor. It
 * only stores values; creating the skin object through the constructor happens in callers.
 */
package com.galnovan.core.lookandfeel.model;

import java.lang.reflect.Constructor;

/**
 * 外观(皮肤)配置，对应lookandfeel.xml中的一个skins-schema
 */
public class LookAndFeel {
	private String key;//皮肤标识
	private String title;//皮肤名称
	private String _interface;//接口类
	private String implementsclass;//实现类
	private String desc;//说明
	private String img;//预览图(purview)
	private String welcome;//主页面地址
	private Constructor cons;//实现类的(UserContext,Map,String)构造方法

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

	public String get_interface() {
		return _interface;
	}

	public void set_interface(String _interface) {
		this._interface = _interface;
	}

	public String getImplementsclass() {
		return implementsclass;
	}

	public void setImplementsclass(String implementsclass) {
		this.implementsclass = implementsclass;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getWelcome() {
		return welcome;
	}

	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}

	public Constructor getCons() {
		return cons;
	}

	/**
	 * The constructor is stored as given, so the caller that invokes it must supply arguments
	 * matching its parameters.
	 */
	public void setCons(Constructor cons) {
		this.cons = cons;
	}
}
